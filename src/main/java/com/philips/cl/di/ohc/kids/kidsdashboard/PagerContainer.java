/*
 * Wraps a VelocityViewPager, which must be its first child, and forwards its own touch events to
 * that pager. Page selections update currentPage and reverseDirection. When scrolling goes idle,
 * that direction picks the sign of a short translation nudge on the pager, which is then reset to
 * zero. onFinishInflate must run before any touch or page callback, because until then viewPager
 * is null.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener, Animator.AnimatorListener {
    private VelocityViewPager viewPager;
    boolean scrolling = false;
    /**
     * Starts at -1 before any page is selected, so the first selection of page 0 or higher counts
     * as forward.
     */
    int currentPage = -1;
    /**
     * Set from the view size in onSizeChanged and used as the target when shifting touch events.
     */
    private Point center = new Point();
    private Point lastTouch = new Point();
    private ValueAnimator animator = new ValueAnimator();
    private long downTime;
    private float motionX;
    private boolean fakeDragging;
    private Activity activity;
    /**
     * True when the newly selected page index is lower than the previous one.
     */
    private boolean reverseDirection;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Allows children, such as the translated pager, to draw outside this container's bounds.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Builds a one-finger event at x = motionX and y = 0 and sends it straight to the pager,
     * bypassing this container's onTouchEvent shift.
     */
    private void dispatchFakeTouch(int actionType, long downTime, long eventTime) {

    /*
     * Prepare a fake motion event. The event makes sense if data set
     * contains more than one item (thus scroller thinks there is
     * something to scroll).
     */

        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[1];
        pp[0] = new MotionEvent.PointerProperties();
        pp[0].id = 0;
        pp[0].toolType = MotionEvent.TOOL_TYPE_FINGER;

        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[1];
        pc[0] = new MotionEvent.PointerCoords();
        pc[0].x = motionX;
        pc[0].pressure = 1;
        pc[0].size = 1;

        MotionEvent me = MotionEvent.obtain(downTime, eventTime, actionType, 1, pp, pc, 0, 0, 1,
                1, 0, 0, 0, 0);
        viewPager.dispatchTouchEvent(me);
    }

    /**
     * Equal old and new pages count as forward, so reverseDirection becomes false.
     */
    protected void updateDirection(int oldPage, int newPage) {
        if (oldPage > newPage) {
            reverseDirection = true;
        } else {
            reverseDirection = false;
        }
    }

    public VelocityViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When this container is registered as an animator's listener, this clears any translation
        // that onAnimationStart applied once the animation ends.
        viewPager.setTranslationX(0);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        viewPager.setTranslationX(200);
    }

    @Override
    protected void onFinishInflate() {
        try {
            // If there is no child, the null pager throws on addOnPageChangeListener, and a child
            // of another type fails the cast. Both cases surface as IllegalStateException. This
            // registration is what feeds currentPage and reverseDirection.
            viewPager = (VelocityViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onPageScrollStateChanged(int progress) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so both dragging and settling count as
        // scrolling.
        scrolling = progress != 0;

        if (progress == 0) {
            // For example, after moving from page 3 to page 2 the pager slides from 0 to +80 px
            // over 1500 ms with a mild overshoot. A forward move slides it to -80 px. This local
            // animator shadows the field of the same name.
            float translation = reverseDirection ? 80 : -80;
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewPager, "translationX", 0, translation);
            animator.setDuration(1500);
            animator.setInterpolator(new OvershootInterpolator(.5f));
            animator.start();

            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snaps the pager back to 0 once the nudge ends. The listener is added after
                    // start, but the end callback still arrives 1500 ms later.
                    viewPagerOf(PagerContainer.this).setTranslationX(0);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

            });
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Redraws the container on each scroll step only while a drag or settle is in progress.
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Must run before currentPage is overwritten, because it compares the previous page
        // against the new one.
        updateDirection(currentPage, i);
        currentPage = i;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division: a 401 px wide view gives center.x = 200.
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // DOWN records its position and MOVE, UP and CANCEL pass through unchanged, so the pager
        // sees one gesture without a jump. Every other action is shifted by center minus
        // lastTouch: on a 400x300 view with DOWN at (50,100), the shift is (150,50).
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.x = (int) ev.getX();
                lastTouch.y = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                ev.offsetLocation(center.x - lastTouch.x, center.y - lastTouch.y);
        }
        // The pager's result becomes this view's result, so the container keeps receiving the
        // gesture only if the pager accepts the DOWN event.
        return viewPager.dispatchTouchEvent(ev);
    }

    /**
     * Static accessor that the anonymous end listener uses to reach the pager.
     */
    static VelocityViewPager viewPagerOf(PagerContainer container) {
        return container.viewPager;
    }

    public void setActivity(Activity homeScreen) {
        activity = homeScreen;
    }

    /**
     * Does nothing unless fakeDragging is set. Otherwise it moves the fake finger to v and sends a
     * MOVE stamped with the stored downTime and the current uptime.
     */
    public void setMotionX(final float v) {
        if (!fakeDragging) {
            return;
        }

        motionX = v;
        long eventTime = SystemClock.uptimeMillis();
        dispatchFakeTouch(MotionEvent.ACTION_MOVE, downTime, eventTime);
    }
}
