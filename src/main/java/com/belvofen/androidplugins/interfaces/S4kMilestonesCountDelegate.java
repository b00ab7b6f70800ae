/*
 * Callback that receives one milestone count as an int.
 */
package com.belvofen.androidplugins.interfaces;

public interface S4kMilestonesCountDelegate {
    public void handles4kMilestonesCount(int sonicMilestonesCount);
}
