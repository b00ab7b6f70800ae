/*
 * Holds shared font settings as static values behind a singleton: the app font family from
 * LocalFontFamilyKt, and the normal and medium weights from FontWeight.Companion.
 */
package theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.philips.filament.font.LocalFontFamilyKt;

public final class FontDefaults {
    /**
     * INSTANCE is created before the other statics are set, which is harmless because the
     * constructor reads none of them.
     */
    public static final FontDefaults INSTANCE = new FontDefaults();
    private static final FontFamily defaultFontFamily = LocalFontFamilyKt.getAppFontFamily();
    private static final FontWeight normalWeight;
    private static final FontWeight mediumWeight;

    private FontDefaults() {
    }

    static  {
        FontWeight.Companion weights = FontWeight.Companion;
        normalWeight = weights.getNormal();
        mediumWeight = weights.getMedium();
    }

    public final FontFamily getDefaultFontFamily() {
        return defaultFontFamily;
    }

    public final FontWeight getNormalWeight() {
        return normalWeight;
    }

    public final FontWeight getMediumWeight() {
        return mediumWeight;
    }
}
