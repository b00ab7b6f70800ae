package com.belvofen.androidplugins.profileEvaluation;

/**
 * Profile shifts s4kEnabledDate into the device zone before comparing brushings against it.
 */
public class ProfileTraits {

    public boolean safetyTipViewed;
    public int lastBrushHeadReminderTime;
    public int lastToothpaste;
    public int unlockedToothpastes;
    public boolean s4kBrusher;
    public String lastBrushSessionType;

    public String s4kEnabledDate;   //time that this profile enabled the 4k setting

}
