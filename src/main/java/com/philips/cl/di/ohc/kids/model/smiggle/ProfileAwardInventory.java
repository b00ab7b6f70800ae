/*
 * One award entry with its count and uuid; the fields are exposed to Gson, and the class is
 * Serializable so Smiggle can write a list of entries into a byte-array column.
 */
package com.philips.cl.di.ohc.kids.model.smiggle;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProfileAwardInventory implements Serializable {

	@Expose
	private String award;
	@Expose
	private Integer count;
	@Expose
	private String uuid;


	public String getAward() {
		return award;
	}

	public Integer getCount() {
		return count;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
