/*
 * Lets a screen answer whether a back press may go ahead.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

public interface AllowBackPress {
    boolean allowBackPress();
}
