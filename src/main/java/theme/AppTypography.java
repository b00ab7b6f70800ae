/*
 * Builds twenty-four named text styles from one font-scale factor and hands them out through
 * getters. The constructor takes a font family and one of two weights from FontDefaults.INSTANCE
 * for each style. It multiplies a base size and a base spacing value by the scale and converts
 * each to sp. It then passes them through createStyle to TextStyles.create. Every style is final
 * and built once per instance, so a different scale needs a new AppTypography.
 */
package theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

public final class AppTypography {
    public static final int stableMarker = 0;
    /**
     * Each style field is assigned exactly once in the constructor, in a different order from this
     * declaration list, and declaration order has no effect on construction.
     */
    private final TextStyle bodySmall;
    private final TextStyle displayMedium;
    private final TextStyle displaySmall;
    private final TextStyle headlineLarge;
    private final TextStyle headlineMedium;
    private final TextStyle headlineSmall;
    private final TextStyle titleLarge;
    private final TextStyle titleMedium;
    private final TextStyle titleSmall;
    private final TextStyle bodyLarge;
    private final TextStyle bodyMedium;
    private final TextStyle displayLarge;
    private final TextStyle labelLarge;
    private final TextStyle labelMedium;
    private final TextStyle labelSmall;
    private final TextStyle bodyExtraSmall;
    private final TextStyle labelExtraSmall;
    private final TextStyle captionLarge;
    private final TextStyle captionMedium;
    private final TextStyle captionSmall;
    private final TextStyle overlineLarge;
    private final TextStyle overlineMedium;
    private final TextStyle overlineSmall;
    private final TextStyle footnote;

    /**
     * fontScale multiplies both the size and the line-spacing value of every style; letter spacing
     * is 0.sp for all of them and is never scaled. There is no range check: a scale of 0
     * gives zero for every scaled value and a negative scale gives negative ones.
     */
    public AppTypography(double fontScale) {
        // Family and weight are re-read from this singleton before every style. Its getters return
        // static fields, so every style gets the same family and one of just two weights.
        FontDefaults defaults = FontDefaults.INSTANCE;
        FontFamily fontFamily = defaults.getDefaultFontFamily();
        FontWeight fontWeight = defaults.getNormalWeight();
        // The int base times the double scale is a double, and getSp turns it into a packed sp
        // value held in a long. With fontScale 1.5 this gives 72sp, and the spacing below gives
        // 3sp.
        long fontSize = TextUnitKt.getSp(48 * fontScale);
        long lineSpacing = TextUnitKt.getSp(2 * fontScale);
        // Each createStyle call gets its own freshly computed values, so editing one block changes
        // only that style, even where another style currently uses identical numbers.
        this.displayLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // Base sizes for the three display styles step down 48, 40, 28, with spacing 2 for the
        // largest and 4 for the other two.
        fontSize = TextUnitKt.getSp(40 * fontScale);
        lineSpacing = TextUnitKt.getSp(4 * fontScale);
        this.displayMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        fontSize = TextUnitKt.getSp(28 * fontScale);
        lineSpacing = TextUnitKt.getSp(4 * fontScale);
        this.displaySmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // Headline base sizes go 24, 20, 18, and headlineSmall doubles its spacing to 8 while the
        // two larger ones keep 4.
        fontSize = TextUnitKt.getSp(24 * fontScale);
        lineSpacing = TextUnitKt.getSp(4 * fontScale);
        this.headlineLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        fontSize = TextUnitKt.getSp(20 * fontScale);
        lineSpacing = TextUnitKt.getSp(4 * fontScale);
        this.headlineMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        fontSize = TextUnitKt.getSp(18 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.headlineSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        // titleLarge keeps headlineSmall's 18 and 8 and differs only by taking the medium weight,
        // so their size and spacing match.
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(18 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.titleLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.titleMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.titleSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // bodyLarge and bodyMedium share base size 14 and spacing 6 and differ only by weight,
        // normal versus medium.
        fontSize = TextUnitKt.getSp(14 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.bodyLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(14 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.bodyMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // bodySmall is built from the same 18, 8 and normal weight as headlineSmall, and
        // labelLarge below matches titleLarge. These are equal but separate TextStyle objects.
        fontSize = TextUnitKt.getSp(18 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.bodySmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(18 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.labelLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // labelMedium and labelSmall use 16 and 8, matching titleMedium and titleSmall weight for
        // weight.
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.labelMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.labelSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // bodyExtraSmall and labelExtraSmall repeat the 14 and 6 pairing of bodyLarge and
        // bodyMedium.
        fontSize = TextUnitKt.getSp(14 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.bodyExtraSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(14 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.labelExtraSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // Caption styles reuse earlier pairs: 16 and 8 with normal weight, 16 and 8 with medium,
        // then 14 and 6 with medium.
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.captionLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(16 * fontScale);
        lineSpacing = TextUnitKt.getSp(8 * fontScale);
        this.captionMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(14 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.captionSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        // All three overline styles use base size 12 and spacing 6. The large and small ones both
        // take the medium weight and only the middle one is normal, so overlineLarge and
        // overlineSmall come out with the same values.
        fontSize = TextUnitKt.getSp(12 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.overlineLarge = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        fontSize = TextUnitKt.getSp(12 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.overlineMedium = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        fontSize = TextUnitKt.getSp(12 * fontScale);
        lineSpacing = TextUnitKt.getSp(6 * fontScale);
        this.overlineSmall = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        // footnote has the smallest base values, 10 and 4. At fontScale 1.0 that is 10sp and 4sp,
        // and at 0.8 it is 8sp and about 3.2sp.
        fontSize = TextUnitKt.getSp(10 * fontScale);
        lineSpacing = TextUnitKt.getSp(4 * fontScale);
        this.footnote = this.createStyle(fontFamily, fontWeight, fontSize, lineSpacing, TextUnitKt.getSp(0.0));
    }

    // Line height is the font size plus the extra line spacing.
    private final TextStyle createStyle(FontFamily fontFamily, FontWeight fontWeight, long fontSize, long lineSpacing, long letterSpacing) {
        // Both inputs were already scaled by fontScale in the constructor, so line height scales
        // with them. For example, if the size is 20sp and the spacing 4sp, the line height
        // is 24sp. Changing either argument in the constructor moves the line height by the
        // same amount.
        return TextStyles.create(fontFamily, fontWeight, fontSize, lineSpacing, letterSpacing);
    }

    /**
     * Getters return the field reference built in the constructor, so repeated calls on one
     * instance yield the same TextStyle object.
     */
    public final TextStyle getBodySmall() {
        return this.bodySmall;
    }

    public final TextStyle getBodyMedium() {
        return this.bodyMedium;
    }

    public final TextStyle getLabelLarge() {
        return this.labelLarge;
    }

    public final TextStyle getLabelMedium() {
        return this.labelMedium;
    }

    public final TextStyle getLabelSmall() {
        return this.labelSmall;
    }

    public final TextStyle getLabelExtraSmall() {
        return this.labelExtraSmall;
    }

    /**
     * Base size 20 and spacing 4 with normal weight, so at fontScale 2.0 the returned style
     * carries 40sp and 8sp.
     */
    public final TextStyle getHeadlineMedium() {
        return this.headlineMedium;
    }

    public final TextStyle getDisplayMedium() {
        return this.displayMedium;
    }

    public final TextStyle getDisplaySmall() {
        return this.displaySmall;
    }

    public final TextStyle getHeadlineLarge() {
        return this.headlineLarge;
    }

    /**
     * Returns the 12 and 6 medium-weight style, whose values equal those returned by
     * getOverlineSmall.
     */
    public final TextStyle getOverlineLarge() {
        return this.overlineLarge;
    }

    public final TextStyle getCaptionLarge() {
        return this.captionLarge;
    }

    public final TextStyle getCaptionMedium() {
        return this.captionMedium;
    }

    /**
     * Same base values and weight as bodyMedium: 14 and 6, medium.
     */
    public final TextStyle getCaptionSmall() {
        return this.captionSmall;
    }

    public final TextStyle getOverlineMedium() {
        return this.overlineMedium;
    }

    public final TextStyle getOverlineSmall() {
        return this.overlineSmall;
    }

    /**
     * Returns the 18 and 8 normal-weight style; getBodySmall returns a separate style with these
     * same values.
     */
    public final TextStyle getHeadlineSmall() {
        return this.headlineSmall;
    }

    /**
     * Returns the medium-weight 18 and 8 style, which at fontScale 1.0 is 18sp size and 8sp
     * spacing.
     */
    public final TextStyle getTitleLarge() {
        return this.titleLarge;
    }
}
