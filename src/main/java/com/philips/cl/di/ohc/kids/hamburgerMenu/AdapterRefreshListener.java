/*
 * Declares a single callback, refreshAdapter, which receives a uuid string.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

public interface AdapterRefreshListener {

	void refreshAdapter(String uuid);
}
