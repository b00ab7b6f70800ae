/*
 * Callback that receives one string through CallbackData.
 */
package com.belvofen.androidplugins.interfaces;

public interface UnityDataCallback {
  public void CallbackData(String callbackStringFromUnity);
}
