/*
 * Callbacks for a primary action and for a chosen age given as an int.
 */
package com.philips.cl.di.ohc.kids.coppa;

public interface RegCoppaCallback {
    void onPrimaryAction();
    void onAgeSelected(int mAge);
}
