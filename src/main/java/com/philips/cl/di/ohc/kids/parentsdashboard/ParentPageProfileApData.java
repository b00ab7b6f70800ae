package com.philips.cl.di.ohc.kids.parentsdashboard;

import java.util.ArrayList;
import java.util.TreeMap;

public class ParentPageProfileApData {

	private int profileCount;
	/**
	 * The TreeMap keeps its keys sorted. getmMap and setmMap pass the same map object through, so
	 * callers share it.
	 */
	private TreeMap<String, ArrayList<ParentPageApData>> profileBrushingData;

	/**
	 * @return the profileCount
	 */
	public int getProfileCount() {
		return profileCount;
	}

	/**
	 * @return the mMap
	 */
	public TreeMap<String, ArrayList<ParentPageApData>> getmMap() {
		return profileBrushingData;
	}

	/**
	 * @param profileCount
	 *            the profileCount to set
	 */
	public void setProfileCount(int profileCount) {
		this.profileCount = profileCount;
	}

	/**
	 * @param mMap
	 *            the mMap to set
	 */
	public void setmMap(TreeMap<String, ArrayList<ParentPageApData>> mMap) {
		this.profileBrushingData = mMap;
	}
}
