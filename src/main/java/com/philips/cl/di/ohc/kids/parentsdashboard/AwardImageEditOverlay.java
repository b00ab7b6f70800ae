/*
 * An ImageView that draws a translucent circle bitmap over its normal image, shaped by a
 * percentage, at the view's full width and height. setPercentage only stores the value, so the
 * caller must request a redraw to see the change.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;

public class AwardImageEditOverlay extends ImageView {
	private Bitmap overlayBitmap;
	int percentage;

	public AwardImageEditOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AwardImageEditOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AwardImageEditOverlay(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A new overlay bitmap is built on every draw, sized to the view's current dimensions.
		overlayBitmap = UiUtils.getTranslucentPercentageCircle(getWidth(), getHeight(), percentage);
		canvas.drawBitmap(overlayBitmap, 0, 0, null);
	}

	public void setPercentage(int percent) {
		this.percentage = percent;
	}
}
