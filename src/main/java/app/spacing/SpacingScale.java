/*
 * Precomputes a spacing scale from one base unit: every dpN field holds N times the base, fixed at
 * construction, and the getters return those stored values. dp0 is the exception, a constant 0.0
 * that ignores the base. With a base of 4.0, getDp16 gives 64.0 and getDp160 gives 640.0.
 */
package app.spacing;

public final class SpacingScale {
    private final double base;
    /**
     * Not scaled, so it stays 0.0 even when the base is NaN or infinite, where 0 times the base
     * would give NaN.
     */
    private final double dp0 = 0.0d;
    private final double dp1;
    private final double dp2;
    private final double dp3;
    private final double dp4;
    private final double dp6;
    private final double dp8;
    private final double dp10;
    private final double dp12;
    private final double dp14;
    private final double dp16;
    private final double dp18;
    private final double dp20;
    private final double dp22;
    private final double dp24;
    private final double dp26;
    private final double dp28;
    private final double dp30;
    private final double dp32;
    private final double dp36;
    private final double dp40;
    private final double dp44;
    private final double dp48;
    private final double dp52;
    private final double dp56;
    private final double dp60;
    private final double dp64;
    private final double dp72;
    private final double dp80;
    private final double dp88;
    private final double dp96;
    private final double dp112;
    private final double dp128;
    private final double dp144;
    private final double dp160;

    /**
     * Each int multiplier is promoted to double before multiplying, so no integer overflow occurs;
     * a base of 0.5 gives dp3 = 1.5 and dp160 = 80.0, a negative base puts every step below zero,
     * and NaN spreads to every field except dp0.
     */
    public SpacingScale(double d) {
        this.base = d;
        this.dp1 = 1 * d;
        this.dp2 = 2 * d;
        this.dp3 = 3 * d;
        this.dp4 = 4 * d;
        this.dp6 = 6 * d;
        this.dp8 = 8 * d;
        this.dp10 = 10 * d;
        this.dp12 = 12 * d;
        this.dp14 = 14 * d;
        this.dp16 = 16 * d;
        this.dp18 = 18 * d;
        this.dp20 = 20 * d;
        this.dp22 = 22 * d;
        this.dp24 = 24 * d;
        this.dp26 = 26 * d;
        this.dp28 = 28 * d;
        this.dp30 = 30 * d;
        this.dp32 = 32 * d;
        this.dp36 = 36 * d;
        this.dp40 = 40 * d;
        this.dp44 = 44 * d;
        this.dp48 = 48 * d;
        this.dp52 = 52 * d;
        this.dp56 = 56 * d;
        this.dp60 = 60 * d;
        this.dp64 = 64 * d;
        this.dp72 = 72 * d;
        this.dp80 = 80 * d;
        this.dp88 = 88 * d;
        this.dp96 = 96 * d;
        this.dp112 = 112 * d;
        this.dp128 = 128 * d;
        this.dp144 = 144 * d;
        this.dp160 = 160 * d;
    }

    /**
     * Returns the unscaled base, which always equals getDp1 because dp1 is 1 times the base.
     */
    public final double getBase() {
        return this.base;
    }

    public final double getDp0() {
        return this.dp0;
    }

    public final double getDp1() {
        return this.dp1;
    }

    public final double getDp2() {
        return this.dp2;
    }

    public final double getDp4() {
        return this.dp4;
    }

    public final double getDp6() {
        return this.dp6;
    }

    /**
     * Eight base units; with a base of 2.0 this returns 16.0.
     */
    public final double getDp8() {
        return this.dp8;
    }

    public final double getDp10() {
        return this.dp10;
    }

    public final double getDp12() {
        return this.dp12;
    }

    public final double getDp16() {
        return this.dp16;
    }

    public final double getDp20() {
        return this.dp20;
    }

    public final double getDp24() {
        return this.dp24;
    }

    public final double getDp28() {
        return this.dp28;
    }

    /**
     * With a base of 0.25 this returns 8.0.
     */
    public final double getDp32() {
        return this.dp32;
    }

    public final double getDp36() {
        return this.dp36;
    }

    public final double getDp40() {
        return this.dp40;
    }

    public final double getDp44() {
        return this.dp44;
    }

    public final double getDp48() {
        return this.dp48;
    }

    public final double getDp52() {
        return this.dp52;
    }

    public final double getDp60() {
        return this.dp60;
    }

    public final double getDp80() {
        return this.dp80;
    }

    public final double getDp128() {
        return this.dp128;
    }

    /**
     * Largest step of the scale, 160 times the base.
     */
    public final double getDp160() {
        return this.dp160;
    }
}
