/*
 * Clips an ImageView's normal drawing to a circle built from the view's current size on every
 * draw. Reusing one Path avoids allocating in onDraw.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a circle (the kid's photo on the kids' dashboard, crop_image_id in
 * kidsdashboard_layout). The circle fits the smaller side of the view and is centred.
 */
public class ImageViewRounded extends AppCompatImageView {
    private final Path clipPath = new Path();

    public ImageViewRounded(Context context) {
        super(context);
    }

    public ImageViewRounded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRounded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw because the view's size can change between draws.
        clipPath.reset();
        // For a 200x100 view the circle is centred at (100, 50) with radius 50, so the left and
        // right ends of the image are cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to the image drawing, so the canvas is returned to later
        // drawing unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
