/*
 * Integer ids for binding property names: _all is 0, and the other names follow alphabetically,
 * numbered consecutively from 1.
 */
package com.philips.sonicare4kids;

public class BR {
    public static final int _all = 0;

    public static final int itemClickListener = 1;

    public static final int mainImage = 2;

    public static final int maxItem = 3;

    public static final int overlayImage = 4;

    public static final int product = 5;

    public static final int productsWithGroupName = 6;

    public static final int showAwards = 7;

    public static final int showTwinkling = 8;

    public static final int title = 9;

    public static final int unlockedItem = 10;
}
