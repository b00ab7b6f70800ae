/*
 * Computes the tint a surface color gets at a given elevation: an overlay color blended in with an
 * alpha that grows logarithmically with elevation in dp, optionally topped by a faint accent
 * layer. The context constructor resolves the enabled flag, the colors and the display density
 * from theme attributes. applyOverlay changes only colors that match the surface color, and only
 * while the overlay is enabled.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

public class ElevationOverlayProvider
{

    private static final int accentAlpha;
    private final int accentColor;
    private final boolean elevationEnabled;
    private final float displayDensity;
    private final int overlayColor;
    private final int surfaceColor;

    public ElevationOverlayProvider(Context context)
    {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(boolean flag, int i, int j, int k, float f)
    {
        elevationEnabled = flag;
        overlayColor = i;
        accentColor = j;
        surfaceColor = k;
        displayDensity = f;
    }

    private boolean isSurfaceColor(int i)
    {
        // Alpha is forced to 255 before comparing, so the input matches at any alpha, but only
        // when surfaceColor itself is opaque.
        return ColorUtils.setAlphaComponent(i, 255) == surfaceColor;
    }

    public float calculateOverlayAlpha(float f)
    {
        if (displayDensity <= 0.0F || f <= 0.0F)
        {
            return 0.0F;
        } else
        {
            // Elevation in px divided by density gives dp: 8 px at density 2 is 4 dp, ln(5) ≈
            // 1.609, times 4.5 plus 2 ≈ 9.24, so alpha ≈ 0.092.
            return Math.min(((float)Math.log1p(f / displayDensity) * 4.5F + 2.0F) / 100F, 1.0F);
        }
    }

    public int compositeOverlay(int i, float f)
    {
        float af = calculateOverlayAlpha(f);
        // The original alpha is saved and restored at the end, because blending works on the
        // opaque color.
        int j = Color.alpha(i);
        i = MaterialColors.layer(ColorUtils.setAlphaComponent(i, 255), overlayColor, af);
        if (af > 0.0F && accentColor != 0)
        {
            i = MaterialColors.layer(i, ColorUtils.setAlphaComponent(accentColor, ElevationOverlayProvider.accentAlpha));
        }
        return ColorUtils.setAlphaComponent(i, j);
    }

    public int applyOverlay(int i, float f)
    {
        if (elevationEnabled && isSurfaceColor(i))
        {
            return compositeOverlay(i, f);
        } else
        {
            return i;
        }
    }

    public int surfaceWithOverlay(float f)
    {
        return applyOverlay(surfaceColor, f);
    }

    public boolean isEnabled()
    {
        return elevationEnabled;
    }

    static 
    {
        // 2% of full alpha (255 * 0.02)
        accentAlpha = (int)Math.round(5.1000000000000005D);
    }
}
