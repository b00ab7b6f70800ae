/*
 * LinearLayout that draws its children scaled uniformly about its center by the factor set through
 * setScaleBoth. Only drawing changes; layout and touch coordinates keep their unscaled values.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaledLinearLayout extends LinearLayout {

    private float scale = 1f;

    public ScaledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int x = getWidth();
        int y = getHeight();
        // For example, a 200x100 view with scale 0.5 draws its children at half size around the
        // pivot (100, 50).
        canvas.scale(scale, scale, x / 2, y / 2);
        super.dispatchDraw(canvas);
    }


    public void setScaleBoth(float scale) {
        this.scale = scale;
        // Invalidating forces a redraw, so the new scale takes effect on the next draw.
        invalidate();
    }

}
