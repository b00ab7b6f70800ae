/*
 * Callback handed an InterApp instance on which to initialize providers.
 */
package com.belvofen.androidplugins.interfaces;

import com.belvofen.androidplugins.InterApp;

public interface InterAppInitializer {
   public void InitializeProviders(InterApp InterApp);
}
