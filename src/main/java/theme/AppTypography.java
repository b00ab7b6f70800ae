package theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import n1.t_2;
import n1.u_2;

/**
 * Builds the whole set of text styles once, in the constructor, for a single font scale. Every
 * field is final, so styles for a different fontScale need a new instance; nothing here updates
 * them afterwards.
 */
public final class AppTypography {
    public static final int stableMarker = 0;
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
     * is u_2.c(0.0) for all of them and is never scaled. There is no range check: a scale of 0
     * gives zero for every scaled value and a negative scale gives negative ones.
     */
    public AppTypography(double fontScale) {
        FontDefaults defaults = FontDefaults.INSTANCE;
        FontFamily fontFamily = defaults.getDefaultFontFamily();
        FontWeight fontWeight = defaults.getNormalWeight();
        long sizeUnit = u_2.e(48);
        u_2.b(sizeUnit);
        // The multiply runs in double and is narrowed to float, so a t_2.h value of 16 with
        // fontScale 1.25 gives 20.0f. u_2.g rebuilds the value with t_2.f taken from the same
        // unit, so the scaled result keeps that part of the unit.
        long fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        long spacingUnit = u_2.e(2);
        u_2.b(spacingUnit);
        // Spacing is scaled on its own, separately from the size, so the extra line spacing also
        // grows with fontScale rather than staying at its base value.
        this.bodySmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        // Family and weight are reassigned before every style. Dropping one of these two lines in
        // any block would silently carry over the previous style's value, for example the medium
        // weight set for titleLarge leaking into titleMedium.
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(40);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(4);
        u_2.b(spacingUnit);
        this.displayMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(28);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(4);
        u_2.b(spacingUnit);
        this.displaySmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(24);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(4);
        u_2.b(spacingUnit);
        this.headlineLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(20);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(4);
        u_2.b(spacingUnit);
        this.headlineMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(18);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.headlineSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        // titleLarge takes the same size and spacing arguments as headlineSmall, 18 and 8, and
        // differs only by weight. Other styles share arguments the same way, such as titleMedium,
        // labelMedium and captionLarge at 16 and 8 with getNormalWeight().
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(18);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.titleLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.titleMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.titleSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(14);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.bodyLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(14);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.bodyMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(18);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.displayLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(18);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.labelLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.labelMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.labelSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(14);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        // bodyExtraSmall takes the same arguments and weight as bodyLarge, 14 and 6 with
        // getNormalWeight(), so the two come out equal; editing one block leaves the other
        // unchanged.
        this.bodyExtraSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(14);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.labelExtraSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.captionLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(16);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(8);
        u_2.b(spacingUnit);
        this.captionMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(14);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.captionSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(12);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.overlineLarge = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(12);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.overlineMedium = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getMediumWeight();
        sizeUnit = u_2.e(12);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(6);
        u_2.b(spacingUnit);
        this.overlineSmall = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
        fontFamily = defaults.getDefaultFontFamily();
        fontWeight = defaults.getNormalWeight();
        sizeUnit = u_2.e(10);
        u_2.b(sizeUnit);
        fontSize = u_2.g(t_2.f(sizeUnit), (float)(t_2.h(sizeUnit) * fontScale));
        spacingUnit = u_2.e(4);
        u_2.b(spacingUnit);
        this.footnote = this.createStyle(fontFamily, fontWeight, fontSize, u_2.g(t_2.f(spacingUnit), (float)(t_2.h(spacingUnit) * fontScale)), u_2.c(0.0));
    }

    // Line height is the font size plus the extra line spacing.
    private final TextStyle createStyle(FontFamily fontFamily, FontWeight fontWeight, long fontSize, long lineSpacing, long letterSpacing) {
        // Both inputs were already scaled by fontScale in the constructor, so line height scales
        // with them. For example, if t_2.h gives 20 for the size and 4 for the spacing, u_2.d
        // receives 24. Changing either argument in the constructor moves the line height by the
        // same amount.
        long lineHeightS = u_2.d(t_2.h(fontSize) + t_2.h(lineSpacing));
        // Only size, weight, family, letter spacing and line height differ between styles; every
        // other argument, including the trailing constant, is identical for all of them.
        return new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeightS, null, null, null, 0, 0, null, 16645977, null);
    }

    public final TextStyle getBodySmall() {
        return this.displayLarge;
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

    public final TextStyle getOverlineLarge() {
        return this.overlineLarge;
    }

    public final TextStyle getCaptionLarge() {
        return this.captionLarge;
    }

    public final TextStyle getCaptionMedium() {
        return this.captionMedium;
    }

    public final TextStyle getCaptionSmall() {
        return this.captionSmall;
    }

    public final TextStyle getOverlineMedium() {
        return this.overlineMedium;
    }

    public final TextStyle getOverlineSmall() {
        return this.overlineSmall;
    }

    public final TextStyle getHeadlineSmall() {
        return this.headlineSmall;
    }

    public final TextStyle getTitleLarge() {
        return this.titleLarge;
    }
}
