// Stand-in for the vendor's uAppFramework ActionBarListener: a launched component tells its host
// which title (string resource or text) and back-button state the action bar should show.
package com.philips.platform.uappframework.listener;

public interface ActionBarListener {
    void updateActionBar(int titleResId, boolean showBackButton);

    void updateActionBar(String title, boolean showBackButton);
}
