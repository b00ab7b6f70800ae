/*
 * Callback receiving an integer validation status together with a UserInfo and a token string.
 */
package com.philips.cl.di.ohc.kids.utils;

import fd.UserInfo;

public interface ExchangeTokenListner {
    public void exchangeTokenStatus(int validationStatus, UserInfo userInfo, String token);
}
