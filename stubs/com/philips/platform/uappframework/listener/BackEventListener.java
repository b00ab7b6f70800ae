// Stand-in for the vendor's uAppFramework BackEventListener: a fragment that implements it is asked
// to handle the back key first; true means it handled it.
package com.philips.platform.uappframework.listener;

public interface BackEventListener {
    boolean handleBackEvent();
}
