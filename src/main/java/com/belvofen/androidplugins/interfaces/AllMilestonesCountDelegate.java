/*
 * Callback that receives a single all-milestones count as an int.
 */
package com.belvofen.androidplugins.interfaces;

public interface AllMilestonesCountDelegate {
    public void handleAllMilestonesCount(int allMilestonesCount);
}
