/*
 * Builds a complete ColorTokens tree from one base color and one theme variant. createTheme picks
 * one of three private builders by variant. Each builder is a single constructor expression that
 * nests the same token types in the same order. The builders differ only in the level, float
 * argument or palette each slot receives, and in the Lime checks that Light and Dark make. Values
 * come either from calls on the base color c or from ColorPalettes lookups at an SL level. The
 * object holds no state, so a result depends only on the two arguments, and every call runs the
 * constructors again to build a new ColorTokens.
 */
package app.theme

import com.philips.filament.themes.color.DlsColorLevel.*
import com.philips.filament.themes.color.DlsInformColorLevel.*
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant
import com.philips.filament.themes.color.ColorPalettes
import com.philips.filament.themes.color.ColorPalettes.atLevel

/**
 * Being a Kotlin object, there is a single instance and no constructor, and createTheme is the
 * only public entry, so a builder can be reached only through its variant. Several slots get the
 * same argument in all three schemes: the transparent first entry, the 0.32f value after the
 * exception tokens, the last three border arguments k(L100), l(L26, 0.08f) and k(L90), and the
 * last four surface arguments m(L50), m(L46), m(L42) and j(L06, 0.6f). Changing any of these means
 * editing it in all three builders.
 */
object ThemeFactory {
    /**
     * Passes baseColor unchanged to the builder chosen by themeVariant and returns that builder's
     * result directly. There is no fallback and no default. The variant alone decides the builder,
     * and the base color only changes values inside it. For example,
     * createTheme(DlsThemeColor.Lime, ThemeVariant.Expressive) goes to createExpressiveScheme,
     * which never checks for Lime, so its first primary value is m(L100) as for any color. The
     * same color under ThemeVariant.Light takes the Lime branch and gets m(L86) instead of m(L50).
     */
    fun createTheme(baseColor: DlsThemeColor, themeVariant: ThemeVariant): ColorTokens {
        // The when is the returned expression and has no else branch, so it must cover every
        // ThemeVariant value. If a value is added to ThemeVariant, this line stops compiling until
        // a matching branch and builder are added. Because the branches map one to one onto
        // builders, reordering them changes nothing.
        return when (themeVariant) {
            // Light is the only scheme whose shadow entries use level L26 instead of L00, with
            // float arguments 0.16f, 0.32f and 0.08f. It is also the only one whose eighth surface
            // argument is j(L06, 0.6f) rather than j(L00, 0.76f). Its first label slot and first
            // border slot are both k(L06), where Dark and Expressive pass k(L100). Its input
            // border group k(L54), k(L42), k(L30) steps down by 12 per entry, as Dark's k(L50),
            // k(L38), k(L26) does.
            ThemeVariant.Light -> createLightScheme(baseColor)
            // Dark is the only scheme whose inform tokens use SL90 and SL62 with k(L30), and whose
            // exception tokens use k(L26) and k(L14). Light and Expressive share SL86, SL50,
            // k(L94), k(L82) and k(L94) in those slots. Its container and surface slots take low
            // levels, L02 to L30. For example, its second state group is k(L14), k(L14), k(L22),
            // where the other two pass k(L94), k(L94), k(L86).
            ThemeVariant.Dark -> createDarkScheme(baseColor)
            // Expressive is the only scheme with no Lime check, so every base color gets the same
            // levels. Its second label slot is always k(L06), where Light and Dark give k(L100)
            // except for Lime. Its shadows use level L00, as Dark's do, but with Light's float
            // arguments 0.16f, 0.32f and 0.08f. Each of these is half of Dark's 0.32f, 0.64f and
            // 0.16f.
            ThemeVariant.Expressive -> createExpressiveScheme(baseColor)
        }
    }

    /**
     * The Dark scheme doubles the shadow alpha of the other two schemes (0.16 becomes 0.32, 0.32
     * becomes 0.64, 0.08 becomes 0.16). Like Light, it gives Lime lighter primary shades and an
     * L06 label in place of L100. Colors built from ColorPalettes take no part of c as input, so the inform
     * and signal hues here do not follow the chosen base color. Only the first entry of each
     * signal status group is taken from c.
     */
    private fun createDarkScheme(c: DlsThemeColor): ColorTokens = ColorTokens(
        c,
        ColorDefaultTokens(
            ColorPalettes.transparent,
            // Lime takes lighter primary shades than the other base colors
            ColorPrimaryDefaultTokens(
                if (c == DlsThemeColor.Lime) c.m(L86) else c.m(L50),
                if (c == DlsThemeColor.Lime) c.m(L78) else c.m(L42),
                if (c == DlsThemeColor.Lime) c.m(L70) else c.m(L34)
            ),
            ColorPrimaryDefaultTokens(
                c.k(L50),
                c.k(L38),
                c.k(L26)
            ),
            ColorContainerDefaultTokens(
                ColorBackgroundContainerDefaultTokens(
                    ColorStateBackgroundContainerDefaultTokens(
                        c.j(L50, 0.18f),
                        c.j(L50, 0.24f),
                        c.j(L50, 0.48f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.k(L14),
                        c.k(L14),
                        c.k(L22)
                    ),
                    c.k(L06),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.m(L14),
                        c.m(L22),
                        c.m(L30)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.k(L100),
                        c.j(L100, 0.84f),
                        c.j(L100, 0.68f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.j(L100, 0.16f),
                        c.j(L100, 0.16f),
                        c.j(L100, 0.32f)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.k(L14),
                        c.k(L22),
                        c.k(L30)
                    )
                ),
                ColorBorderContainerDefaultTokens(
                    c.k(L100),
                    ColorInputBorderContainerDefaultTokens(
                        c.k(L50),
                        c.k(L38),
                        c.k(L26)
                    ),
                    c.k(L14),
                    c.k(L100),
                    c.l(L26, 0.08f),
                    c.k(L90)
                )
            ),
            ColorOutlineDefaultTokens(
                c.m(L58),
                c.k(L100)
            ),
            ColorSurfaceDefaultTokens(
                c.k(L10),
                c.k(L02),
                c.k(L06),
                c.k(L02),
                c.k(L10),
                c.m(L10),
                c.m(L06),
                c.j(L00, 0.76f),
                c.m(L50),
                c.m(L46),
                c.m(L42),
                c.j(L06, 0.6f)
            ),
            ColorLabelDefaultTokens(
                c.k(L100),
                if (c == DlsThemeColor.Lime) c.k(L06) else c.k(L100),
                c.m(L66),
                c.k(L62),
                c.k(L78),
                c.k(L06),
                ColorTextExpressiveTokens(
                    c.m(L62),
                    c.m(L54),
                    c.m(L46)
                ),
                c.k(L54)
            ),
            ColorInformDefaultTokens(
                ColorPalettes.informOutlineColors.atLevel(SL90),
                ColorPalettes.informSurfaceColors.atLevel(SL62),
                c.k(L30)
            ),
            ColorExceptionDefaultTokens(
                c.k(L26),
                ColorTrackExceptionDefaultTokens(
                    c.k(L14)
                )
            ),
            0.32f,
            ColorSignalTokens(
                ColorSignalStatusTokens(
                    c.m(L10),
                    ColorPalettes.informPrimaryColors.atLevel(SL98),
                    ColorPalettes.backgroundColors.atLevel(SL98),
                    ColorPalettes.informSurfaceColors.atLevel(SL98),
                    ColorPalettes.informOutlineColors.atLevel(SL98),
                    ColorPalettes.informInverseColors.atLevel(SL10)
                ),
                ColorSignalStatusTokens(
                    c.m(L62),
                    ColorPalettes.informPrimaryColors.atLevel(SL46),
                    ColorPalettes.backgroundColors.atLevel(SL46),
                    ColorPalettes.informSurfaceColors.atLevel(SL46),
                    ColorPalettes.informOutlineColors.atLevel(SL46),
                    ColorPalettes.informInverseColors.atLevel(SL62)
                ),
                ColorSignalStatusTokens(
                    c.m(L100),
                    ColorPalettes.informPrimaryColors.atLevel(SL46),
                    ColorPalettes.backgroundColors.atLevel(SL46),
                    ColorPalettes.informSurfaceColors.atLevel(SL46),
                    ColorPalettes.informOutlineColors.atLevel(SL46),
                    ColorPalettes.informInverseColors.atLevel(SL62)
                ),
                ColorSignalElementTokens(
                    ColorSignalElementStateTokens(
                        c.m(L50),
                        c.m(L34),
                        c.m(L42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informPrimaryColors.atLevel(SL74),
                        ColorPalettes.informPrimaryColors.atLevel(SL58),
                        ColorPalettes.informPrimaryColors.atLevel(SL66)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.backgroundColors.atLevel(SL66),
                        ColorPalettes.backgroundColors.atLevel(SL50),
                        ColorPalettes.backgroundColors.atLevel(SL58)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informSurfaceColors.atLevel(SL50),
                        ColorPalettes.informSurfaceColors.atLevel(SL34),
                        ColorPalettes.informSurfaceColors.atLevel(SL42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informOutlineColors.atLevel(SL86),
                        ColorPalettes.informOutlineColors.atLevel(SL70),
                        ColorPalettes.informOutlineColors.atLevel(SL78)
                    )
                )
            ),
            Shadows(
                ShadowVariants(
                    c.j(L00, 0.32f),
                    c.j(L00, 0.32f)
                ),
                ShadowVariants(
                    c.j(L00, 0.64f),
                    c.j(L00, 0.16f)
                ),
                c.j(L00, 0.32f)
            )
        )
    )

    /**
     * Where Light and Dark pass j(L100, ...) in the container groups, this builder passes l(L100,
     * ...) with the same float arguments. The same l(L100, 0.84f), l(L100, 0.68f) pair follows
     * m(L100) or k(L100) in the primary, input border and expressive text groups. Its first signal
     * element group is read from informInverseColors at SL50, SL34 and SL42 rather than from c.
     * Its informPrimary element levels are each 8 higher than the other schemes' SL74, SL58 and
     * SL66. Its status groups use SL26, SL50 and SL100 throughout, except for informOutline at
     * SL86 in the second group.
     */
    private fun createExpressiveScheme(c: DlsThemeColor): ColorTokens = ColorTokens(
        c,
        ColorDefaultTokens(
            ColorPalettes.transparent,
            ColorPrimaryDefaultTokens(
                c.m(L100),
                c.l(L100, 0.84f),
                c.l(L100, 0.68f)
            ),
            ColorPrimaryDefaultTokens(
                c.k(L82),
                c.k(L74),
                c.k(L66)
            ),
            ColorContainerDefaultTokens(
                ColorBackgroundContainerDefaultTokens(
                    ColorStateBackgroundContainerDefaultTokens(
                        c.l(L100, 0.12f),
                        c.l(L100, 0.16f),
                        c.l(L100, 0.32f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.k(L94),
                        c.k(L94),
                        c.k(L86)
                    ),
                    c.m(L50),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.m(L94),
                        c.m(L86),
                        c.m(L78)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.m(L100),
                        c.l(L100, 0.84f),
                        c.l(L100, 0.68f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.l(L100, 0.16f),
                        c.l(L100, 0.16f),
                        c.l(L100, 0.32f)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.l(L100, 0.32f),
                        c.k(L86),
                        c.k(L78)
                    )
                ),
                ColorBorderContainerDefaultTokens(
                    c.k(L100),
                    ColorInputBorderContainerDefaultTokens(
                        c.k(L100),
                        c.l(L100, 0.84f),
                        c.l(L100, 0.68f)
                    ),
                    c.l(L100, 0.68f),
                    c.k(L100),
                    c.l(L26, 0.08f),
                    c.k(L90)
                )
            ),
            ColorOutlineDefaultTokens(
                c.k(L100),
                c.k(L100)
            ),
            ColorSurfaceDefaultTokens(
                c.m(L50),
                c.m(L100),
                c.k(L98),
                c.k(L94),
                c.m(L42),
                c.m(L94),
                c.m(L98),
                c.j(L00, 0.76f),
                c.m(L50),
                c.m(L46),
                c.m(L42),
                c.j(L06, 0.6f)
            ),
            ColorLabelDefaultTokens(
                c.k(L100),
                c.k(L06),
                c.m(L42),
                c.k(L42),
                c.k(L100),
                c.k(L06),
                ColorTextExpressiveTokens(
                    c.m(L100),
                    c.l(L100, 0.84f),
                    c.l(L100, 0.68f)
                ),
                c.k(L50)
            ),
            ColorInformDefaultTokens(
                ColorPalettes.informOutlineColors.atLevel(SL86),
                ColorPalettes.informSurfaceColors.atLevel(SL50),
                c.k(L94)
            ),
            ColorExceptionDefaultTokens(
                c.k(L82),
                ColorTrackExceptionDefaultTokens(
                    c.k(L94)
                )
            ),
            0.32f,
            ColorSignalTokens(
                ColorSignalStatusTokens(
                    c.m(L50),
                    ColorPalettes.informPrimaryColors.atLevel(SL26),
                    ColorPalettes.backgroundColors.atLevel(SL26),
                    ColorPalettes.informSurfaceColors.atLevel(SL26),
                    ColorPalettes.informOutlineColors.atLevel(SL26),
                    ColorPalettes.informInverseColors.atLevel(SL26)
                ),
                ColorSignalStatusTokens(
                    c.m(L38),
                    ColorPalettes.informPrimaryColors.atLevel(SL50),
                    ColorPalettes.backgroundColors.atLevel(SL50),
                    ColorPalettes.informSurfaceColors.atLevel(SL50),
                    ColorPalettes.informOutlineColors.atLevel(SL86),
                    ColorPalettes.informInverseColors.atLevel(SL50)
                ),
                ColorSignalStatusTokens(
                    c.m(L100),
                    ColorPalettes.informPrimaryColors.atLevel(SL100),
                    ColorPalettes.backgroundColors.atLevel(SL100),
                    ColorPalettes.informSurfaceColors.atLevel(SL100),
                    ColorPalettes.informOutlineColors.atLevel(SL100),
                    ColorPalettes.informInverseColors.atLevel(SL100)
                ),
                ColorSignalElementTokens(
                    ColorSignalElementStateTokens(
                        ColorPalettes.informInverseColors.atLevel(SL50),
                        ColorPalettes.informInverseColors.atLevel(SL34),
                        ColorPalettes.informInverseColors.atLevel(SL42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informPrimaryColors.atLevel(SL82),
                        ColorPalettes.informPrimaryColors.atLevel(SL66),
                        ColorPalettes.informPrimaryColors.atLevel(SL74)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.backgroundColors.atLevel(SL66),
                        ColorPalettes.backgroundColors.atLevel(SL50),
                        ColorPalettes.backgroundColors.atLevel(SL58)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informSurfaceColors.atLevel(SL50),
                        ColorPalettes.informSurfaceColors.atLevel(SL34),
                        ColorPalettes.informSurfaceColors.atLevel(SL42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informOutlineColors.atLevel(SL86),
                        ColorPalettes.informOutlineColors.atLevel(SL70),
                        ColorPalettes.informOutlineColors.atLevel(SL78)
                    )
                )
            ),
            Shadows(
                ShadowVariants(
                    c.j(L00, 0.16f),
                    c.j(L00, 0.16f)
                ),
                ShadowVariants(
                    c.j(L00, 0.32f),
                    c.j(L00, 0.08f)
                ),
                c.j(L00, 0.16f)
            )
        )
    )

    /**
     * Shares with Expressive the second primary group k(L82), k(L74), k(L66), the second state
     * group, the first support group m(L94), m(L86), m(L78), and the inform and exception tokens.
     * Its whole signal element group is identical to Dark's. Its first state background uses
     * l(L26) with 0.06f, 0.08f and 0.18f, the lowest float arguments any scheme gives that group.
     * Each of its signal status groups pairs one c.m level with the matching SL level in every
     * palette: L98 with SL98 in the first group, and L46 with SL46 in the second and third.
     */
    private fun createLightScheme(c: DlsThemeColor): ColorTokens = ColorTokens(
        c,
        ColorDefaultTokens(
            ColorPalettes.transparent,
            // Lime takes lighter primary shades than the other base colors
            ColorPrimaryDefaultTokens(
                if (c == DlsThemeColor.Lime) c.m(L86) else c.m(L50),
                if (c == DlsThemeColor.Lime) c.m(L78) else c.m(L42),
                if (c == DlsThemeColor.Lime) c.m(L70) else c.m(L34)
            ),
            ColorPrimaryDefaultTokens(
                c.k(L82),
                c.k(L74),
                c.k(L66)
            ),
            ColorContainerDefaultTokens(
                ColorBackgroundContainerDefaultTokens(
                    ColorStateBackgroundContainerDefaultTokens(
                        c.l(L26, 0.06f),
                        c.l(L26, 0.08f),
                        c.l(L26, 0.18f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.k(L94),
                        c.k(L94),
                        c.k(L86)
                    ),
                    c.k(L100),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.m(L94),
                        c.m(L86),
                        c.m(L78)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.k(L100),
                        c.j(L100, 0.84f),
                        c.j(L100, 0.68f)
                    ),
                    ColorStateBackgroundContainerDefaultTokens(
                        c.j(L100, 0.16f),
                        c.j(L100, 0.16f),
                        c.j(L100, 0.32f)
                    ),
                    ColorSupportBackgroundContainerDefaultTokens(
                        c.k(L82),
                        c.k(L86),
                        c.k(L78)
                    )
                ),
                ColorBorderContainerDefaultTokens(
                    c.k(L06),
                    ColorInputBorderContainerDefaultTokens(
                        c.k(L54),
                        c.k(L42),
                        c.k(L30)
                    ),
                    c.k(L86),
                    c.k(L100),
                    c.l(L26, 0.08f),
                    c.k(L90)
                )
            ),
            ColorOutlineDefaultTokens(
                c.m(L50),
                c.k(L100)
            ),
            ColorSurfaceDefaultTokens(
                c.k(L100),
                c.k(L100),
                c.k(L98),
                c.k(L94),
                c.k(L94),
                c.m(L94),
                c.m(L98),
                c.j(L06, 0.6f),
                c.m(L50),
                c.m(L46),
                c.m(L42),
                c.j(L06, 0.6f)
            ),
            ColorLabelDefaultTokens(
                c.k(L06),
                if (c == DlsThemeColor.Lime) c.k(L06) else c.k(L100),
                c.m(L42),
                c.k(L42),
                c.k(L34),
                c.k(L06),
                ColorTextExpressiveTokens(
                    c.m(L50),
                    c.m(L42),
                    c.m(L34)
                ),
                c.k(L50)
            ),
            ColorInformDefaultTokens(
                ColorPalettes.informOutlineColors.atLevel(SL86),
                ColorPalettes.informSurfaceColors.atLevel(SL50),
                c.k(L94)
            ),
            ColorExceptionDefaultTokens(
                c.k(L82),
                ColorTrackExceptionDefaultTokens(
                    c.k(L94)
                )
            ),
            0.32f,
            ColorSignalTokens(
                ColorSignalStatusTokens(
                    c.m(L98),
                    ColorPalettes.informPrimaryColors.atLevel(SL98),
                    ColorPalettes.backgroundColors.atLevel(SL98),
                    ColorPalettes.informSurfaceColors.atLevel(SL98),
                    ColorPalettes.informOutlineColors.atLevel(SL98),
                    ColorPalettes.informInverseColors.atLevel(SL98)
                ),
                ColorSignalStatusTokens(
                    c.m(L46),
                    ColorPalettes.informPrimaryColors.atLevel(SL46),
                    ColorPalettes.backgroundColors.atLevel(SL46),
                    ColorPalettes.informSurfaceColors.atLevel(SL46),
                    ColorPalettes.informOutlineColors.atLevel(SL46),
                    ColorPalettes.informInverseColors.atLevel(SL46)
                ),
                ColorSignalStatusTokens(
                    c.m(L46),
                    ColorPalettes.informPrimaryColors.atLevel(SL46),
                    ColorPalettes.backgroundColors.atLevel(SL46),
                    ColorPalettes.informSurfaceColors.atLevel(SL46),
                    ColorPalettes.informOutlineColors.atLevel(SL46),
                    ColorPalettes.informInverseColors.atLevel(SL46)
                ),
                ColorSignalElementTokens(
                    ColorSignalElementStateTokens(
                        c.m(L50),
                        c.m(L34),
                        c.m(L42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informPrimaryColors.atLevel(SL74),
                        ColorPalettes.informPrimaryColors.atLevel(SL58),
                        ColorPalettes.informPrimaryColors.atLevel(SL66)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.backgroundColors.atLevel(SL66),
                        ColorPalettes.backgroundColors.atLevel(SL50),
                        ColorPalettes.backgroundColors.atLevel(SL58)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informSurfaceColors.atLevel(SL50),
                        ColorPalettes.informSurfaceColors.atLevel(SL34),
                        ColorPalettes.informSurfaceColors.atLevel(SL42)
                    ),
                    ColorSignalElementStateTokens(
                        ColorPalettes.informOutlineColors.atLevel(SL86),
                        ColorPalettes.informOutlineColors.atLevel(SL70),
                        ColorPalettes.informOutlineColors.atLevel(SL78)
                    )
                )
            ),
            Shadows(
                ShadowVariants(
                    c.j(L26, 0.16f),
                    c.j(L26, 0.16f)
                ),
                ShadowVariants(
                    c.j(L26, 0.32f),
                    c.j(L26, 0.08f)
                ),
                c.j(L26, 0.16f)
            )
        )
    )
}
