/*
 * Callback that receives an int reason describing a language load status.
 */
package com.belvofen.androidplugins.interfaces;

public interface LanguageStatusDelegate {
    public void languageLoadStatus(int reason);
}
