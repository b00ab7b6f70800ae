/*
 * Re-exports the generated R.styleable attribute sets and indexes as constants in one class, so
 * the custom views' attribute reading can name them from here. The values are copied from R when
 * the class loads, so they always match the current resource build.
 */
package com.philips.cl.di.ohc.kids;

/** R.styleable sets and attribute indexes the app's custom views read. */
public final class StyleableIds {
    /**
     * Each int[] is the set passed to obtainStyledAttributes, and the int beside it is the index
     * of one attribute in the TypedArray that call returns.
     */
    public static final int[] BrushingSessionView = R.styleable.BrushingSessionView;
    public static final int BrushingSessionView_sessionTiming = R.styleable.BrushingSessionView_sessionTiming;
    public static final int[] CustomButton = R.styleable.CustomButton;
    public static final int CustomButton_typeface = R.styleable.CustomButton_typeface;
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int CustomTextView_typeface = R.styleable.CustomTextView_typeface;
    public static final int[] ParentApprovalControl = R.styleable.ParentApprovalControl;
    public static final int ParentApprovalControl_approvalForTiming = R.styleable.ParentApprovalControl_approvalForTiming;
    /**
     * RewardControl has a set here but no attribute index constant.
     */
    public static final int[] RewardControl = R.styleable.RewardControl;

    private StyleableIds() {
    }
}
