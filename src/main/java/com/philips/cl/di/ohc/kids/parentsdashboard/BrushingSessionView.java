/*
 * Draws one brushing session as a half-disc whose colour shows the session's state, and, for a
 * partly finished session, a coloured wedge plus a white inner cut-out that leaves a band sized by
 * brushing time, with the brushed time as text. The styled sessionTiming value, read once in init,
 * chooses the upper half (0) or the lower half (1) of an oval. setBrushingSession stores the
 * session, formats and measures timeText and invalidates. onDraw then hands the view size to
 * randomDraw, which reads that shared state to pick colours, angles and text placement.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.philips.cl.di.ohc.kids.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.StyleableIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;

public class BrushingSessionView extends View {
	private int completedColor;
	private int creditedColor;
	private int requestedColor;
	private int noSessionColor;
	private int sessionTiming;

	private final byte startSide=0;
	private final byte endSide=1;


	private BrushingSession brushingSession;
	/**
	 * Changes only when a session with positive brushing time is set, so it keeps its last value
	 * otherwise.
	 */
	private String timeText="";
	private int defaultColor=0xFFFF0000;
	private float textSize=18;
	private float textWidth;
	private float textHeight;
	private TextPaint textPaint;
	private Paint arcPaint;

	public BrushingSessionView(Context context) {
		super(context);
		init(null, 0);
	}

	public BrushingSessionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public BrushingSessionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(
				attrs, StyleableIds.BrushingSessionView, defStyle, 0);

		// Defaults to 0, so without the attribute the view draws the upper half.
		sessionTiming	=	a.getInt(StyleableIds.BrushingSessionView_sessionTiming, 0);

		// A TypedArray must be recycled once its values are read.
		a.recycle();

		// Set up a default TextPaint object
		textPaint = new TextPaint();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(getResources().getDimension(Dimen.brush_duration));

		// Set up a default color for Paint
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);

		completedColor	=	getContext().getResources().getColor(AdapterRefreshListener.brushing_completed);
		creditedColor	=	getContext().getResources().getColor(AdapterRefreshListener.brushing_request_credited);
		requestedColor	=	getContext().getResources().getColor(AdapterRefreshListener.brushing_requested);
		noSessionColor	=	getContext().getResources().getColor(AdapterRefreshListener.no_brushing_session);

		// Update text measurements
		measureTimeText();
	}

	/**
	 * Width comes from the actual text for horizontal centring; height comes from the digit "8",
	 * so the vertical position does not shift with the digits shown.
	 */
	private void measureTimeText() {
		textWidth = textPaint.measureText(timeText);

		Rect bounds = new Rect();
		textPaint.getTextBounds("8", 0, 1, bounds);
		textHeight = bounds.height();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Padding is fixed at zero, so the view's own padding is not applied to the drawing.
		int paddingLeft = 0;
		int paddingTop = 0;
		int paddingRight = 0;
		int paddingBottom = 0;

		int contentWidth = getWidth() - paddingLeft - paddingRight;
		int contentHeight = getHeight() - paddingTop - paddingBottom;
		// The oval for the upper half is twice the view height, so only its top half lands inside
		// the view.
		int contentHeight_2=2*contentHeight;

		randomDraw(canvas, contentWidth, contentHeight, contentHeight_2, 0, 0);
	}



	private void randomDraw(Canvas canvas, int contentWidth,
			int contentHeight, int contentHeight_2,int paddingLeft, int paddingTop){

		RectF rect=null;
		int startAngle=0;
		int sweepAngle=0;

		// Only timing 0 and 1 assign rect and angles.
		if(sessionTiming==0){
			// Example: a 200x100 view gives oval (0,0,200,200); sweeping 180 degrees from -180,
			// clockwise from the left edge over the top, fills exactly the view.
			rect=new RectF(	paddingLeft,
					paddingTop,
					paddingLeft+contentWidth,
					paddingTop+contentHeight_2);
			startAngle	=	-180;
			sweepAngle	=	180;

		}else if(sessionTiming==1){
			// The oval spans from -height to +height, so its lower half, swept clockwise from 0
			// (right edge) to 180, is the part inside the view.
			rect=new RectF(	paddingLeft,
					-paddingTop + -contentHeight,
					paddingLeft+contentWidth,
					paddingTop+contentHeight);
			startAngle	=	0;
			sweepAngle	=	180;
		}

		// Returns early because every later step reads the session.
		if(brushingSession==null){
			arcPaint.setColor(noSessionColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);
			return;

		}else if("credited".equals(brushingSession.getSessionState())){
			arcPaint.setColor(creditedColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);

		}else if("rejected".equals(brushingSession.getSessionState())){
			arcPaint.setColor(noSessionColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);

		}else if("requested".equals(brushingSession.getSessionState())){
			arcPaint.setColor(requestedColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);

		}else if(brushingSession.getDurationBrushing()>=120){
			arcPaint.setColor(completedColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);
		}else{
			arcPaint.setColor(noSessionColor);
			canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);

			if(brushingSession.getDurationBrushing()>0){
				// Integer maths truncates: 50 seconds brushed of a 120 routine gives 180*50/120 =
				// 75 degrees.
				int angle=(180 * brushingSession.getDurationBrushing())/brushingSession.getDurationRoutine();
				arcPaint.setColor(completedColor);

				// Both halves fill from the left edge: upper sweeps clockwise from -180, lower
				// sweeps counter-clockwise (negative) from 180.
				if(sessionTiming==0){
					canvas.drawArc(rect, startAngle, angle, true, arcPaint);
				}else if(sessionTiming==1){
					canvas.drawArc(rect, sweepAngle, -angle, true, arcPaint);
				}
				// A white arc inset 25 px on every side covers the middle of the wedge. This
				// leaves a coloured band along the rim. rect is changed in place, so this must
				// come after the wedges above.
				arcPaint.setColor(Color.WHITE);
				rect.set(rect.left+25, rect.top+25, rect.right-25,rect.bottom-25);
				canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);
			}

		}

		// Runs for any state, so a credited or requested session under 120 also shows its time
		// text.
		if(brushingSession.getDurationBrushing()>0 && brushingSession.getDurationBrushing()<120){
			// Centred by default, then replaced for timing 0 (baseline near the bottom edge) and
			// timing 1 (baseline 15 px plus text height below the top).
			int textY=(int)((contentHeight-textHeight))/2+paddingTop;
			if(sessionTiming==0){
				textY=(int)(contentHeight-textHeight)+paddingTop;
			}else if(sessionTiming==1){
				textY=(int)(15 + textHeight)+paddingTop;
			}
			canvas.drawText(	timeText,
					paddingLeft + (contentWidth - textWidth) / 2,
					textY, textPaint);
		}

	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the spec sizes whatever their mode, so an AT_MOST spec fills all the offered
		// space.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setBrushingSession(BrushingSession brushingSession) {
		this.brushingSession = brushingSession;

		if(this.brushingSession!=null){
			if(this.brushingSession.getDurationBrushing()>0){
				int mins=this.brushingSession.getDurationBrushing()/60;
				int seconds=this.brushingSession.getDurationBrushing()%60;
				// The minutes part is an empty string when zero: 75 seconds gives "1:15", 45 gives
				// ":45", 5 gives ":05".
				timeText=String.format("%s:%d%d", mins>0?mins:"",seconds/10, seconds%10);
				measureTimeText();
			}
		}
		// Redraws even when the session is null, which then shows the no-session colour.
		invalidate();
	}



}
