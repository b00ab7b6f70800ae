/*
 * Declares one callback, onUserRegistrationUiClosed, with no arguments or result.
 */
package com.philips.cl.di.ohc.kids.userdata;

public interface UserRegistrationUiListener {
  void onUserRegistrationUiClosed();
}
