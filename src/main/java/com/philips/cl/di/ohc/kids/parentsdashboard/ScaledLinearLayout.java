/*
 * LinearLayout whose children are drawn scaled about its centre, by 1.9 until setScaleBoth changes
 * it; only drawing is affected, not the measured size or layout.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaledLinearLayout extends LinearLayout {
    private float scale = 1.9f;

    public ScaledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledLinearLayout(Context context) {
        super(context);
    }

    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer halves give the pivot, so a width of 300 and a height of 200 scale around (150,
        // 100).
        canvas.scale(scale,scale, width / 2, height / 2);
        super.dispatchDraw(canvas);
    }

    /**
     * Redraws at once, so per-scroll rescaling shows without a layout pass.
     */
    public void setScaleBoth(float factor) {
        scale = factor;
        invalidate();
    }
}
