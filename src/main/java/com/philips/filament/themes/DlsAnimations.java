/*
 * Builds the default splash-screen tokens from two parts. The colour is the primary palette's
 * neutral at level L18 with alpha 1.0, packed. The size tokens are a cubic easing of (0.33, 0.8)
 * plus the integers 500 and 1300.
 */
package com.philips.filament.themes;

import com.philips.filament.themes.color.ColorPalettes;
import com.philips.filament.themes.color.DlsColorLevel;

import app.splash.DlsCubicEasing;
import app.splash.DlsSplashScreenColorTokens;
import app.splash.DlsSplashScreenSizeTokens;
import app.splash.DlsSplashScreenTokens;

public abstract class DlsAnimations {

    /**
     * Returns a new token object on each call, so callers never share an instance.
     */
    public static final DlsSplashScreenTokens createDefaultSpec(){
        return new DlsSplashScreenTokens(
                DlsSplashScreenColorTokens.ofPacked(
                        ColorPalettes.INSTANCE.getPrimaryLevels().neutralOf(DlsColorLevel.L18, 1.0f)
                ),
                new DlsSplashScreenSizeTokens(
                        new DlsCubicEasing(0.33f, 0.8f),
                        500,
                        1300
                )
        );
    }
}
