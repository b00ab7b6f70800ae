/*
 * The four screen-shape classes that AspectRatioHelper.getAspectRatio can return.
 */
package com.philips.sonicare4kids;

public enum AspectRatioType {
    Ratio4_3,
    Ratio3_2,
    Ratio16_10,
    Ratio16_9
}
