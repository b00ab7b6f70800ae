/*
 * Callback that receives a profile evaluation as a JSON string.
 */
package com.belvofen.androidplugins.interfaces;

public interface ProfileEvaluatorDelegate {
    void handleProfileEvaluation(String profileJson);
}
