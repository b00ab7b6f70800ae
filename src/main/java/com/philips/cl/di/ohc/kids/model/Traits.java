/*
 * Holds one optional integer trait, its field marked @Expose for Gson, with a plain getter and
 * setter.
 */
package com.philips.cl.di.ohc.kids.model;

import com.google.gson.annotations.Expose;

public class Traits {
	@Expose
	private Integer sampleTrait;

	public Integer getSampleTrait() {
		return sampleTrait;
	}

	public void setSampleTrait(Integer sampleTrait) {
		this.sampleTrait = sampleTrait;
	}
}
