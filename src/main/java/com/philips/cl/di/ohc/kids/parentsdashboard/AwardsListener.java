package com.philips.cl.di.ohc.kids.parentsdashboard;

import java.util.ArrayList;

/**
 * Interface to handle the received awards
 * 
 */
public interface AwardsListener {

	/**
	 * Receives the loaded parental awards as a raw list.
	 */
	public void onAwardsLoaded(ArrayList profileAwardList);
}
