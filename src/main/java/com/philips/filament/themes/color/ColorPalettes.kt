/*
 * Defines fixed colour tables for a theme together with the lookups that read them. Tables keyed
 * by DlsInformColorLevel are plain maps holding one colour per level, and they are read through
 * the atLevel extension. Tables keyed by DlsColorLevel are wrapped in DlsBaseColorLevels, where
 * every level carries a base colour and a neutral colour read through baseOf and neutralOf. Each
 * lookup copies the stored colour with the alpha the caller passes, and a level with no entry
 * yields the shared transparent value instead of null or an exception. All tables are built once,
 * when the object is first used, and are only read afterwards.
 */
package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object: the JVM creates its single instance on first access and runs every property
 * initialiser at that point in declaration order. All tables, including every Color.hsl
 * computation, are therefore evaluated together once and then shared by all callers. Since atLevel
 * is declared inside this object as a member extension, it can only be called where ColorPalettes
 * is available as a receiver, for instance in code within the object or inside with(ColorPalettes)
 * { ... }.
 */
object ColorPalettes {

    // Base colour of one colour level together with its neutral counterpart.
    data class ColorLevelValues(val base: Color, val neutral: Color)

    /**
     * Fallback colour for every lookup that finds no entry. The literal fits in an Int, so it goes
     * through Compose's Color(Int) overload, whose ARGB layout leaves zero in the alpha byte. The
     * fallback branch returns it unchanged, so the alpha argument has no effect on a missing
     * level: atLevel(level, 1f) for an absent key still yields alpha 0. A stored black copied with
     * alpha 0f, such as SL00 or L00 at 0f, packs to the same value and compares equal to this one,
     * so equality with transparent alone cannot show that a level was missing.
     */
    val transparent = Color(0x00000000)
    private val Shade = Color(0xff0b5ed7)

    /**
     * Public table of one opaque colour per DlsInformColorLevel key: 27 keys, with SL00 and SL100
     * at the ends and SL02 to SL98 in steps of four between them. Every literal has ff in its top
     * (alpha) byte, so the stored colours are fully opaque and atLevel sets whatever alpha it is
     * given. SL00 holds black and SL100 holds white. Example:
     * informPrimaryColors.atLevel(DlsInformColorLevel.SL50, 0.5f) finds 0xff007ab8 and returns the
     * same red, green and blue with alpha 0.5.
     */
    val informPrimaryColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff000a0f),
        DlsInformColorLevel.SL06 to Color(0xff001b29),
        DlsInformColorLevel.SL10 to Color(0xff002538),
        DlsInformColorLevel.SL14 to Color(0xff003047),
        DlsInformColorLevel.SL18 to Color(0xff003652),
        DlsInformColorLevel.SL22 to Color(0xff004161),
        DlsInformColorLevel.SL26 to Color(0xff00476b),
        DlsInformColorLevel.SL30 to Color(0xff00527a),
        DlsInformColorLevel.SL34 to Color(0xff005885),
        DlsInformColorLevel.SL38 to Color(0xff005f8f),
        DlsInformColorLevel.SL42 to Color(0xff00699e),
        DlsInformColorLevel.SL46 to Color(0xff0070a8),
        DlsInformColorLevel.SL50 to Color(0xff007ab8),
        DlsInformColorLevel.SL54 to Color(0xff0085c7),
        DlsInformColorLevel.SL58 to Color(0xff008bd1),
        DlsInformColorLevel.SL62 to Color(0xff0096e0),
        DlsInformColorLevel.SL66 to Color(0xff00a0f0),
        DlsInformColorLevel.SL70 to Color(0xff05acff),
        DlsInformColorLevel.SL74 to Color(0xff29b8ff),
        DlsInformColorLevel.SL78 to Color(0xff4dc3ff),
        DlsInformColorLevel.SL82 to Color(0xff70cfff),
        DlsInformColorLevel.SL86 to Color(0xff8fdaff),
        DlsInformColorLevel.SL90 to Color(0xffade4ff),
        DlsInformColorLevel.SL94 to Color(0xffcceeff),
        DlsInformColorLevel.SL98 to Color(0xfff1fafe),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Same 27-key layout as the other DlsInformColorLevel tables. Because it is a public Map, it
     * can also be read directly with backgroundColors[level], which returns null for an absent key
     * and keeps the stored full alpha. atLevel adds the transparent fallback and the alpha
     * override on top of that plain lookup. Example: backgroundColors[DlsInformColorLevel.SL10] is
     * 0xff072900 at alpha 1, and backgroundColors.atLevel(DlsInformColorLevel.SL10, 0.2f) is the
     * same colour at alpha 0.2.
     */
    val backgroundColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff020a00),
        DlsInformColorLevel.SL06 to Color(0xff051f00),
        DlsInformColorLevel.SL10 to Color(0xff072900),
        DlsInformColorLevel.SL14 to Color(0xff093300),
        DlsInformColorLevel.SL18 to Color(0xff0c4700),
        DlsInformColorLevel.SL22 to Color(0xff0d4d00),
        DlsInformColorLevel.SL26 to Color(0xff0e5700),
        DlsInformColorLevel.SL30 to Color(0xff106100),
        DlsInformColorLevel.SL34 to Color(0xff126b00),
        DlsInformColorLevel.SL38 to Color(0xff147500),
        DlsInformColorLevel.SL42 to Color(0xff147a00),
        DlsInformColorLevel.SL46 to Color(0xff178a00),
        DlsInformColorLevel.SL50 to Color(0xff188f00),
        DlsInformColorLevel.SL54 to Color(0xff1a9900),
        DlsInformColorLevel.SL58 to Color(0xff1ba300),
        DlsInformColorLevel.SL62 to Color(0xff1dad00),
        DlsInformColorLevel.SL66 to Color(0xff1fbd00),
        DlsInformColorLevel.SL70 to Color(0xff21c700),
        DlsInformColorLevel.SL74 to Color(0xff23d100),
        DlsInformColorLevel.SL78 to Color(0xff25e000),
        DlsInformColorLevel.SL82 to Color(0xff28f000),
        DlsInformColorLevel.SL86 to Color(0xff3cff14),
        DlsInformColorLevel.SL90 to Color(0xffa6ff94),
        DlsInformColorLevel.SL94 to Color(0xffe5ffe0),
        DlsInformColorLevel.SL98 to Color(0xffe5ffe0),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * The tables keyed by DlsInformColorLevel are independent of each other, and the same key
     * picks a different colour in each. Which map a caller reads decides the colour; the key only
     * picks the step. For SL50 this map holds 0xff8a7300, while informPrimaryColors holds
     * 0xff007ab8. The two end keys agree across all twelve such maps, which store 0xff000000 at
     * SL00 and 0xffffffff at SL100, so at those two keys the choice of table does not change the
     * result.
     */
    val informInverseColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff0a0900),
        DlsInformColorLevel.SL06 to Color(0xff1f1a00),
        DlsInformColorLevel.SL10 to Color(0xff292200),
        DlsInformColorLevel.SL14 to Color(0xff332b00),
        DlsInformColorLevel.SL18 to Color(0xff3d3300),
        DlsInformColorLevel.SL22 to Color(0xff473c00),
        DlsInformColorLevel.SL26 to Color(0xff524400),
        DlsInformColorLevel.SL30 to Color(0xff574800),
        DlsInformColorLevel.SL34 to Color(0xff615100),
        DlsInformColorLevel.SL38 to Color(0xff6b5900),
        DlsInformColorLevel.SL42 to Color(0xff756200),
        DlsInformColorLevel.SL46 to Color(0xff806a00),
        DlsInformColorLevel.SL50 to Color(0xff8a7300),
        DlsInformColorLevel.SL54 to Color(0xff947b00),
        DlsInformColorLevel.SL58 to Color(0xff9e8400),
        DlsInformColorLevel.SL62 to Color(0xffa88c00),
        DlsInformColorLevel.SL66 to Color(0xffb39500),
        DlsInformColorLevel.SL70 to Color(0xffbd9d00),
        DlsInformColorLevel.SL74 to Color(0xffccaa00),
        DlsInformColorLevel.SL78 to Color(0xffdbb700),
        DlsInformColorLevel.SL82 to Color(0xffe6bf00),
        DlsInformColorLevel.SL86 to Color(0xfff5cc00),
        DlsInformColorLevel.SL90 to Color(0xffffdc2e),
        DlsInformColorLevel.SL94 to Color(0xffffeb85),
        DlsInformColorLevel.SL98 to Color(0xfffff7d1),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * atLevel replaces alpha rather than scaling it. Because every entry here is stored at full
     * alpha, replacing and scaling give the same result for this table. A stored colour with alpha
     * below ff, however, would be raised back to 1 by atLevel(level) with its default alpha of 1f.
     * Example: informSurfaceColors.atLevel(DlsInformColorLevel.SL62, 0.12f) takes 0xffff5500 and
     * returns it at alpha 0.12, while atLevel(DlsInformColorLevel.SL62) returns a colour equal to
     * the stored one.
     */
    val informSurfaceColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff0f0500),
        DlsInformColorLevel.SL06 to Color(0xff2e0f00),
        DlsInformColorLevel.SL10 to Color(0xff421600),
        DlsInformColorLevel.SL14 to Color(0xff521b00),
        DlsInformColorLevel.SL18 to Color(0xff612000),
        DlsInformColorLevel.SL22 to Color(0xff6b2400),
        DlsInformColorLevel.SL26 to Color(0xff7a2900),
        DlsInformColorLevel.SL30 to Color(0xff8a2e00),
        DlsInformColorLevel.SL34 to Color(0xff943100),
        DlsInformColorLevel.SL38 to Color(0xffa33600),
        DlsInformColorLevel.SL42 to Color(0xffb33b00),
        DlsInformColorLevel.SL46 to Color(0xffc24100),
        DlsInformColorLevel.SL50 to Color(0xffd14600),
        DlsInformColorLevel.SL54 to Color(0xffe04b00),
        DlsInformColorLevel.SL58 to Color(0xffeb4e00),
        DlsInformColorLevel.SL62 to Color(0xffff5500),
        DlsInformColorLevel.SL66 to Color(0xffff6d24),
        DlsInformColorLevel.SL70 to Color(0xffff7e3d),
        DlsInformColorLevel.SL74 to Color(0xffff925c),
        DlsInformColorLevel.SL78 to Color(0xffffa375),
        DlsInformColorLevel.SL82 to Color(0xffffb18a),
        DlsInformColorLevel.SL86 to Color(0xffffc2a3),
        DlsInformColorLevel.SL90 to Color(0xffffd3bd),
        DlsInformColorLevel.SL94 to Color(0xffffe4d6),
        DlsInformColorLevel.SL98 to Color(0xfffff5f0),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Keys in a mapOf literal must stay unique: if the same level were listed twice, mapOf would
     * keep only the last pair, with no error, and the earlier colour would be lost. To add or
     * change a level, edit the single matching entry. Lookups match keys by equality, so
     * atLevel(DlsInformColorLevel.SL14) here resolves to 0xff610010 at alpha 1, and
     * atLevel(DlsInformColorLevel.SL86, 0.4f) resolves to 0xffffbdc8 at alpha 0.4.
     */
    val informOutlineColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff140003),
        DlsInformColorLevel.SL06 to Color(0xff380009),
        DlsInformColorLevel.SL10 to Color(0xff4d000d),
        DlsInformColorLevel.SL14 to Color(0xff610010),
        DlsInformColorLevel.SL18 to Color(0xff700013),
        DlsInformColorLevel.SL22 to Color(0xff800015),
        DlsInformColorLevel.SL26 to Color(0xff8f0018),
        DlsInformColorLevel.SL30 to Color(0xff99001a),
        DlsInformColorLevel.SL34 to Color(0xffa8001c),
        DlsInformColorLevel.SL38 to Color(0xffb8001f),
        DlsInformColorLevel.SL42 to Color(0xffc70021),
        DlsInformColorLevel.SL46 to Color(0xffdb0025),
        DlsInformColorLevel.SL50 to Color(0xffeb0027),
        DlsInformColorLevel.SL54 to Color(0xfffa002a),
        DlsInformColorLevel.SL58 to Color(0xffff2e51),
        DlsInformColorLevel.SL62 to Color(0xffff4d6a),
        DlsInformColorLevel.SL66 to Color(0xffff617b),
        DlsInformColorLevel.SL70 to Color(0xffff758c),
        DlsInformColorLevel.SL74 to Color(0xffff8a9d),
        DlsInformColorLevel.SL78 to Color(0xffff99aa),
        DlsInformColorLevel.SL82 to Color(0xffffadbb),
        DlsInformColorLevel.SL86 to Color(0xffffbdc8),
        DlsInformColorLevel.SL90 to Color(0xffffd1d9),
        DlsInformColorLevel.SL94 to Color(0xffffe0e5),
        DlsInformColorLevel.SL98 to Color(0xfffff5f7),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private to ColorPalettes, so code outside the object cannot name this map; only members
     * declared inside the object can read it. It follows the same 27-key layout and opaque
     * literals as the public tables. Read through atLevel, DlsInformColorLevel.SL26 yields
     * 0xff334d00 at alpha 1, and DlsInformColorLevel.SL98 with alpha 0.5f yields 0xffecffc7 at
     * alpha 0.5.
     */
    private val informErrorColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff070a00),
        DlsInformColorLevel.SL06 to Color(0xff111a00),
        DlsInformColorLevel.SL10 to Color(0xff1b2900),
        DlsInformColorLevel.SL14 to Color(0xff1f2e00),
        DlsInformColorLevel.SL18 to Color(0xff253800),
        DlsInformColorLevel.SL22 to Color(0xff2c4200),
        DlsInformColorLevel.SL26 to Color(0xff334d00),
        DlsInformColorLevel.SL30 to Color(0xff365200),
        DlsInformColorLevel.SL34 to Color(0xff3d5c00),
        DlsInformColorLevel.SL38 to Color(0xff446600),
        DlsInformColorLevel.SL42 to Color(0xff476b00),
        DlsInformColorLevel.SL46 to Color(0xff4e7500),
        DlsInformColorLevel.SL50 to Color(0xff558000),
        DlsInformColorLevel.SL54 to Color(0xff5c8a00),
        DlsInformColorLevel.SL58 to Color(0xff639400),
        DlsInformColorLevel.SL62 to Color(0xff699e00),
        DlsInformColorLevel.SL66 to Color(0xff70a800),
        DlsInformColorLevel.SL70 to Color(0xff77b300),
        DlsInformColorLevel.SL74 to Color(0xff7ebd00),
        DlsInformColorLevel.SL78 to Color(0xff88cc00),
        DlsInformColorLevel.SL82 to Color(0xff8fd600),
        DlsInformColorLevel.SL86 to Color(0xff99e600),
        DlsInformColorLevel.SL90 to Color(0xffa0f000),
        DlsInformColorLevel.SL94 to Color(0xffbeff3d),
        DlsInformColorLevel.SL98 to Color(0xffecffc7),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private table keyed by DlsInformColorLevel. errorPalette and errorLevels below are separate
     * DlsBaseColorLevels tables keyed by DlsColorLevel, and their colours are not tied to this
     * map. atLevel only accepts a DlsInformColorLevel, so code holding a DlsColorLevel has to go
     * through baseOf or neutralOf on one of those tables instead. Example:
     * atLevel(DlsInformColorLevel.SL58) here gives 0xff009933 at alpha 1.
     */
    private val errorColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff000a03),
        DlsInformColorLevel.SL06 to Color(0xff001f0a),
        DlsInformColorLevel.SL10 to Color(0xff00290e),
        DlsInformColorLevel.SL14 to Color(0xff003311),
        DlsInformColorLevel.SL18 to Color(0xff003d14),
        DlsInformColorLevel.SL22 to Color(0xff004718),
        DlsInformColorLevel.SL26 to Color(0xff004d1a),
        DlsInformColorLevel.SL30 to Color(0xff00571d),
        DlsInformColorLevel.SL34 to Color(0xff006120),
        DlsInformColorLevel.SL38 to Color(0xff006b24),
        DlsInformColorLevel.SL42 to Color(0xff007025),
        DlsInformColorLevel.SL46 to Color(0xff007a29),
        DlsInformColorLevel.SL50 to Color(0xff008a2e),
        DlsInformColorLevel.SL54 to Color(0xff008f30),
        DlsInformColorLevel.SL58 to Color(0xff009933),
        DlsInformColorLevel.SL62 to Color(0xff00a336),
        DlsInformColorLevel.SL66 to Color(0xff00ad3a),
        DlsInformColorLevel.SL70 to Color(0xff00bd3f),
        DlsInformColorLevel.SL74 to Color(0xff00c742),
        DlsInformColorLevel.SL78 to Color(0xff00d146),
        DlsInformColorLevel.SL82 to Color(0xff00e04b),
        DlsInformColorLevel.SL86 to Color(0xff00f050),
        DlsInformColorLevel.SL90 to Color(0xff0fff5f),
        DlsInformColorLevel.SL94 to Color(0xff9effbe),
        DlsInformColorLevel.SL98 to Color(0xffe0ffeb),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private, with the same 27-key layout. atLevel reads it with an ordinary map lookup followed
     * by a null-safe copy. A key stored here returns its colour with the requested alpha:
     * DlsInformColorLevel.SL50 gives 0xff00856f, and DlsInformColorLevel.SL94 at 0.3f gives
     * 0xff80ffea at alpha 0.3. A key without an entry skips the copy and lands on the elvis
     * branch, which returns transparent.
     */
    private val informHoverColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff000a09),
        DlsInformColorLevel.SL06 to Color(0xff001a15),
        DlsInformColorLevel.SL10 to Color(0xff002922),
        DlsInformColorLevel.SL14 to Color(0xff00332b),
        DlsInformColorLevel.SL18 to Color(0xff003d33),
        DlsInformColorLevel.SL22 to Color(0xff004237),
        DlsInformColorLevel.SL26 to Color(0xff004d40),
        DlsInformColorLevel.SL30 to Color(0xff005748),
        DlsInformColorLevel.SL34 to Color(0xff006151),
        DlsInformColorLevel.SL38 to Color(0xff006655),
        DlsInformColorLevel.SL42 to Color(0xff00705e),
        DlsInformColorLevel.SL46 to Color(0xff007a66),
        DlsInformColorLevel.SL50 to Color(0xff00856f),
        DlsInformColorLevel.SL54 to Color(0xff008f77),
        DlsInformColorLevel.SL58 to Color(0xff009980),
        DlsInformColorLevel.SL62 to Color(0xff009e84),
        DlsInformColorLevel.SL66 to Color(0xff00ad91),
        DlsInformColorLevel.SL70 to Color(0xff00b899),
        DlsInformColorLevel.SL74 to Color(0xff00c2a2),
        DlsInformColorLevel.SL78 to Color(0xff00ccaa),
        DlsInformColorLevel.SL82 to Color(0xff00dbb7),
        DlsInformColorLevel.SL86 to Color(0xff00f5cc),
        DlsInformColorLevel.SL90 to Color(0xff00fad0),
        DlsInformColorLevel.SL94 to Color(0xff80ffea),
        DlsInformColorLevel.SL98 to Color(0xffd6fff8),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Literals such as 0xff000624 exceed the Int range because their top bit is set, so Kotlin
     * types them as Long and they go through Compose's Color(Long) overload, which reads the low
     * 32 bits as ARGB. transparent, written as 0x00000000, fits in an Int and uses Color(Int)
     * instead. Both overloads use the same ARGB order, so in either case the first pair of hex
     * digits is alpha. Example: atLevel(DlsInformColorLevel.SL34) here gives 0xff002bff.
     */
    private val containerColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff000624),
        DlsInformColorLevel.SL06 to Color(0xff000e52),
        DlsInformColorLevel.SL10 to Color(0xff001475),
        DlsInformColorLevel.SL14 to Color(0xff00188f),
        DlsInformColorLevel.SL18 to Color(0xff001ba3),
        DlsInformColorLevel.SL22 to Color(0xff001fbd),
        DlsInformColorLevel.SL26 to Color(0xff0023d1),
        DlsInformColorLevel.SL30 to Color(0xff0026e6),
        DlsInformColorLevel.SL34 to Color(0xff002bff),
        DlsInformColorLevel.SL38 to Color(0xff143cff),
        DlsInformColorLevel.SL42 to Color(0xff294dff),
        DlsInformColorLevel.SL46 to Color(0xff3859ff),
        DlsInformColorLevel.SL50 to Color(0xff4766ff),
        DlsInformColorLevel.SL54 to Color(0xff526fff),
        DlsInformColorLevel.SL58 to Color(0xff617bff),
        DlsInformColorLevel.SL62 to Color(0xff6b84ff),
        DlsInformColorLevel.SL66 to Color(0xff7a91ff),
        DlsInformColorLevel.SL70 to Color(0xff8a9dff),
        DlsInformColorLevel.SL74 to Color(0xff94a6ff),
        DlsInformColorLevel.SL78 to Color(0xffa3b3ff),
        DlsInformColorLevel.SL82 to Color(0xffb3bfff),
        DlsInformColorLevel.SL86 to Color(0xffc2ccff),
        DlsInformColorLevel.SL90 to Color(0xffd1d9ff),
        DlsInformColorLevel.SL94 to Color(0xffe0e5ff),
        DlsInformColorLevel.SL98 to Color(0xfff5f7ff),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private table. Colours built from these literals are in the sRGB colour space. The
     * copy(alpha = …) call in atLevel keeps the colour space and the red, green and blue
     * components, changing only alpha. Example: atLevel(DlsInformColorLevel.SL34, 0.6f) gives
     * 0xff5300fa at alpha 0.6. atLevel(DlsInformColorLevel.SL100) gives white at full alpha,
     * identical to the SL100 entry of every other DlsInformColorLevel table.
     */
    private val disabledColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff0e0029),
        DlsInformColorLevel.SL06 to Color(0xff1b0052),
        DlsInformColorLevel.SL10 to Color(0xff250070),
        DlsInformColorLevel.SL14 to Color(0xff2e008a),
        DlsInformColorLevel.SL18 to Color(0xff3600a3),
        DlsInformColorLevel.SL22 to Color(0xff3f00bd),
        DlsInformColorLevel.SL26 to Color(0xff4600d1),
        DlsInformColorLevel.SL30 to Color(0xff4d00e6),
        DlsInformColorLevel.SL34 to Color(0xff5300fa),
        DlsInformColorLevel.SL38 to Color(0xff661aff),
        DlsInformColorLevel.SL42 to Color(0xff742eff),
        DlsInformColorLevel.SL46 to Color(0xff7e3dff),
        DlsInformColorLevel.SL50 to Color(0xff884dff),
        DlsInformColorLevel.SL54 to Color(0xff8f57ff),
        DlsInformColorLevel.SL58 to Color(0xff9966ff),
        DlsInformColorLevel.SL62 to Color(0xffa375ff),
        DlsInformColorLevel.SL66 to Color(0xffaa80ff),
        DlsInformColorLevel.SL70 to Color(0xffb48fff),
        DlsInformColorLevel.SL74 to Color(0xffbb99ff),
        DlsInformColorLevel.SL78 to Color(0xffc5a8ff),
        DlsInformColorLevel.SL82 to Color(0xffcfb8ff),
        DlsInformColorLevel.SL86 to Color(0xffdac7ff),
        DlsInformColorLevel.SL90 to Color(0xffe4d6ff),
        DlsInformColorLevel.SL94 to Color(0xffeee5ff),
        DlsInformColorLevel.SL98 to Color(0xfff8f5ff),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private table with the same layout. Each level maps to exactly one stored colour, so a read
     * is one map lookup followed by at most one copy, and no value is interpolated from
     * neighbouring levels. Example: atLevel(DlsInformColorLevel.SL54) gives 0xffd000fa, and
     * atLevel(DlsInformColorLevel.SL74, 0.25f) gives 0xffeb85ff at alpha 0.25.
     */
    private val informMagentaColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff110014),
        DlsInformColorLevel.SL06 to Color(0xff2f0038),
        DlsInformColorLevel.SL10 to Color(0xff40004d),
        DlsInformColorLevel.SL14 to Color(0xff510061),
        DlsInformColorLevel.SL18 to Color(0xff5d0070),
        DlsInformColorLevel.SL22 to Color(0xff6a0080),
        DlsInformColorLevel.SL26 to Color(0xff77008f),
        DlsInformColorLevel.SL30 to Color(0xff7f0099),
        DlsInformColorLevel.SL34 to Color(0xff8c00a8),
        DlsInformColorLevel.SL38 to Color(0xff9d00bd),
        DlsInformColorLevel.SL42 to Color(0xffa600c7),
        DlsInformColorLevel.SL46 to Color(0xffb700db),
        DlsInformColorLevel.SL50 to Color(0xffc300eb),
        DlsInformColorLevel.SL54 to Color(0xffd000fa),
        DlsInformColorLevel.SL58 to Color(0xffdb29ff),
        DlsInformColorLevel.SL62 to Color(0xffe047ff),
        DlsInformColorLevel.SL66 to Color(0xffe45cff),
        DlsInformColorLevel.SL70 to Color(0xffe770ff),
        DlsInformColorLevel.SL74 to Color(0xffeb85ff),
        DlsInformColorLevel.SL78 to Color(0xffee99ff),
        DlsInformColorLevel.SL82 to Color(0xfff1a8ff),
        DlsInformColorLevel.SL86 to Color(0xfff4bdff),
        DlsInformColorLevel.SL90 to Color(0xfff7d1ff),
        DlsInformColorLevel.SL94 to Color(0xfffae0ff),
        DlsInformColorLevel.SL98 to Color(0xfffcf0ff),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * Private table, the last of the DlsInformColorLevel maps. Like the others, it stores 27
     * opaque colours running from black at SL00 to white at SL100. Example:
     * atLevel(DlsInformColorLevel.SL58) gives 0xffff05ac at alpha 1.
     * atLevel(DlsInformColorLevel.SL30, 0f) gives 0xff940063 with alpha 0, which is invisible yet
     * not equal to transparent, because its red and blue are not zero.
     */
    private val informPinkColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xff000000),
        DlsInformColorLevel.SL02 to Color(0xff1a0011),
        DlsInformColorLevel.SL06 to Color(0xff330022),
        DlsInformColorLevel.SL10 to Color(0xff470030),
        DlsInformColorLevel.SL14 to Color(0xff57003a),
        DlsInformColorLevel.SL18 to Color(0xff6b0047),
        DlsInformColorLevel.SL22 to Color(0xff75004e),
        DlsInformColorLevel.SL26 to Color(0xff850058),
        DlsInformColorLevel.SL30 to Color(0xff940063),
        DlsInformColorLevel.SL34 to Color(0xffa3006d),
        DlsInformColorLevel.SL38 to Color(0xffb30077),
        DlsInformColorLevel.SL42 to Color(0xffbd007e),
        DlsInformColorLevel.SL46 to Color(0xffcc0088),
        DlsInformColorLevel.SL50 to Color(0xffe00096),
        DlsInformColorLevel.SL54 to Color(0xffeb009c),
        DlsInformColorLevel.SL58 to Color(0xffff05ac),
        DlsInformColorLevel.SL62 to Color(0xffff38bd),
        DlsInformColorLevel.SL66 to Color(0xffff57c7),
        DlsInformColorLevel.SL70 to Color(0xffff6bce),
        DlsInformColorLevel.SL74 to Color(0xffff7ad3),
        DlsInformColorLevel.SL78 to Color(0xffff8fda),
        DlsInformColorLevel.SL82 to Color(0xffffa3e0),
        DlsInformColorLevel.SL86 to Color(0xffffb8e7),
        DlsInformColorLevel.SL90 to Color(0xffffccee),
        DlsInformColorLevel.SL94 to Color(0xffffe0f5),
        DlsInformColorLevel.SL98 to Color(0xfffff0fa),
        DlsInformColorLevel.SL100 to Color(0xffffffff)
    )

    /**
     * First of the DlsBaseColorLevels tables, keyed by DlsColorLevel with the same 27-step layout:
     * L00, then L02 to L98 in fours, then L100. Bases are opaque hex literals. Neutrals come from
     * Color.hsl, which takes hue in degrees and saturation and lightness as fractions from 0 to 1.
     * Here every neutral keeps saturation 0.16, while hue moves from 213 to 205 and lightness
     * climbs from 0 to 0.91. L00 and L100 use black and white literals in both columns. Example:
     * baseOf(DlsColorLevel.L50, 0.3f) gives 0xff0072db at alpha 0.3, and
     * neutralOf(DlsColorLevel.L50) gives hsl(209, 0.16, 0.43) at alpha 1.
     */
    val primaryLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff000914), Color.hsl(213f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff001733), Color.hsl(213f, 0.16f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff00244d), Color.hsl(213f, 0.16f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff002b5c), Color.hsl(212f, 0.16f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff00326b), Color.hsl(212f, 0.16f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff003b7a), Color.hsl(212f, 0.16f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff00438a), Color.hsl(211f, 0.16f, 0.24f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff004a99), Color.hsl(211f, 0.16f, 0.27f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff0052a3), Color.hsl(211f, 0.16f, 0.31f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff0059b3), Color.hsl(210f, 0.16f, 0.34f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff0061c2), Color.hsl(210f, 0.16f, 0.37f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff006cd1), Color.hsl(210f, 0.16f, 0.4f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xff0072db), Color.hsl(209f, 0.16f, 0.43f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xff007cf0), Color.hsl(209f, 0.16f, 0.46f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xff0085fa), Color.hsl(209f, 0.16f, 0.5f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xff1492ff), Color.hsl(208f, 0.16f, 0.53f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xff2e9dff), Color.hsl(208f, 0.16f, 0.57f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xff3da8ff), Color.hsl(208f, 0.16f, 0.6f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xff57b3ff), Color.hsl(207f, 0.16f, 0.64f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xff70bfff), Color.hsl(207f, 0.16f, 0.68f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xff8accff), Color.hsl(207f, 0.16f, 0.72f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xff9ed5ff), Color.hsl(206f, 0.16f, 0.77f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffb8e0ff), Color.hsl(206f, 0.16f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffd1ecff), Color.hsl(206f, 0.16f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfff0f9ff), Color.hsl(205f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Neutrals here keep saturation 0.1, while hue rises from 172 to 180 and lightness rises from
     * 0 to 0.91. An HSL lightness of 0 is black whatever the hue or saturation, so the L02
     * neutral, hsl(172, 0.1, 0), comes out the same black as the L00 literal. The same holds for
     * every table below whose L02 neutral is built with Color.hsl. Example:
     * neutralOf(DlsColorLevel.L90, 0.8f) gives hsl(179, 0.1, 0.8) at alpha 0.8, and
     * baseOf(DlsColorLevel.L90) gives 0xffa5e9e7.
     */
    val onPrimaryLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff030c0b), Color.hsl(172f, 0.1f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff071d1a), Color.hsl(172f, 0.1f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff0a2925), Color.hsl(172f, 0.1f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff0c312d), Color.hsl(173f, 0.1f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff0e3934), Color.hsl(173f, 0.1f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff10413c), Color.hsl(173f, 0.1f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff134e48), Color.hsl(174f, 0.1f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff15564f), Color.hsl(174f, 0.1f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff175e58), Color.hsl(174f, 0.1f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff196660), Color.hsl(175f, 0.1f, 0.31f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff1c6e67), Color.hsl(175f, 0.1f, 0.34f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff1e7670), Color.hsl(175f, 0.1f, 0.37f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xff21837c), Color.hsl(176f, 0.1f, 0.4f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xff238b84), Color.hsl(176f, 0.1f, 0.43f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xff25938d), Color.hsl(176f, 0.1f, 0.46f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xff289f99), Color.hsl(177f, 0.1f, 0.5f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xff2baba5), Color.hsl(177f, 0.1f, 0.53f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xff2db4af), Color.hsl(177f, 0.1f, 0.57f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xff30c0bb), Color.hsl(178f, 0.1f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xff33ccc7), Color.hsl(178f, 0.1f, 0.66f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xff5cd6d4), Color.hsl(178f, 0.1f, 0.71f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xff81dfde), Color.hsl(179f, 0.1f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffa5e9e7), Color.hsl(179f, 0.1f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffcaf2f2), Color.hsl(179f, 0.1f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xffebfafa), Color.hsl(180f, 0.1f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Base and neutral are stored side by side and are not derived from each other. Neither baseOf
     * nor neutralOf computes one from the other at runtime, so editing a base literal leaves its
     * neutral untouched. Here the neutrals use saturation 0.15, with hue moving from 145 to 153.
     * Example: baseOf(DlsColorLevel.L62, 0.5f) gives 0xff07a254 at alpha 0.5, and
     * neutralOf(DlsColorLevel.L62) gives hsl(150, 0.15, 0.48).
     */
    val secondaryLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff000a04), Color.hsl(145f, 0.15f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff011d0d), Color.hsl(145f, 0.15f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff022712), Color.hsl(145f, 0.15f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff023116), Color.hsl(146f, 0.15f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff023b1b), Color.hsl(146f, 0.15f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff034520), Color.hsl(146f, 0.15f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff034e25), Color.hsl(147f, 0.15f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff04582a), Color.hsl(147f, 0.15f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff046230), Color.hsl(147f, 0.15f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff046c35), Color.hsl(148f, 0.15f, 0.3f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff057137), Color.hsl(148f, 0.15f, 0.33f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff057a3e), Color.hsl(148f, 0.15f, 0.36f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xff068443), Color.hsl(149f, 0.15f, 0.39f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xff068e48), Color.hsl(149f, 0.15f, 0.42f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xff06984f), Color.hsl(149f, 0.15f, 0.45f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xff07a254), Color.hsl(150f, 0.15f, 0.48f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xff07b05c), Color.hsl(150f, 0.15f, 0.52f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xff13b969), Color.hsl(150f, 0.15f, 0.57f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xff22c375), Color.hsl(151f, 0.15f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xff25d07d), Color.hsl(151f, 0.15f, 0.65f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xff40dd94), Color.hsl(151f, 0.15f, 0.7f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xff70e6af), Color.hsl(152f, 0.15f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xff82f2be), Color.hsl(152f, 0.15f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffa7fbd5), Color.hsl(152f, 0.15f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xffe2fef1), Color.hsl(153f, 0.15f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Read like every other DlsBaseColorLevels table: baseOf returns the hex column and neutralOf
     * returns the hsl column. Neutrals keep saturation 0.14, while hue falls from 86 to 78 and
     * lightness rises to 0.9 at L98. Example: baseOf(DlsColorLevel.L98) gives 0xfff0fcd4 at alpha
     * 1, and neutralOf(DlsColorLevel.L98, 0.5f) gives hsl(78, 0.14, 0.9) at alpha 0.5.
     */
    val neutralPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff060a01), Color.hsl(86f, 0.14f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff0e1802), Color.hsl(86f, 0.14f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff172603), Color.hsl(86f, 0.14f, 0.08f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff1d3003), Color.hsl(85f, 0.14f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff233904), Color.hsl(85f, 0.14f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff2a4305), Color.hsl(85f, 0.14f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff304c05), Color.hsl(84f, 0.14f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff365606), Color.hsl(84f, 0.14f, 0.24f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff3a5b06), Color.hsl(84f, 0.14f, 0.27f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff406407), Color.hsl(83f, 0.14f, 0.3f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff476e08), Color.hsl(83f, 0.14f, 0.33f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff4f7708), Color.hsl(83f, 0.14f, 0.35f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xff558109), Color.hsl(82f, 0.14f, 0.38f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xff5b8a0a), Color.hsl(82f, 0.14f, 0.42f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xff64940a), Color.hsl(82f, 0.14f, 0.45f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xff6a9d0b), Color.hsl(81f, 0.14f, 0.48f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xff71a70c), Color.hsl(81f, 0.14f, 0.51f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xff7eb215), Color.hsl(81f, 0.14f, 0.55f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xff87ba21), Color.hsl(80f, 0.14f, 0.6f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xff91c723), Color.hsl(80f, 0.14f, 0.64f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xff9dd425), Color.hsl(80f, 0.14f, 0.69f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xffafdf49), Color.hsl(79f, 0.14f, 0.74f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffc0ec5f), Color.hsl(79f, 0.14f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffd5f788), Color.hsl(79f, 0.14f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfff0fcd4), Color.hsl(78f, 0.14f, 0.9f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * DlsBaseColorLevels is a data class, so equals, hashCode and toString include its colors map
     * even though that property is private. Two tables built from equal maps therefore compare
     * equal, and printing a table lists every entry. Neutrals here keep saturation 0.16, while hue
     * rises from 34 to 42. Example: baseOf(DlsColorLevel.L82) gives 0xffffb81f, and
     * neutralOf(DlsColorLevel.L30, 0.7f) gives hsl(36, 0.16, 0.25) at alpha 0.7.
     */
    val neutralVariantPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff0f0900), Color.hsl(34f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff241400), Color.hsl(34f, 0.16f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff331e00), Color.hsl(34f, 0.16f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff422700), Color.hsl(35f, 0.16f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff4d2d00), Color.hsl(35f, 0.16f, 0.17f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff573400), Color.hsl(35f, 0.16f, 0.2f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff613a00), Color.hsl(36f, 0.16f, 0.23f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff6b4000), Color.hsl(36f, 0.16f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff754800), Color.hsl(36f, 0.16f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff804f00), Color.hsl(37f, 0.16f, 0.31f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff8f5800), Color.hsl(37f, 0.16f, 0.34f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff996100), Color.hsl(37f, 0.16f, 0.37f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xffa36700), Color.hsl(38f, 0.16f, 0.4f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xffad6e00), Color.hsl(38f, 0.16f, 0.43f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xffb87700), Color.hsl(38f, 0.16f, 0.46f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xffc78100), Color.hsl(39f, 0.16f, 0.5f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xffd18800), Color.hsl(39f, 0.16f, 0.53f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xffdb9200), Color.hsl(39f, 0.16f, 0.58f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xffeb9c00), Color.hsl(40f, 0.16f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xfffaa700), Color.hsl(40f, 0.16f, 0.66f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xffffb81f), Color.hsl(40f, 0.16f, 0.7f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xffffc64d), Color.hsl(41f, 0.16f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffffd885), Color.hsl(41f, 0.16f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffffe8b3), Color.hsl(41f, 0.16f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfffff6e0), Color.hsl(42f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Separate from errorLevels below and from the private errorColors map. Each holds its own
     * colours and nothing links them, so the table a caller names decides the result. Neutrals
     * keep saturation 0.16, with hue moving from 22 to 30. Example: baseOf(DlsColorLevel.L66)
     * gives 0xfffa7000 at alpha 1, whereas errorLevels.baseOf(DlsColorLevel.L66) gives 0xfff46796.
     * neutralOf(DlsColorLevel.L66) here gives hsl(27, 0.16, 0.55).
     */
    val errorPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff0f0600), Color.hsl(22f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff290f00), Color.hsl(22f, 0.16f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff3d1700), Color.hsl(22f, 0.16f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff4d1d00), Color.hsl(23f, 0.16f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff5c2300), Color.hsl(23f, 0.16f, 0.17f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff662900), Color.hsl(23f, 0.16f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff752f00), Color.hsl(24f, 0.16f, 0.23f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff853500), Color.hsl(24f, 0.16f, 0.27f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff8f3c00), Color.hsl(24f, 0.16f, 0.3f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff994000), Color.hsl(25f, 0.16f, 0.33f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xffa84600), Color.hsl(25f, 0.16f, 0.36f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xffb34d00), Color.hsl(25f, 0.16f, 0.39f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xffc25400), Color.hsl(26f, 0.16f, 0.42f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xffcc5800), Color.hsl(26f, 0.16f, 0.45f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xffdb6300), Color.hsl(26f, 0.16f, 0.49f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xffeb6a00), Color.hsl(27f, 0.16f, 0.52f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xfffa7000), Color.hsl(27f, 0.16f, 0.55f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xffff7f0f), Color.hsl(27f, 0.16f, 0.59f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xffff9233), Color.hsl(28f, 0.16f, 0.63f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xffffa352), Color.hsl(28f, 0.16f, 0.67f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xffffb36b), Color.hsl(28f, 0.16f, 0.72f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xffffc58f), Color.hsl(29f, 0.16f, 0.76f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffffd5ad), Color.hsl(29f, 0.16f, 0.81f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffffe6cc), Color.hsl(29f, 0.16f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfffff5eb), Color.hsl(30f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Neutrals keep saturation 0.14, while hue falls from 345 to 337, staying inside the 0 to 360
     * hue range that Color.hsl takes. A lookup for a level missing from the map skips both the
     * field read and the copy through the safe calls, then returns transparent whatever alpha is
     * passed. Example: baseOf(DlsColorLevel.L54, 0.9f) gives 0xffef2a68 at alpha 0.9, and
     * neutralOf(DlsColorLevel.L54) gives hsl(341, 0.14, 0.49).
     */
    val errorLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff180207), Color.hsl(345f, 0.14f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff340410), Color.hsl(345f, 0.14f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff4c0618), Color.hsl(345f, 0.14f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff5f071f), Color.hsl(344f, 0.14f, 0.15f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff6d0823), Color.hsl(344f, 0.14f, 0.19f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff7b092a), Color.hsl(344f, 0.14f, 0.22f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff8a0a2e), Color.hsl(343f, 0.14f, 0.26f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff980b33), Color.hsl(343f, 0.14f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xffa60c3b), Color.hsl(343f, 0.14f, 0.32f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xffb40e40), Color.hsl(342f, 0.14f, 0.35f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xffc70f46), Color.hsl(342f, 0.14f, 0.38f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xffd5104f), Color.hsl(342f, 0.14f, 0.42f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xffe41154), Color.hsl(341f, 0.14f, 0.45f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xffef2a68), Color.hsl(341f, 0.14f, 0.49f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xfff1417c), Color.hsl(341f, 0.14f, 0.52f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xfff3598c), Color.hsl(340f, 0.14f, 0.56f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xfff46796), Color.hsl(340f, 0.14f, 0.59f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xfff57aa5), Color.hsl(340f, 0.14f, 0.62f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xfff68db2), Color.hsl(339f, 0.14f, 0.66f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xfff89bbc), Color.hsl(339f, 0.14f, 0.7f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xfff9aeca), Color.hsl(339f, 0.14f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xfffac1d6), Color.hsl(338f, 0.14f, 0.78f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xfffbd0e0), Color.hsl(338f, 0.14f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xfffde3ed), Color.hsl(338f, 0.14f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfffef1f6), Color.hsl(337f, 0.14f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )

    /**
     * Here both columns are computed with Color.hsl: bases use saturation 0.96 with hue moving
     * from 330 to 322, and neutrals use saturation 0.15. Lightness 0 gives black and lightness 1
     * gives white whatever the hue. The L00 base hsl(330, 0.96, 0) and the L100 base hsl(322,
     * 0.96, 1) therefore match the black and white literals in the neutral column at those levels.
     * All these conversions run once, when the object initialises, not on each lookup. Example:
     * baseOf(DlsColorLevel.L50, 0.4f) gives hsl(326, 0.96, 0.45) at alpha 0.4.
     */
    val infoPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color.hsl(330f, 0.96f, 0f), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color.hsl(330f, 0.96f, 0.05f), Color.hsl(330f, 0.15f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color.hsl(330f, 0.96f, 0.11f), Color.hsl(330f, 0.15f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.15f), Color.hsl(330f, 0.15f, 0.11f)),
            DlsColorLevel.L14 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.18f), Color.hsl(329f, 0.15f, 0.15f)),
            DlsColorLevel.L18 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.22f), Color.hsl(329f, 0.15f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.24f), Color.hsl(329f, 0.15f, 0.22f)),
            DlsColorLevel.L26 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.27f), Color.hsl(328f, 0.15f, 0.26f)),
            DlsColorLevel.L30 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.3f), Color.hsl(328f, 0.15f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.33f), Color.hsl(328f, 0.15f, 0.32f)),
            DlsColorLevel.L38 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.36f), Color.hsl(327f, 0.15f, 0.35f)),
            DlsColorLevel.L42 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.39f), Color.hsl(327f, 0.15f, 0.38f)),
            DlsColorLevel.L46 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.42f), Color.hsl(327f, 0.15f, 0.42f)),
            DlsColorLevel.L50 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.45f), Color.hsl(326f, 0.15f, 0.45f)),
            DlsColorLevel.L54 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.48f), Color.hsl(326f, 0.15f, 0.49f)),
            DlsColorLevel.L58 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.56f), Color.hsl(326f, 0.15f, 0.52f)),
            DlsColorLevel.L62 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.62f), Color.hsl(325f, 0.15f, 0.55f)),
            DlsColorLevel.L66 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.68f), Color.hsl(325f, 0.15f, 0.59f)),
            DlsColorLevel.L70 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.72f), Color.hsl(325f, 0.15f, 0.62f)),
            DlsColorLevel.L74 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.75f), Color.hsl(324f, 0.15f, 0.66f)),
            DlsColorLevel.L78 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.79f), Color.hsl(324f, 0.15f, 0.7f)),
            DlsColorLevel.L82 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.83f), Color.hsl(324f, 0.15f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.86f), Color.hsl(323f, 0.15f, 0.78f)),
            DlsColorLevel.L90 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.9f), Color.hsl(323f, 0.15f, 0.83f)),
            DlsColorLevel.L94 to ColorLevelValues(Color.hsl(322f, 0.96f, 0.94f), Color.hsl(323f, 0.15f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color.hsl(322f, 0.96f, 0.98f), Color.hsl(322f, 0.15f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color.hsl(322f, 0.96f, 1f), Color(0xffffffff))
        )
    )

    /**
     * Both columns again come from Color.hsl: bases use saturation 0.45 with hue rising from 268
     * to 276, and neutrals use saturation 0.07. This is a different table from backgroundColors
     * above. That one is keyed by DlsInformColorLevel and read with atLevel; this one is keyed by
     * DlsColorLevel and read with baseOf and neutralOf. Example: baseOf(DlsColorLevel.L42) gives
     * hsl(271, 0.45, 0.5), and neutralOf(DlsColorLevel.L42, 0.6f) gives hsl(271, 0.07, 0.37) at
     * alpha 0.6.
     */
    val backgroundLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color.hsl(268f, 0.45f, 0f), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color.hsl(268f, 0.45f, 0.05f), Color.hsl(268f, 0.07f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color.hsl(268f, 0.45f, 0.13f), Color.hsl(268f, 0.07f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.18f), Color.hsl(268f, 0.07f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.23f), Color.hsl(269f, 0.07f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.27f), Color.hsl(269f, 0.07f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.31f), Color.hsl(269f, 0.07f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.35f), Color.hsl(270f, 0.07f, 0.25f)),
            DlsColorLevel.L30 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.39f), Color.hsl(270f, 0.07f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.43f), Color.hsl(270f, 0.07f, 0.31f)),
            DlsColorLevel.L38 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.46f), Color.hsl(271f, 0.07f, 0.34f)),
            DlsColorLevel.L42 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.5f), Color.hsl(271f, 0.07f, 0.37f)),
            DlsColorLevel.L46 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.53f), Color.hsl(271f, 0.07f, 0.41f)),
            DlsColorLevel.L50 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.56f), Color.hsl(272f, 0.07f, 0.44f)),
            DlsColorLevel.L54 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.59f), Color.hsl(272f, 0.07f, 0.47f)),
            DlsColorLevel.L58 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.62f), Color.hsl(272f, 0.07f, 0.51f)),
            DlsColorLevel.L62 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.65f), Color.hsl(273f, 0.07f, 0.55f)),
            DlsColorLevel.L66 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.68f), Color.hsl(273f, 0.07f, 0.58f)),
            DlsColorLevel.L70 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.71f), Color.hsl(273f, 0.07f, 0.61f)),
            DlsColorLevel.L74 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.74f), Color.hsl(274f, 0.07f, 0.65f)),
            DlsColorLevel.L78 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.78f), Color.hsl(274f, 0.07f, 0.69f)),
            DlsColorLevel.L82 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.81f), Color.hsl(274f, 0.07f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.85f), Color.hsl(275f, 0.07f, 0.77f)),
            DlsColorLevel.L90 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.89f), Color.hsl(275f, 0.07f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color.hsl(276f, 0.45f, 0.93f), Color.hsl(275f, 0.07f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color.hsl(276f, 0.45f, 0.97f), Color.hsl(276f, 0.07f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color.hsl(276f, 0.45f, 1f), Color(0xffffffff))
        )
    )

    /**
     * The only DlsBaseColorLevels table whose neutral column is written as hex literals rather
     * than Color.hsl calls, so its neutrals are exact stored values and none are computed when the
     * object initialises. Both columns are opaque, and L00 and L100 hold black and white in each.
     * Example: baseOf(DlsColorLevel.L50) gives 0xff6d7a15, and neutralOf(DlsColorLevel.L50, 0.3f)
     * gives 0xff73775a at alpha 0.3.
     */
    val oliveLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xff000000), Color(0xff000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xff070901), Color(0xff080907)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xff161a04), Color(0xff161712)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xff1e2306), Color(0xff21231a)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xff293008), Color(0xff2c2f23)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xff30390a), Color(0xff323427)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xff38410b), Color(0xff3b3d2e)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xff3c460c), Color(0xff434635)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xff444e0d), Color(0xff4b4e3b)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xff4c570f), Color(0xff515440)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xff546010), Color(0xff5a5d46)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xff5c6912), Color(0xff62664d)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xff657113), Color(0xff6b6e53)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xff6d7a15), Color(0xff73775a)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xff748316), Color(0xff7c8060)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xff7e8c18), Color(0xff858967)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xff869419), Color(0xff8d916e)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xff92a11b), Color(0xff999c7c)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xff9caa1d), Color(0xffa2a588)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xffa8b71f), Color(0xffadb096)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xffb0c021), Color(0xffb9bba5)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xffbfcd23), Color(0xffc4c6b3)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xffccdb29), Color(0xffd0d1c2)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xffdbe566), Color(0xffdbdcd0)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xffebf0a8), Color(0xffe9e9e2)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xfff7f9dc), Color(0xfff8f8f6)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xffffffff), Color(0xffffffff))
        )
    )


    // Colour stored for the level with the given alpha, or transparent when the level has no entry.
    fun Map<DlsInformColorLevel, Color>.atLevel(level: DlsInformColorLevel, alpha: Float = 1f): Color =
        this[level]?.copy(alpha = alpha) ?: transparent

    /**
     * Per-level base and neutral colours; a level absent from the map resolves to transparent
     * instead of failing. The given alpha replaces the stored one rather than scaling it. The JVM
     * names are fixed so that Java callers can reach them.
     */
    data class DlsBaseColorLevels(
        private val colors: Map<DlsColorLevel, ColorLevelValues>,
    ) {
        @JvmName("neutralOf")
        fun neutralOf(level: DlsColorLevel, alpha: Float = 1f): Color = colors[level]?.neutral?.copy(alpha = alpha) ?: transparent

        /**
         * Same steps as neutralOf, but reads the base field. Because alpha replaces the stored
         * value, baseOf(level, 0f) on a black entry returns a colour equal to transparent, while a
         * non-black entry at 0f stays distinct from it. Example:
         * infoPalette.baseOf(DlsColorLevel.L00, 0.5f) reads hsl(330, 0.96, 0), which is black, and
         * returns black at alpha 0.5. onPrimaryLevels.baseOf(DlsColorLevel.L26) returns 0xff134e48
         * at alpha 1.
         */
        @JvmName("baseOf")
        fun baseOf(level: DlsColorLevel, alpha: Float = 1f): Color = colors[level]?.base?.copy(alpha = alpha) ?: transparent
    }
}
