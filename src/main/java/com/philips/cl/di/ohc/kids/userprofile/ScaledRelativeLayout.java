package com.philips.cl.di.ohc.kids.userprofile;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Draws its content scaled about its center by the factor from setScaleBoth. The default of 1
 * means no scaling.
 */
public class ScaledRelativeLayout extends RelativeLayout {
	
	   // The scale passed into us.
	   private float scaleFactor = 1;

	   public ScaledRelativeLayout(Context ctx, AttributeSet attrs)
	   {
	      super(ctx, attrs);
	   }

	   public ScaledRelativeLayout(Context ctx)
	   {
	      super(ctx);
	   }

	   @Override protected void dispatchDraw(Canvas canvas)
	   {

	      // The pivot uses integer division. For example, a width of 301 puts the center at 150.
	      final int w = getWidth();
	      final int h = getHeight();

	       // Scale the canvas around its center. This call effects all subsequent ops on the canvas, so we must call it before drawing our child views.
	       canvas.scale(scaleFactor, scaleFactor, w/2, h/2);

	       // Now that we've scaled the canvas, draw our child views.
	       super.dispatchDraw(canvas);
	   }
	   public void setScaleBoth(float scaleFactor)
	   {
	      this.scaleFactor = scaleFactor;

	      // invalidate makes the next draw use the new factor.
	      invalidate();
	   }
	}
