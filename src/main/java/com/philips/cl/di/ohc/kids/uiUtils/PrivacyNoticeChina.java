package com.philips.cl.di.ohc.kids.uiUtils;

import java.util.List;

/**
 * The tencent list stays null until it is assigned, so callers of getTencent must handle null.
 */
class PrivacyNoticeChina {
	
	public List<String> tencent;

	/**
	 * @return the tencent List<String>
	 */
	public List<String> getTencent() {
		return tencent;
	}

	/**
	 * @param tencent the tencent to set List<String>
	 */
	public void setTencent(List<String> tencent) {
		this.tencent = tencent;
	}
}
