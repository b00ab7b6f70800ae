/*
 * Holds one brushing streak: the longest count of continuous brushing days and the start date of
 * that run. Both values are set in the constructor, and either can be replaced later through its
 * setter.
 */
package com.philips.cl.di.ohc.kids.model.brushing;

public class BrushingStreakModel{
    private int maxBrushingContinuousDayCount;
    /**
     * Kept as a plain String, so its date format is set by whoever builds this object.
     */
    private String startDateForBrushingContinuousDay;

    public BrushingStreakModel(int maxBrushingContinuousDayCount, String startDateForBrushingContinuousDay) {
        super();
        this.maxBrushingContinuousDayCount = maxBrushingContinuousDayCount;
        this.startDateForBrushingContinuousDay = startDateForBrushingContinuousDay;
    }

    public int getMaxBrushingContinuousDayCount() {
        return maxBrushingContinuousDayCount;
    }

    public String getStartDateForBrushingContinuousDay() {
        return startDateForBrushingContinuousDay;
    }

    public void setMaxBrushingContinuousDayCount(int maxBrushingContinuousDayCount) {
        this.maxBrushingContinuousDayCount = maxBrushingContinuousDayCount;
    }

    public void setStartDateForBrushingContinuousDay(String startDateForBrushingContinuousDay) {
        this.startDateForBrushingContinuousDay = startDateForBrushingContinuousDay;
    }
}
