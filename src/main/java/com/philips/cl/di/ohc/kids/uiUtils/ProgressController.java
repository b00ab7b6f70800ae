package com.philips.cl.di.ohc.kids.uiUtils;

/**
 * ProgressController - An interface to control the progress bar where hide and show the progress bar should be handled.
 */
public interface ProgressController {

    /**
     * Used to hide the progressbar
     */
    void hideProgressbar();

    /**
     * Used to show the progressbar
     */
    void showProgressbar();
}
