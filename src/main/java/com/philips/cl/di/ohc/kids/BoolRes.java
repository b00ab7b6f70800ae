/*
 * Holds the R.bool id as a constant; callers resolve it through resources.
 */
package com.philips.cl.di.ohc.kids;

/** R.bool values the app reads. isPhone is true on a phone and false from sw600dp. */
public final class BoolRes {
    public static final int isPhone = R.bool.isPhone;

    private BoolRes() {
    }
}
