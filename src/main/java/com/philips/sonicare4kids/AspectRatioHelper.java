/*
 * Classifies a display's width-to-height ratio as the nearest entry in a fixed four-entry table.
 * getAspectRatio reads the display size, divides x by y, and linearly scans aspectRatios for the
 * smallest absolute difference.
 */
package com.philips.sonicare4kids;

import android.graphics.Point;
import android.view.Display;

public class AspectRatioHelper {

    private static class AspectRatio {
        public AspectRatio(AspectRatioType t, double r) {
            type = t;
            ratio = r;
        }

        public AspectRatioType type;
        public double ratio;
    }

    /**
     * The ratios are rounded values. On a tie the earlier entry wins, because only a strictly
     * smaller difference replaces the best.
     */
    public static AspectRatio[] aspectRatios = {
            new AspectRatio(AspectRatioType.Ratio4_3, 1.33),
            new AspectRatio(AspectRatioType.Ratio3_2, 1.5),
            new AspectRatio(AspectRatioType.Ratio16_10, 1.6),
            new AspectRatio(AspectRatioType.Ratio16_9, 1.78)
    };

    public static AspectRatioType getAspectRatio(Display display) {
        Point size = new Point();
        display.getSize(size);

        // device aspect ratio:
        double aspectRatio = (double)size.x / (double)size.y;
        // 1920x1080 gives 1.777…, closest to 1.78, so Ratio16_9. Portrait 1080x1920 gives 0.5625,
        // which maps to Ratio4_3.
        double bestRatioDiff = Float.MAX_VALUE;
        int bestRatioIndex = 0;
        for (int i = 0; i < aspectRatios.length; ++i) {
            if (Math.abs(aspectRatios[i].ratio - aspectRatio) < bestRatioDiff) {
                bestRatioDiff = Math.abs(aspectRatios[i].ratio - aspectRatio);
                bestRatioIndex = i;
            }
        }

        return aspectRatios[bestRatioIndex].type;
    }
}
