package com.philips.cl.di.ohc.kids.parentsdashboard;

/**
 * Holds a brushing type label with its session count; the setters store values without any checks.
 */
public class ParentPageApData {

	private String brushingTypes;
	private int sessionCount;

	/**
	 * @return the brushingTypes
	 */
	public String getBrushingTypes() {
		return brushingTypes;
	}

	/**
	 * @return the sessionCount
	 */
	public int getSessionCount() {
		return sessionCount;
	}

	/**
	 * @param brushingTypes
	 *            the brushingTypes to set
	 */
	public void setBrushingTypes(String brushingTypes) {
		this.brushingTypes = brushingTypes;
	}

	/**
	 * @param sessionCount
	 *            the sessionCount to set
	 */
	public void setSessionCount(int sessionCount) {
		this.sessionCount = sessionCount;
	}

}
