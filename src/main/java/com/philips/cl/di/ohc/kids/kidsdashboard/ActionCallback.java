/*
 * Single-method callback that notifies a listener when an action occurs.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

public interface ActionCallback {
    void onAction();
}
