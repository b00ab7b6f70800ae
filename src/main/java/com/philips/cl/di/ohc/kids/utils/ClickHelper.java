/*
 * Listener contract with five click callbacks, each given a boolean check flag; privacyPolicy also
 * receives a position.
 */
package com.philips.cl.di.ohc.kids.utils;

public interface ClickHelper {
	
	public void onAgree(boolean check);
	public void privacyPolicy(boolean check, int position);
	public void onClickContinue(boolean check);
	public void onClickNothanks(boolean check);
	public void onClickClose(boolean check);
}
