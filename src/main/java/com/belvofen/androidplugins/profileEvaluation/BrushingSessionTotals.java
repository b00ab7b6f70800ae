package com.belvofen.androidplugins.profileEvaluation;

/**
 * All counters start at zero. GetSessionTotals returns them untouched for a null list.
 */
public class BrushingSessionTotals {
    public int numFullDayBrushes;       //how many times the user brushed twice in a day (morn/eve)
    public int bestNumConsecutiveBrushes;   //highest number of brushings in a row
    public int bestNumConsecutiveFullDays;          //this reflects full days (morn AND eve)
    public int numSecondsBrushing;

    public int numMorningBrushes;
    public int numEveningBrushes;
}
