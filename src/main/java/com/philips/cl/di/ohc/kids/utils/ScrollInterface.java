/*
 * Callback that is told whether the end of a list has been reached.
 */
package com.philips.cl.di.ohc.kids.utils;

public interface ScrollInterface {
    void end(boolean isEndOfList);
}
