/*
 * Plain mutable holder for one region's name, description and code, filled through setters and
 * read by RegionListAdapter, which also rewrites the name of a TW entry.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

public class RegionItem {

	private String name;
	private String description;
	/**
	 * Matched case-insensitively against the stored selected region and against TW.
	 */
	private String code;
	/** The key of the default (English) country mapping that lists this region. */
	private String defaultName;

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

}
