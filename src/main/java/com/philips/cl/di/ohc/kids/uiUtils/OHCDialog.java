/*
 * Builds and wires up the app's modal dialogs, each chosen by a constructor and an integer id or
 * by the callback type passed in. Every constructor inflates one layout, then calls one
 * initializer that looks views up through mDialog, fills text from CustomResource strings and
 * attaches listeners. Most button clicks reach OHCDialog.onClick, which forwards them to the
 * DialogClickListener. Some dialogs report instead to a ClickHelper, ConfigCallback or
 * OHCDialogClickListener. The parental PIN flow keeps its four digit boxes and the typed digits in
 * a PinEntryViews instance that the PinTextWatcher instances share. The webview dialog can reload
 * itself as the privacy notice through reinitializePrivacyPolicy.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.config.ConfigurationUpdateType;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.LanguageSettingsFragment;
import com.philips.cl.di.ohc.kids.userdata.CountryManager;
import com.philips.cl.di.ohc.kids.userdata.RegionUtils;
import com.philips.cl.di.ohc.kids.utils.ClickHelper;
import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.config.ConfigCallback;

import app.profiles.ProfileContainerFragment;

public class OHCDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Log tag for the "Wrong ID for dialog creation" errors and for PIN and link messages.
	 */
	private static final String TAG = OHCDialog.class.getSimpleName();

	/**
	 * Dialog ids for the constructors. CREATE_PARENT_ACCOUNT and PIN_ENTRY mean different dialogs
	 * in the ClickHelper constructor than in the DialogClickListener one.
	 */
	public static final int USER_NAME_ENTRY = 0;

	public static final int USER_NAME_CONFIRMATION = 1;

	public static final int CREATE_PARENT_ACCOUNT = 2;

	public static final int PIN_ENTRY = 3;

	public static final int DELETE_PROFILE_CONFIRMATION = 4;

	public static final int NAME_TAKEN = 5;

	public static final int TRADE_UP = 6;

	public static final int INFO_NOTIFICATION = 7;
	
	// Brush Head replacement messages
	public static final int GENERIC_BRUSH_HEAD_REMINDER = 8;

	public static final int BRUSH_HEAD_REPLACEMENT = 9;
	
	/**
	 * Handled only by the two-argument constructor, next to the bare id 28.
	 */
	public static final int APP_UPDATE_DIALOG = 10;
    
    public static final int DIFFERENT_ACCOUNT_LOGIN = 11;

	/**
	 * Host activity. It supplies resources, the window manager for tablet detection, shared data
	 * and preferences.
	 */
	private Activity mActivity;

	/**
	 * Receives every click routed through onClick, and the correct-PIN event. Only the
	 * DialogClickListener constructor sets it.
	 */
	private DialogClickListener mListener;

	/**
	 * Digit boxes and entered digits of the parent PIN dialog; built in
	 * initializeParentPinEntryDialog.
	 */
	private PinEntryViews mPassCode = null;
    
    /**
     * The next fields back the parental question dialog and are filled by
     * initParentalQuestionDialogViews. The key listener and the continue button read them through
     * the static accessors.
     */
    private EditText edQes;
    
    private Button btnContinue;
    
    private TextView tvWarning;
    
    /**
     * Expected answer, taken from the answer array at the same random index as the shown question.
     */
    private String mAnswer;
    
    private ImageView imgAlert;

	/**
	 * Copy views of the comparison dialog, looked up and filled only by initializeTradeUpDialog.
	 */
	private TextView mTradeUpCopy;

	private TextView mTradeUpCopySecondText;

	private TextView mCompare;

	private TextView mFeedSparkly;

	private TextView mHairDye;

	private TextView mSparklyAccesories;

	private TextView mDenUpgrades;

	private TextView mKidAcheivements;

	private TextView mSparklyAcheivements;

	private TextView mToothpasteFlavours;

	private TextView mConnectedExp;

	private TextView mBrushCoach;

	private TextView mBrushLesson;

	private TextView mProgressTrack;

	private TextView mOfflineTrack;

	private TextView mSonicareConnected;

	private TextView mNonConnected;
    
    /**
     * Opens, without showing, either the parental question gate (CREATE_PARENT_ACCOUNT) or the
     * full-screen terms/privacy webview (PIN_ENTRY, where privacyType picks the page). The caller
     * must call show(). Any other id only logs an error and leaves the content view empty.
     */
    public OHCDialog(final Activity activity, final int dialogId, final ClickHelper helper,final int privacyType)
    {
        super(activity, KidsStyleRes.DialogTheme);
        mActivity = activity;
        switch (dialogId)
        {
            case CREATE_PARENT_ACCOUNT:
            setContentView(LayoutIds.layout_parentalquestiondialog);
            initializeParentalQuestionDialog(helper);
            break;
            case PIN_ENTRY:
        	setContentView(LayoutIds.layout_privacypolicy_china);
        	initializePrivacyPolicyDialog(privacyType);
        	break;
            default:
            OHCLogger.e(TAG, "Wrong ID for dialog creation!!!");
        }
    }

    /**
     * Shows nothing until show() is called. updateType is compared with ConfigurationUpdateType
     * ordinals to pick terms or privacy wording.
     */
    public OHCDialog(Activity activity, int updateType, ConfigCallback configCallback){
        super(activity, KidsStyleRes.credit_dialog);
        mActivity = activity;
        setContentView(LayoutIds.dailog_terms_update);
        initializeTermsUpdateDialog(updateType, configCallback);
    }
    
    /**
     * Shows at once: initializeDifferentAccountLoginDialog ends with show(), and the dialog cannot
     * be cancelled.
     */
    public OHCDialog(Activity activity, OHCDialogClickListener clickListener){
        super(activity, KidsStyleRes.credit_dialog);
        mActivity = activity;
        setContentView(LayoutIds.dailog_different_login);
        initializeDifferentAccountLoginDialog(clickListener);
    }

	/**
	 * Builds the dialog for dialogId and shows it right away. It is only shown while the activity
	 * is neither finishing nor destroyed, because showing a dialog over a dead window fails.
	 */
	public OHCDialog(final Activity activity, final int dialogId,
			final DialogClickListener listener)
	{
		super(activity, KidsStyleRes.credit_dialog);
		mListener = listener;
		mActivity = activity;
		switch (dialogId)
		{
			case USER_NAME_ENTRY:
				setContentView(LayoutIds.user_name_entry_dialog);
				initializeUserNameEntryDialog();
				break;
			case USER_NAME_CONFIRMATION:
				setContentView(LayoutIds.user_name_confirm_dialog);
				initializeUserConfirmationDialog();
				// The confirmation and account dialogs turn off outside-touch dismissal, so a
				// choice must go through one of their buttons.
				setCanceledOnTouchOutside(false);
				break;
			case CREATE_PARENT_ACCOUNT:
				setContentView(LayoutIds.create_parent_acc_dialog);
				initializeCreateParentAcctDialog();
				setCanceledOnTouchOutside(false);
				break;
			case PIN_ENTRY:
				setContentView(LayoutIds.parent_pin_entry_dialog);
				// Set before the PIN views are built. The flag lives in OHCApplication and this
				// class never reads it.
				OHCApplication.showConsent = true;
				AnalyticsTracker.trackAction("sendData", "inAppNotification","EnterParentPin");
				initializeParentPinEntryDialog();
				break;
			case DELETE_PROFILE_CONFIRMATION:
				setContentView(LayoutIds.delete_profile_confirm_dialog);
				initializeDeleteConfirmDialog();
				setCanceledOnTouchOutside(false);
				break;
			case NAME_TAKEN:
				setContentView(LayoutIds.name_taken_dialog);
				initializeNameTakenDialog();
				setCanceledOnTouchOutside(false);
				break;
			case TRADE_UP:
				AnalyticsTracker.trackAction("sendData", "inAppNotification", "TradeMessage");
				// The phone layout is chosen by the isPhone bool resource, not by checkIfTablet.
				// The window is then stretched to fill the screen.
				if(activity.getResources().getBoolean(BoolRes.isPhone))
				{
					setContentView(LayoutIds.trade_up_popup_dialog_phone);
				}
				else 
				{
					setContentView(LayoutIds.trade_up_popup_dialog);
				}
				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				initializeTradeUpDialog();
				break;
			case GENERIC_BRUSH_HEAD_REMINDER:
				setContentView(LayoutIds.brush_head_replacement_popup);
				initializeGenericBrushHeadReminderDialog();
				break;
			default:
				OHCLogger.e(TAG, "Wrong ID for dialog creation!!!");
		}
		// A listener with an unknown id still reaches this check and is shown with no content.
		if(null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()){
			show();
		}
	}
	/**
	 * Language-pack and app-update prompts. The caller shows them; an unknown id only logs.
	 */
	public OHCDialog(final Activity activity, final int dialogId)
	{
		super(activity, KidsStyleRes.credit_dialog);
		mActivity = activity;
		
		switch (dialogId)
		{
		case APP_UPDATE_DIALOG:
			setContentView(LayoutIds.app_update_dialog);
			initializeAppDialogDialog();
			break;
		case 28:
			setContentView(LayoutIds.app_update_dialog);
			initializeAppLanguagePackDialog();
			break;
		default:
			OHCLogger.e(TAG, "Wrong ID for dialog creation!!!");
		}
	}
	
	/**
	 * Non-cancellable two-button prompt. Logout calls onNegativeClick and Continue calls
	 * onPositiveClick, each with this dialog; neither handler dismisses it.
	 */
	private void initializeDifferentAccountLoginDialog(OHCDialogClickListener clickListener) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView txtDesc = mDialog.findViewById(ResourceIds.txtDesc);
        Button btnSecondary = mDialog.findViewById(ResourceIds.btnSecondary);
        Button btnPrimary = mDialog.findViewById(ResourceIds.btnPrimary);
        txtDesc.setText(((CustomResource)getContext().getResources()).getResString("Different_Account_Login_Description"));
        btnSecondary.setText(((CustomResource) getContext().getResources()).getResString("Logout_Title"));
        btnPrimary.setText(((CustomResource) getContext().getResources()).getResString("Continue_Title"));
        btnSecondary.setOnClickListener(view -> clickListener.onNegativeClick(mDialog));
        btnPrimary.setOnClickListener(view -> clickListener.onPositiveClick(mDialog));
        // French and Dutch labels get a smaller 12sp text size, here and in the consent and terms
        // dialogs.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("fr") || Locale.getDefault().getLanguage().equalsIgnoreCase("nl")) {
            btnPrimary.setTextSize(12.0f);
        }
        show();
    }

    /**
     * Static accessors let anonymous listeners reach private fields by passing OHCDialog.this.
     */
    static Button getContinueButton(OHCDialog ohcDialog) {
		return ohcDialog.btnContinue;
	}

	/**
	 * Treats the screen as a tablet when its physical diagonal is at least 6.5 inches, from pixels
	 * divided by dpi per axis. Example: 1080x1920 at 440 dpi gives 2.45 by 4.36 inches, about 5.0,
	 * so phone. 1600x2560 at 320 dpi gives 5 by 8, about 9.43, so tablet.
	 */
	private boolean checkIfTablet()
   {
       DisplayMetrics dm = new DisplayMetrics();
       mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
       float height = dm.heightPixels / dm.ydpi;
       float width = dm.widthPixels / dm.xdpi;
       double screenDiagonal = Math.sqrt(width * width+height * height);
       boolean isTablet = ((screenDiagonal >= 6.5));
       return isTablet;
   }

   static EditText getAnswerField(OHCDialog ohcDialog) {
		return ohcDialog.edQes;
	}

	static ImageView getAlertIcon(OHCDialog ohcDialog) {
		return ohcDialog.imgAlert;
	}

	static Activity getActivity(OHCDialog ohcDialog) {
		return ohcDialog.mActivity;
	}

	static String getAnswer(OHCDialog ohcDialog) {
		return ohcDialog.mAnswer;
	}

	static TextView getWarningView(OHCDialog ohcDialog) {
		return ohcDialog.tvWarning;
	}

	/**
	 * Splits a localized template at the "%@" placeholder into the text before and after the name.
	 * "Is %@ your name?" gives {"Is ", " your name?"}. With no placeholder both parts are "". If
	 * the template ends with "%@", split drops the trailing empty part and the second stays "".
	 * Parts after a second "%@" are ignored.
	 */
	private String[] getConfirmNameDetailsInParts(String naming){
		String[] result = {"",""};
		if(!naming.contains("%@")){
			return result;
		}
		String[] temp = naming.split("%@");

		if (!(temp.length > 0)) return result;
		result[0] = temp[0];
		if (result[0] == null){
			result[0] = "";
		}

		if (!(temp.length > 1)) return result;
		result[1] = temp[1];
		if (result[1] == null){
			result[1] = "";
		}
		return result;
	}

   /**
    * Sizes the dialog box from the display metrics with integer division. Tablets keep two thirds
    * of each side and phones three quarters: a 1920-pixel height becomes 1280 or 1440. It then
    * picks the question and answer.
    */
   private void initParentalQuestionDialogViews()
   {
       if(checkIfTablet())
       {
           RelativeLayout mRelLayout = (RelativeLayout)mDialog.findViewById(ResourceIds.relDialog);
           DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
           ViewGroup.LayoutParams params = mRelLayout.getLayoutParams();
           params.height = displayMetrics.heightPixels - (displayMetrics.heightPixels/3);//  pixels;
           params.width = displayMetrics.widthPixels - (displayMetrics.widthPixels/3);//pixels;
       }
       else
       {
           RelativeLayout mRelLayout = (RelativeLayout)mDialog.findViewById(ResourceIds.relDialog);
           DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
           ViewGroup.LayoutParams params = mRelLayout.getLayoutParams();
           params.height = displayMetrics.heightPixels - (displayMetrics.heightPixels/4);//  pixels;
           params.width = displayMetrics.widthPixels - (displayMetrics.widthPixels/4);//pixels;
       }
       TextView tvQes = (TextView)mDialog.findViewById(ResourceIds.textViewQes);
         // These views must be stored before the listeners are attached, since keyListener and the
         // continue button read them through the accessors.
         edQes = (EditText)mDialog.findViewById(ResourceIds.editTextQes);
         btnContinue = (Button)mDialog.findViewById(ResourceIds.buttonPrimary);
         tvWarning = (TextView) mDialog.findViewById(ResourceIds.warning_message_view);
         imgAlert = (ImageView)mDialog.findViewById(ResourceIds.alert_icon);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/CentraleSans-Book.otf");
        edQes.setTypeface(tf);
		edQes.setHint(StringResources.parent_zone_hint);
		// Enter key validation is handled by keyListener below.
		edQes.setOnKeyListener(keyListener);

        // Questions and answers are parallel arrays, so one index picks a matching pair.
        String[] question = getContext().getResources().getStringArray(ListResourceIds.parent_zone_questions);
        String[] answer = getContext().getResources().getStringArray(ListResourceIds.parent_zone_answers);

		int randIndex = 0;

		Random rn = new Random();
		// nextInt(length - 1) yields 0 to length - 2. With five questions the index is 0 to 3.
		randIndex = rn.nextInt(question.length - 1);

		tvQes.setText(question[randIndex]);
		mAnswer = answer[randIndex];
   }

	private void initializeAppDialogDialog() {
		TextView updateMainText = (TextView) mDialog.findViewById(ResourceIds.update_main_text);
		updateMainText.setText(((CustomResource) getContext().getResources()).getResString("app_update_content"));

		Button gotoPlayStore = (Button) mDialog.findViewById(ResourceIds.confirm_button);
		gotoPlayStore.setText(((CustomResource) getContext().getResources()).getResString("app_update_goto_playstore"));
		gotoPlayStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PackageInfo packageInfo = null;
				try {
					packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
				}
				String packageName = packageInfo.packageName;

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + packageName));
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * Language-pack prompt on the same layout. The button dismisses the dialog, logs the press and
	 * has HamburgerMenu's current instance open a new LanguageSettingsFragment.
	 */
	private void initializeAppLanguagePackDialog() {
		TextView updateMainText = (TextView) mDialog.findViewById(ResourceIds.update_main_text);
		updateMainText.setText(((CustomResource) getContext().getResources()).getResString("language_pack_update_content"));

		Button gotoPlayStore = (Button) mDialog.findViewById(ResourceIds.confirm_button);
		gotoPlayStore.setText(((CustomResource) getContext().getResources()).getResString("language_pack_goto"));
		gotoPlayStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				AnalyticsTracker.trackAction("sendData"
						, "specialEvents"
						, "SettingsButtonPressed");
				HamburgerMenu.getCurrentInstance().loadLanguageListFragmentFragment(new LanguageSettingsFragment());
			}
		});
	}

	/**
	 * Checks the parental answer on Enter key-up. A mismatch with mAnswer, after trimming,
	 * disables Continue and shows the warning text and alert icon. A match enables Continue and
	 * hides both. It returns false so the EditText still handles the key itself.
	 */
	private View.OnKeyListener keyListener = new View.OnKeyListener()
    {
         
        @Override
        public boolean onKey(View arg0, int p, KeyEvent e)
        {
          if (e.getAction() == KeyEvent.ACTION_UP)
          {
              if (p == KeyEvent.KEYCODE_ENTER)
              {
                  if (!(getAnswerField(OHCDialog.this).getText().toString().trim()).equals(getAnswer(OHCDialog.this)))
                  {
                	  getContinueButton(OHCDialog.this).setEnabled(false);
                	  getWarningView(OHCDialog.this).setText(getContext().getResources().getString(StringResources.parent_zone_warning1));
                	  getWarningView(OHCDialog.this).setVisibility(View.VISIBLE);                      
                      getAlertIcon(OHCDialog.this).setVisibility(View.VISIBLE);
                  }
                  else
                  {
                	  getContinueButton(OHCDialog.this).setEnabled(true);
                	  getWarningView(OHCDialog.this).setVisibility(View.GONE);
                	  getAlertIcon(OHCDialog.this).setVisibility(View.GONE);
                  }
              }
          }
          return false;
        }
    };

	/**
	 * Sets up a consent dialog with the same two-thirds or three-quarters sizing as the parental
	 * question. Close, "no thanks" and agree each dismiss first and then call the matching
	 * ClickHelper method with true.
	 */
	private void initializeParentalConsent(final ClickHelper helper)
	{
		TextView whatItMeans = (TextView) mDialog.findViewById(ResourceIds.textViewWhatItMeans);
		TextView description = (TextView) mDialog.findViewById(ResourceIds.textViewDesc);
		TextView heading = (TextView) mDialog.findViewById(ResourceIds.textViewHead);
		Button buttonPrimary = (Button) mDialog.findViewById(ResourceIds.buttonPrimary);
		Button buttonSecondary = (Button) mDialog.findViewById(ResourceIds.buttonSecondary);
		heading.setText(((CustomResource) getContext().getResources()).getResString("Analytics_Consent_Title"));
		description.setText(((CustomResource) getContext().getResources()).getResString("Analytics_Consent_Short_Desc"));
		whatItMeans.setText(((CustomResource) getContext().getResources()).getResString("What_does_this_mean"));
		// ORs in the underline flag so the "what does this mean" text looks like a link while
		// keeping its other paint flags.
		whatItMeans.setPaintFlags(whatItMeans.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		if(checkIfTablet())
		{
			RelativeLayout mRelLayout = (RelativeLayout)mDialog.findViewById(ResourceIds.relDialog);
			DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
			ViewGroup.LayoutParams params = mRelLayout.getLayoutParams();
			params.height = displayMetrics.heightPixels - (displayMetrics.heightPixels/3);
			params.width = displayMetrics.widthPixels - (displayMetrics.widthPixels/3);
		}
		else
		{
			RelativeLayout mRelLayout = (RelativeLayout)mDialog.findViewById(ResourceIds.relDialog);
			DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
			ViewGroup.LayoutParams params = mRelLayout.getLayoutParams();
			params.height = displayMetrics.heightPixels - (displayMetrics.heightPixels/4);
			params.width = displayMetrics.widthPixels - (displayMetrics.widthPixels/4);
		}
		((ImageButton) mDialog.findViewById(ResourceIds.buttonClose)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog(OHCDialog.this).dismiss();
				helper.onClickClose(true);
			}
		});
		((Button) mDialog.findViewById(ResourceIds.buttonSecondary)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog(OHCDialog.this).dismiss();
				helper.onClickNothanks(true);
			}
		});
		((Button) mDialog.findViewById(ResourceIds.buttonPrimary)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog(OHCDialog.this).dismiss();
				helper.onAgree(true);
			}
		});
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("fr") || Locale.getDefault().getLanguage().equalsIgnoreCase("nl")) {
			buttonPrimary.setTextSize(12f);
			buttonSecondary.setTextSize(12f);
		}
	}
    
    /**
     * Parental question gate. Close dismisses and reports onClickClose(true). Continue dismisses
     * and reports onClickContinue(true) only when the trimmed answer equals mAnswer; otherwise the
     * tap does nothing.
     */
    private void initializeParentalQuestionDialog(final ClickHelper helper)
    {
         // Must run first: it assigns btnContinue, which is used below.
         initParentalQuestionDialogViews();
         ImageButton buttonClose = (ImageButton)mDialog.findViewById(ResourceIds.buttonClose);

		AnalyticsTracker.trackPage("Math Question");
         buttonClose.setOnClickListener(new View.OnClickListener()
         {
             @Override
             public void onClick(View v)
             {

                 getDialog(OHCDialog.this).dismiss();
                 helper.onClickClose(true);
             }
        });
         btnContinue.setOnClickListener(new View.OnClickListener()
         {
             @Override
             public void onClick(View v)
             {
                if(getAnswerField(OHCDialog.this).getText().toString().trim().equals(getAnswer(OHCDialog.this)))
                {
                    getDialog(OHCDialog.this).dismiss();
                    helper.onClickContinue(true);
                 }
             }
        });
    }

	/**
	 * Terms or privacy update notice. configType matching neither ordinal leaves the layout's own
	 * texts. OK dismisses and calls configCallback.onError(). A link over the localized "view
	 * update" phrase calls onVersion(configType) instead.
	 */
	private void initializeTermsUpdateDialog(int configType, final ConfigCallback configCallback){
    	TextView txtDesc = mDialog.findViewById(ResourceIds.txtDesc);
		TextView txtTitle = mDialog.findViewById(ResourceIds.txtTitle);
		// Named btnSecondary but bound to the btnPrimary view of this layout.
		Button btnSecondary = mDialog.findViewById(ResourceIds.btnPrimary);
		btnSecondary.setText(((CustomResource) getContext().getResources()).getResString("OK_Title"));
    	if(configType == ConfigurationUpdateType.TERMS_AND_CONDITIONS.ordinal()){
    		txtDesc.setText(((CustomResource) getContext().getResources()).getResString("Terms_Conditions_Update_Description"));
			txtTitle.setText(((CustomResource) getContext().getResources()).getResString("Terms_And_Conditions"));
        } else if(configType == ConfigurationUpdateType.PRIVACY_POLICY.ordinal()){
			txtDesc.setText(((CustomResource) getContext().getResources()).getResString("Privacy_Policy_Update_Description"));
			txtTitle.setText(((CustomResource) getContext().getResources()).getResString("Privacy_Policy_title"));
        }

		btnSecondary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog(OHCDialog.this).dismiss();
				configCallback.onError();
			}
		});

		// The phrase is found case-insensitively in the description already set. Example: a
		// description "Tap View update to read more" with phrase "view update" gives start 4 and a
		// span over characters 4 to 14.
		String s = txtDesc.getText().toString();
		String viewUpdateText = ((CustomResource) getContext().getResources()).getResString("view_update");
		int start = s.toLowerCase().indexOf(viewUpdateText.toLowerCase());
		SpannableString ss = new SpannableString(s);
		try
		{
			ClickableSpan  clickableSpan = new TermsClickableSpan(configType,configCallback);
			// If the phrase is absent, start is -1 and setSpan throws. The catch then leaves the
			// text without a link.
			ss.setSpan(clickableSpan, start, start+viewUpdateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		catch (Exception e)
		{
		}
		try
		{
			txtDesc.setText(ss);
			// LinkMovementMethod is what makes the ClickableSpan receive taps.
			txtDesc.setMovementMethod(LinkMovementMethod.getInstance());
		}
		catch (Exception e)
		{
		}
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("fr") || Locale.getDefault().getLanguage().equalsIgnoreCase("nl")) {
			btnSecondary.setTextSize(12f);
		}
	}
	/**
	 * Link span for the update notice; keeps the update type and callback given to
	 * initializeTermsUpdateDialog.
	 */
	private class TermsClickableSpan extends ClickableSpan
	{

		ConfigCallback callback;
		int updateType;
			public TermsClickableSpan(int updateType, ConfigCallback callback) {
				this.updateType = updateType;
				this.callback = callback;
			}
			@Override
			public void onClick(View textView)
			{
				OHCDialog.this.getDialog(OHCDialog.this).dismiss();
				callback.onVersion(updateType);
			}
	}
	/**
	 * Full-screen webview for the privacy notice (privacyType 2) or the terms (any other value).
	 * The page URL comes from MappingUtils for the device country when that country appears among
	 * the values of RegionUtils' map. Otherwise it uses the fallback home country from
	 * CountryManager.
	 */
	private void initializePrivacyPolicyDialog(int privacyType){
	   String mHomeCountry  = new CountryManager(getContext()).getFallbackHomeCountry();
	   RelativeLayout mRelLayout = (RelativeLayout)mDialog.findViewById(ResourceIds.relDialog);
       DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
       ViewGroup.LayoutParams params = mRelLayout.getLayoutParams();
       // Uses the whole display, unlike the scaled parental dialogs.
       params.height = displayMetrics.heightPixels;//  pixels;
       params.width = displayMetrics.widthPixels;//pixels;
       ImageButton buttonBack = (ImageButton)mDialog.findViewById(ResourceIds.buttonBack);
       ImageButton buttonClose = (ImageButton)mDialog.findViewById(ResourceIds.buttonClose);
       TextView textContent = (TextView)mDialog.findViewById(ResourceIds.textTitle);
       final WebView webViewPrivacyPolicy = (WebView)mDialog.findViewById(ResourceIds.webviewPrivacy);
      final ProgressBar progressBar = (ProgressBar) mDialog.findViewById(ResourceIds.progress_bar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0191E1"), PorterDuff.Mode.SRC_IN);
	   // JavaScript and DOM storage are on and caching is off, so each open fetches the page
	   // again.
	   webViewPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
	   webViewPrivacyPolicy.getSettings().setDomStorageEnabled(true);
	   webViewPrivacyPolicy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	   // Clears any earlier page first; this matters when reinitializePrivacyPolicy reuses the
	   // same WebView.
	   webViewPrivacyPolicy.loadUrl("about:blank");
		if(privacyType == 2)
	   {
		   textContent.setText(getContext().getApplicationContext().getResources().getString(StringResources.privacy_notice_text));

		   String country = Locale.getDefault().getCountry();
		   Map<String, String> codeToCountryMap = RegionUtils.loadCountryCodes(getContext());
		   String selectedemail = mHomeCountry;
		   // selectedemail ends up equal to the country code only if some map value matches it.
		   // Example: locale country "DE" is used directly when "DE" is a value, else the fallback
		   // is used.
		   for( Map.Entry<String,String> entry : codeToCountryMap.entrySet()){
			   if(entry.getValue().toString().equalsIgnoreCase(country)){
				   selectedemail = entry.getValue().toString();
			   }
		   }
		   if(selectedemail.equalsIgnoreCase(country))
		   {
			   webViewPrivacyPolicy.loadUrl(MappingUtils.urlMapping("privacynotice.json", getContext(), "", country));
		   }
		   else
		   {
			   webViewPrivacyPolicy.loadUrl(MappingUtils.urlMapping("privacynotice.json", getContext(), "", mHomeCountry));
		   }
	   }
	   else
	   {
		   String country = Locale.getDefault().getCountry();
		   textContent.setText(getContext().getApplicationContext().getResources().getString(StringResources.ABT_TERMS_COND));
		   Map<String, String> codeToCountryMap = RegionUtils.loadCountryCodes(getContext());
		   String selectedemail = mHomeCountry;
		   for( Map.Entry<String,String> entry : codeToCountryMap.entrySet()){
			   if(entry.getValue().toString().equalsIgnoreCase(country)){
				   selectedemail = entry.getValue().toString();
			   }
		   }
		   if(selectedemail.equalsIgnoreCase(country))
		   {
			   webViewPrivacyPolicy.loadUrl(MappingUtils.urlMapping("TC.json", getContext(), "", country));
		   }
		   else
		   {
			   webViewPrivacyPolicy.loadUrl(MappingUtils.urlMapping("TC.json", getContext(), "", new CountryManager(getContext()).getFallbackHomeCountry()));
		   }
	   }
		// http and https links stay in the webview (false lets it load them). Other links
		// containing "privacy" reload this dialog as the privacy notice. Any remaining scheme goes
		// to the system through ACTION_VIEW, and a missing handler is only logged. Both overloads
		// apply the same rule, covering the older string callback and the request-based one.
		webViewPrivacyPolicy.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				else if (url.contains("privacy")){
					reinitializePrivacyPolicy(OHCDialog.this,2);
					return true;
				}
				// Otherwise allow the OS to handle it
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException activityNotFoundException) {
					OHCLogger.e(TAG, "** No app available to open link **");
				}
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				else if (url.contains("privacy")){
					reinitializePrivacyPolicy(OHCDialog.this,2);
					return true;
				}
				// Otherwise allow the OS to handle it
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException activityNotFoundException) {
					OHCLogger.e(TAG, "** No app available to open link **");
				}
				return true;
			}

			// Hides the page while it loads, so the spinner shows alone.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
				webViewPrivacyPolicy.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webViewPrivacyPolicy.setVisibility(View.VISIBLE);
				// The spinner is hidden only for URLs with these markers. Other pages show the
				// webview with the spinner still visible.
				if (url.contains("android_asset") || url.contains("mobile-privacy-notice") || url.contains("privacy") || url.contains("terms-and-conditions")) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
       // Back closes the dialog when the current page matches the asset, privacy or notice
       // markers. Otherwise it steps back in the webview history.
       buttonBack.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v)
           {
               if(webViewPrivacyPolicy.getUrl().contains("android_asset") || webViewPrivacyPolicy.getUrl().contains("mobile-privacy-notice") || webViewPrivacyPolicy.getUrl().contains("privacy"))
               {
                   getDialog(OHCDialog.this).dismiss();
               }
               else
               {
            	   webViewPrivacyPolicy.goBack();
               }
           }
      });
       buttonClose.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v)
           {
        	   getDialog(OHCDialog.this).dismiss();
           }
      });
    }

   static OHCDialog getDialog(OHCDialog ohcDialog) {
		return ohcDialog.mDialog;
	}

	static DialogClickListener getListener(OHCDialog ohcDialog) {
		return ohcDialog.mListener;
	}

	/**
	 * Assigned before any constructor body runs, as are all field initializers, so the initializer
	 * methods can use it right after super().
	 */
	private OHCDialog mDialog = this;

	/**
	 * Fills the comparison copy. On phones, and also on tablets, trade_up_copy is overwritten by a
	 * phone or tablet variant, and a second copy text is set. The learn-more and buy-now buttons
	 * show only when the stored trade-up entry path is 1 and the language and region are not
	 * excluded. They are hidden whenever Util.isAzulApp() is true.
	 */
	private void initializeTradeUpDialog()
	{
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);

		mTradeUpCopy = (TextView) mDialog.findViewById(ResourceIds.trade_up_copy);
		mCompare = (TextView) mDialog.findViewById(ResourceIds.compare);
		mFeedSparkly = (TextView) mDialog.findViewById(ResourceIds.feed_sparkly);
		mHairDye = (TextView) mDialog.findViewById(ResourceIds.hair_dye);
		mSparklyAccesories = (TextView) mDialog.findViewById(ResourceIds.sparkly_accessories);
		mDenUpgrades = (TextView) mDialog.findViewById(ResourceIds.den_upgrades);
		mKidAcheivements = (TextView) mDialog.findViewById(ResourceIds.kid_achievements);
		mSparklyAcheivements = (TextView) mDialog.findViewById(ResourceIds.sparkly_achievements);
		mToothpasteFlavours = (TextView) mDialog.findViewById(ResourceIds.toothpaste_flavors);
		mConnectedExp = (TextView) mDialog.findViewById(ResourceIds.connected_exp);
		mBrushCoach = (TextView) mDialog.findViewById(ResourceIds.brush_coach);
		mBrushLesson = (TextView) mDialog.findViewById(ResourceIds.brush_lesson);
		mProgressTrack = (TextView) mDialog.findViewById(ResourceIds.progress_track);
		mOfflineTrack = (TextView) mDialog.findViewById(ResourceIds.offline_track);
		mSonicareConnected = (TextView) mDialog.findViewById(ResourceIds.sonicare_connected);
		mNonConnected = (TextView) mDialog.findViewById(ResourceIds.non_connected);
		mTradeUpCopySecondText = (TextView) mDialog.findViewById(ResourceIds.trade_up_copy_secondtext);

		((TextView) mDialog.findViewById(ResourceIds.trade_title_text)).setText(
				((CustomResource)mActivity.getResources()).getResString("trade_up_title"));
		mTradeUpCopy.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_copy"));
		mCompare.setText(((CustomResource)mActivity.getResources()).getResString("compare"));
		mFeedSparkly.setText(((CustomResource)mActivity.getResources()).getResString("feed_sparkly"));
		mHairDye.setText(((CustomResource)mActivity.getResources()).getResString("hair_dye"));
		mSparklyAccesories.setText(((CustomResource)mActivity.getResources()).getResString("sparkly_accessories"));
		mDenUpgrades.setText(((CustomResource)mActivity.getResources()).getResString("den_upgrades"));
		mKidAcheivements.setText(((CustomResource)mActivity.getResources()).getResString("kid_achievements"));
		mSparklyAcheivements.setText(((CustomResource)mActivity.getResources()).getResString("sparkly_achievements"));
		mToothpasteFlavours.setText(((CustomResource)mActivity.getResources()).getResString("toothpaste_flavors"));
		mConnectedExp.setText(((CustomResource)mActivity.getResources()).getResString("connected_exp"));
		mBrushCoach.setText(((CustomResource)mActivity.getResources()).getResString("brush_coach"));
		mBrushLesson.setText(((CustomResource)mActivity.getResources()).getResString("brush_lesson"));
		mProgressTrack.setText(((CustomResource)mActivity.getResources()).getResString("progress_track"));
		mOfflineTrack.setText(((CustomResource)mActivity.getResources()).getResString("offline_track"));
		mSonicareConnected.setText(((CustomResource)mActivity.getResources()).getResString("sonicare_connected"));
		mNonConnected.setText(((CustomResource)mActivity.getResources()).getResString("non_connected"));

		if(mActivity.getResources().getBoolean(BoolRes.isPhone))
		{
			mTradeUpCopy.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_copy_phone"));
			mTradeUpCopySecondText.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_copy_secondtext_phone"));
		}
		else
		{
			mTradeUpCopy.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_copy"));
			try
			{
				// A failure setting the tablet second text is swallowed, leaving the layout's
				// default.
				mTradeUpCopySecondText.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_copy_secondtext"));
			}
			catch (Exception e)
			{
			}
		}

		if(SharedPreferencesHelper.getInstance(mActivity).getTradeUpEntryPath() == 1)
		{
			String lastSelectedLanguage = SharedPreferencesHelper.getInstance(getContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
			String selectedRegion = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
			// Shopping buttons are not offered for these languages and regions
			if(!lastSelectedLanguage.equalsIgnoreCase("ja_JP") && !lastSelectedLanguage.equalsIgnoreCase("ro_RO")
					&& !selectedRegion.equalsIgnoreCase("IE") && !selectedRegion.equalsIgnoreCase("RO"))
			{
				((TextView) mDialog.findViewById(ResourceIds.learn_more_btn)).setText(
						((CustomResource)mActivity.getResources()).getResString("learn_more"));
				// Learn more and buy now route through onClick to mListener, which tells them
				// apart by view id.
				mDialog.findViewById(ResourceIds.learn_more_btn).setOnClickListener(this);
				FontTypeFace.getInstance().setTypeface((Button) mDialog.findViewById(ResourceIds.learn_more_btn), "fonts/CentraleSans-XBold.otf");

				((TextView) mDialog.findViewById(ResourceIds.buy_now_btn)).setText(
						((CustomResource)mActivity.getResources()).getResString("buy_now"));
				mDialog.findViewById(ResourceIds.buy_now_btn).setOnClickListener(this);
				FontTypeFace.getInstance().setTypeface((Button) mDialog.findViewById(ResourceIds.buy_now_btn), "fonts/CentraleSans-XBold.otf");
			}
			else
			{
				mDialog.findViewById(ResourceIds.learn_more_btn).setVisibility(View.GONE);
				mDialog.findViewById(ResourceIds.buy_now_btn).setVisibility(View.GONE);
			}
		}
		else
		{
			mDialog.findViewById(ResourceIds.learn_more_btn).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.buy_now_btn).setVisibility(View.GONE);
		}

		if(Util.isAzulApp())
		{
			mDialog.findViewById(ResourceIds.learn_more_btn).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.buy_now_btn).setVisibility(View.GONE);
		}
	}

	/**
	 * Reminder dialog with one "take me there" button. The remind-later and buy-now views are
	 * hidden, and the buttons layout is removed from the layout pass. Close and the button route
	 * through onClick.
	 */
	private void initializeGenericBrushHeadReminderDialog()
	{
		Button replaceButton_ = (Button) mDialog.findViewById(ResourceIds.replace_btn);
		TextView description_ = (TextView) mDialog.findViewById(ResourceIds.desc_id);
		TextView title_ = (TextView) mDialog.findViewById(ResourceIds.trade_title_text);
		title_.setText(((CustomResource)mActivity.getResources()).getResString("trade_up_title"));
		mDialog.findViewById(ResourceIds.remind_me_later_id).setVisibility(View.INVISIBLE);
		mDialog.findViewById(ResourceIds.buy_now_btn).setVisibility(View.INVISIBLE);
		((LinearLayout) mDialog.findViewById(ResourceIds.buttons_layout)).setVisibility(View.GONE);
		replaceButton_.setText(((CustomResource)mActivity.getResources()).getResString("btn_pd_take_me_there"));
		// Overwrites the title set above with the reminder heading.
		title_.setText(((CustomResource)mActivity.getResources()).getResString("brush_head_reminders"));
		description_.setText(((CustomResource)mActivity.getResources()).getResString("msg_pd_generic_brush_reminder"));
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);
		replaceButton_.setOnClickListener(this);
		FontTypeFace.getInstance().setTypeface(description_, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(replaceButton_, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(title_, "fonts/CentraleSans-XBold.otf");
		if(Util.isAzulApp())
		{
			mDialog.findViewById(ResourceIds.buy_now_btn).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Name entry. It asks for the soft keyboard at once, caps input at 12 characters and accepts
	 * only letters and digits.
	 */
	private void initializeUserNameEntryDialog()
	{
		AnalyticsTracker.trackPage("User Profile : Name view");
		mDialog.findViewById(ResourceIds.save_profile_btn_id).setOnClickListener(this);

		EditText nameEditText_ = (EditText) mDialog.findViewById(ResourceIds.name_edit_text_id);
		nameEditText_.setHint(((CustomResource) getContext().getResources()).getResString("Enter_Name_Placeholder"));
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(nameEditText_, 0);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		FontTypeFace.getInstance().setTypeface(nameEditText_, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(nameEditText_, "fonts/CentraleSans-XBold.otf");
		nameEditText_.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done or Enter acts like the save button: it stores the text in the activity's
				// shared data and calls the listener with the save button's view. No sound or
				// analytics runs, unlike a button tap.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					OHCLogger.i(TAG, "Done pressed");
					((OrlandoMainActivity) mActivity).setSharedData(((EditText) getDialog(OHCDialog.this).findViewById(ResourceIds.name_edit_text_id)).getText().toString());
					getListener(OHCDialog.this).onClick(getDialog(OHCDialog.this).findViewById(ResourceIds.save_profile_btn_id), getDialog(OHCDialog.this));
					return false;
				}
		        return false; // pass on to other listeners.
		    }
		});
		// LengthFilter runs first. The second filter returns "" to reject the whole inserted chunk
		// if any character is not a letter or digit, and null to keep it. Pasting "ab-1" inserts
		// nothing.
		nameEditText_.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12),new InputFilter() {
									    @Override
									    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
									            int dend) {
									        for (int i = start; i < end; i++) {
									            if (!Character.isLetterOrDigit(source.charAt(i))) {
									                return "";
									            }
									        }
									        return null;
									    }
									}});
	}

	/**
	 * Shows the name stored in the activity's shared data between the two template halves. Yes, no
	 * and close route through onClick to mListener.
	 */
	private void initializeUserConfirmationDialog()
	{
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);
		mDialog.findViewById(ResourceIds.yes_btn).setOnClickListener(this);
		mDialog.findViewById(ResourceIds.no_btn).setOnClickListener(this);

		Button yesText_ = (Button) mDialog.findViewById(ResourceIds.yes_btn);
		Button noText_ = (Button) mDialog.findViewById(ResourceIds.no_btn);

		yesText_.setText(((CustomResource) getContext().getResources()).getResString("Yes_Title"));
		noText_.setText(((CustomResource) getContext().getResources()).getResString("No_Title"));

		TextView name = (TextView) mDialog.findViewById(ResourceIds.user_name);
		TextView tvHeading = (TextView) mDialog.findViewById(ResourceIds.tvConfirmHeading);
		TextView tvIsYourName = (TextView) mDialog.findViewById(ResourceIds.tvIsYourName);

		// The cast assumes mActivity is an OrlandoMainActivity holding a String as shared data.
		name.setText((String) ((OrlandoMainActivity) mActivity).getSharedData());
		String confirmName = ((CustomResource)getContext().getResources()).getResString("Confirm_name_Alert");
		String[] confirmNameParts = getConfirmNameDetailsInParts(confirmName);

		tvHeading.setText(confirmNameParts[0]);
		tvIsYourName.setText(confirmNameParts[1]);

		FontTypeFace.getInstance().setTypeface(tvHeading, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(name, "fonts/CentraleSansRnd-XBold.otf");
		FontTypeFace.getInstance().setTypeface(tvIsYourName, "fonts/CentraleSans-Medium.otf");


	}

	/**
	 * Tells the user a parent account is needed. The create and close buttons route through
	 * onClick to mListener.
	 */
	private void initializeCreateParentAcctDialog()
	{
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);

		Button createAcctButton_ = (Button) mDialog.findViewById(ResourceIds.create_acct_btn);
		createAcctButton_.setText(
            ((CustomResource)mActivity.getResources()).getResString("Create_Parent_Account"));
		FontTypeFace.getInstance().setTypeface(createAcctButton_, "fonts/CentraleSans-XBold.otf");
		createAcctButton_.setOnClickListener(this);

		TextView createAcctText_ = (TextView) mDialog.findViewById(ResourceIds.create_acct_text);
		createAcctText_.setText(
                ((CustomResource)mActivity.getResources()).getResString("need_parent_delete"));
        FontTypeFace.getInstance().setTypeface(createAcctText_, "fonts/CentraleSans-Medium.otf");
	}

	/**
	 * Profile delete confirmation. Yes, no and close route through onClick. The message scrolls so
	 * long translations stay readable.
	 */
	private void initializeDeleteConfirmDialog()
	{
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);

		Button yesButton_ = (Button) mDialog.findViewById(ResourceIds.yes_btn);
		yesButton_.setText(
                ((CustomResource)mActivity.getResources()).getResString("Yes_Title"));
	       FontTypeFace.getInstance().setTypeface(yesButton_, "fonts/CentraleSans-XBold.otf");

        yesButton_.setOnClickListener(this);

		TextView noButton_ = (TextView) mDialog.findViewById(ResourceIds.no_btn);
		noButton_.setText(
                ((CustomResource)mActivity.getResources()).getResString("No_Title"));
        FontTypeFace.getInstance().setTypeface(noButton_, "fonts/CentraleSans-XBold.otf");

        noButton_.setOnClickListener(this);

        TextView deleteMsg_ = (TextView) mDialog.findViewById(ResourceIds.delete_text);

        deleteMsg_.setText(
                ((CustomResource)mActivity.getResources()).getResString("delete_profile_confirmation_message"));
        deleteMsg_.setMovementMethod(new ScrollingMovementMethod());
		String country = SharedPreferencesHelper.getInstance(getContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
		if (country.equalsIgnoreCase("ja_JP"))
		{
		}
       FontTypeFace.getInstance().setTypeface(deleteMsg_, "fonts/CentraleSans-Medium.otf");

	}

	/**
	 * Duplicate-name notice. OK and close both route through onClick to mListener.
	 */
	private void initializeNameTakenDialog()
	{
		TextView nameTaken_ = (TextView) mDialog.findViewById(ResourceIds.name_taken_text);
		nameTaken_.setText(
				((CustomResource)mActivity.getResources()).getResString("Duplicate_Username"));
		FontTypeFace.getInstance().setTypeface(nameTaken_, "fonts/CentraleSans-Medium.otf");
		Button okButton_ = (Button) mDialog.findViewById(ResourceIds.ok_btn);
		okButton_.setText(
				((CustomResource)mActivity.getResources()).getResString("OK_Title"));
		FontTypeFace.getInstance().setTypeface(okButton_, "fonts/CentraleSans-XBold.otf");
		okButton_.setOnClickListener(this);
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);
	}

	/**
	 * PIN dialog that cannot be cancelled. Only close or a correct PIN, reported through the
	 * listener, ends it. The views go into mPassCode before any watcher can fire.
	 */
	private void initializeParentPinEntryDialog()
	{
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mDialog.findViewById(ResourceIds.close_button).setOnClickListener(this);
		mPassCode = new PinEntryViews();
		mPassCode.heading = (TextView) mDialog.findViewById(ResourceIds.pin_entry_heading);
		mPassCode.heading.setText(((CustomResource)mActivity.getResources()).getResString("enter_parent_pin"));
		String country = SharedPreferencesHelper.getInstance(mActivity).getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");
		// Russian text on phones gets a 20sp heading.
		if(country.equalsIgnoreCase("ru_RU") )
		{
			if(mActivity != null && mActivity.getResources().getBoolean(BoolRes.isPhone))
			{
				mPassCode.heading.setTextSize(20);
			}
		}
		FontTypeFace.getInstance().setTypeface(mPassCode.heading, "fonts/CentraleSans-XBold.otf");
		mPassCode.pinBox1 = (EditText) mDialog.findViewById(ResourceIds.pin_code_text1);
		mPassCode.pinBox2 = (EditText) mDialog.findViewById(ResourceIds.pin_code_text2);
		mPassCode.pinBox3 = (EditText) mDialog.findViewById(ResourceIds.pin_code_text3);
		mPassCode.pinBox4 = (EditText) mDialog.findViewById(ResourceIds.pin_code_text4);

		mPassCode.pinBox1.addTextChangedListener(new PinTextWatcher(mPassCode.pinBox1));
		mPassCode.pinBox2.addTextChangedListener(new PinTextWatcher(mPassCode.pinBox2));
		// pinBox1 gets no delete listener, since there is no box before it.
		mPassCode.pinBox2.setOnKeyListener(mPassCode.deleteKeyListener);
		mPassCode.pinBox3.addTextChangedListener(new PinTextWatcher(mPassCode.pinBox3));
		mPassCode.pinBox3.setOnKeyListener(mPassCode.deleteKeyListener);
		mPassCode.pinBox4.addTextChangedListener(new PinTextWatcher(mPassCode.pinBox4));
		mPassCode.pinBox4.setOnKeyListener(mPassCode.deleteKeyListener);
		mPassCode.pinBox1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					// Keeps the keyboard open whenever the first box gains focus.
					getDialog(OHCDialog.this).getWindow().setSoftInputMode(
						    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		
		// Focusing pinBox1 triggers the listener above, so the keyboard appears on open.
		mPassCode.pinBox1.requestFocus();
		refreshUser();
	}

	private void refreshUser()
	{
	}

	@Override
	public void onClick(View v)
	{
		// A save tap also stores the typed name in the activity's shared data before the listener
		// runs, so the listener can read it. Every click, including this one, is then forwarded
		// with this dialog.
		if (ResourceIds.save_profile_btn_id == v.getId())
	    {
			SoundEffects.getInstance().playSound(SoundEffects.parentdash_btn_yes);
			
			AnalyticsTracker.trackAction("sendData", "inAppNotification", "ConfirmProfileNameMessage");

			EditText nameEditText = (EditText) mDialog.findViewById(ResourceIds.name_edit_text_id);
			((OrlandoMainActivity)mActivity).setSharedData(nameEditText.getText().toString());
	    }
		mListener.onClick(v, mDialog);
	}

	/**
	 * Shows msg as the EditText's error in white, using the alert icon. Bounds are set from the
	 * icon's own size, because setError draws a drawable only when it has bounds.
	 */
	public void setErrorMsg(String msg, EditText editTxt)
	{
		Drawable icon = getContext().getResources().getDrawable(KidsResourceIds.icon_alert);
		if(icon != null)
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.WHITE);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
		ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
		editTxt.setError(ssbuilder, icon);
	}

	/**
	 * The interface implemented callback instance passes into the listener and
	 * informs the listener on the click events for the buttons
	 *
	 */
	public interface DialogClickListener
	{
		/**
		 * Called with the clicked view, or pinBox4 after a correct PIN, so the implementer can
		 * branch on its id.
		 */
		void onClick(View view, OHCDialog dialog);
	}

	/**
	 * State shared by all four PinTextWatcher instances: the boxes, the digits entered so far and
	 * whether one wrong attempt already happened.
	 */
	class PinEntryViews
	{
		public TextView heading;

		public EditText pinBox1;

		public EditText pinBox2;

		public EditText pinBox3;

		public EditText pinBox4;

		/**
		 * After the first wrong PIN this becomes true, so the next failure offers a PIN reset link
		 * instead.
		 */
		private boolean wrongAttempted = false;

		/**
		 * Digit buffer, index 0 to 3 for boxes 1 to 4. Created on the first typed digit and reset
		 * to null after a wrong PIN.
		 */
		private char[] pinDigits = null;

		/**
		 * On DEL key-down in an empty box, clears the previous box and moves focus there, then
		 * consumes the key. It is attached only to boxes 2 to 4, so the final else means pinBox4.
		 */
		public View.OnKeyListener deleteKeyListener = new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if( event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if(keyCode == KeyEvent.KEYCODE_DEL)
					{
						String EdtTxt = ((EditText) v).getText().toString();
						if(EdtTxt.length() == 0)
						{
							OHCLogger.d(TAG, "--- DEL key pressed, go back ----");
							if (v == pinBox2)
							{
								pinBox2.clearFocus();
								pinBox1.getText().clear();
								pinBox1.requestFocus();
							}
							else if (v == pinBox3)
							{
								pinBox3.clearFocus();
								pinBox2.getText().clear();
								pinBox2.requestFocus();
							}
							else
							{
								pinBox4.clearFocus();
								pinBox3.getText().clear();
								pinBox3.requestFocus();
							}
							return true;
						}
					}
				}

				return false;
			}

		};
	}

	/**
	 * Drives entry across the four boxes. Each box keeps its first character; typing again into a
	 * filled box overflows the new character into the next box. Example for 1 2 3 4: "1" stays in
	 * box 1. "2" makes box 1 "12", so box 2 gets "2". "3" makes box 2 "23", so box 3 gets "3". "4"
	 * makes box 3 "34", so box 4 gets "4" and the PIN is checked.
	 */
	class PinTextWatcher implements TextWatcher
	{
		private EditText editText;

		public PinTextWatcher(EditText mEditText)
		{
			this.editText = mEditText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			int id = editText.getId();
			// count 0 means characters were removed. Clearing box 2 or 3 moves focus back one box,
			// and the empty box gets the unfilled background.
			if (count == 0)
			{
				if (id == mPassCode.pinBox1.getId())
				{
					mPassCode.pinBox1.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
				}
				else if (id == mPassCode.pinBox2.getId())
				{
					mPassCode.pinBox2.getText().clear();
					mPassCode.pinBox1.requestFocus();
					mPassCode.pinBox2.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
				}
				else if (id == mPassCode.pinBox3.getId())
				{
					mPassCode.pinBox3.getText().clear();
					mPassCode.pinBox2.requestFocus();
					mPassCode.pinBox3.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
				}
				else if (id == mPassCode.pinBox4.getId())
				{
					mPassCode.pinBox4.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
				}
			}
		}

		@Override
		public void afterTextChanged(final Editable s)
		{
			// Clears made by the code, such as resetting after a wrong PIN, arrive here empty and
			// are ignored.
			if (s.length() == 0)
			{
				return;
			}

			if (mPassCode.pinDigits == null)
			{
				mPassCode.pinDigits = new char[4];
			}

			int id = editText.getId();
			if (id == mPassCode.pinBox1.getId())
			{
				getDialog(OHCDialog.this).findViewById(ResourceIds.icon_alert).setVisibility(View.GONE);
				getDialog(OHCDialog.this).findViewById(ResourceIds.alert_msg_text).setVisibility(View.GONE);
				
				// A single character in box 1 records digit 0 and keeps focus there, so the next
				// key overflows.
				if (mPassCode.pinBox1.getText() != null
						&& mPassCode.pinBox1.getText().length() == 1)
				{
					mPassCode.pinBox1.requestFocus();
					mPassCode.pinDigits[0] = s.toString().charAt(0);
					mPassCode.pinBox1.setBackgroundResource(KidsResourceIds.parent_pin_entry_edit_text_bg);
				} 
				else if (mPassCode.pinBox1.getText() != null
						&& mPassCode.pinBox1.getText().length() > 1)
				{
					mPassCode.pinBox2.requestFocus();
					// charAt(1) is the newly typed character after the kept first one. Box 1 is
					// trimmed back to digit 0, and setting box 2 runs this watcher again for box 2
					// with length 1.
					mPassCode.pinDigits[1] = s.toString().charAt(1);
					mPassCode.pinBox1.setText(String
							.valueOf(mPassCode.pinDigits[0]));
					mPassCode.pinBox1.clearFocus();
					mPassCode.pinBox2.setFocusable(true);
					mPassCode.pinBox2.setText(String
							.valueOf(mPassCode.pinDigits[1]));
				}
			}
			else if (id == mPassCode.pinBox2.getId())
			{
				getDialog(OHCDialog.this).findViewById(ResourceIds.icon_alert)
						.setVisibility(View.GONE);
				getDialog(OHCDialog.this).findViewById(ResourceIds.alert_msg_text)
						.setVisibility(View.GONE);

				if (mPassCode.pinBox2.getText() != null
						&& mPassCode.pinBox2.getText().length() == 1)
				{
					// The length-1 case does not store a digit: box 2's digit was already saved by
					// the overflow from box 1.
					mPassCode.pinBox2.requestFocus();
						Selection.setSelection(mPassCode.pinBox2.getText(),
								mPassCode.pinBox1.getSelectionStart()); 
					mPassCode.pinBox2.setBackgroundResource(KidsResourceIds.parent_pin_entry_edit_text_bg);
				} 
				else if (mPassCode.pinBox2.getText() != null
						&& mPassCode.pinBox2.getText().length() > 1)
				{
					String text = s.toString();
					mPassCode.pinBox3.requestFocus();
					mPassCode.pinDigits[2] = text.charAt(1);
					mPassCode.pinBox2.setText(String
							.valueOf(mPassCode.pinDigits[1]));
					mPassCode.pinBox2.clearFocus();
					mPassCode.pinBox3.setFocusable(true);
					mPassCode.pinBox3.setText(String
							.valueOf(mPassCode.pinDigits[2]));
				}
			} 
			else if (id == mPassCode.pinBox3.getId())
			{
				getDialog(OHCDialog.this).findViewById(ResourceIds.icon_alert)
						.setVisibility(View.GONE);
				getDialog(OHCDialog.this).findViewById(ResourceIds.alert_msg_text)
						.setVisibility(View.GONE);

				if (mPassCode.pinBox3.getText() != null
						&& mPassCode.pinBox3.getText().length() == 1)
				{
					mPassCode.pinBox3.requestFocus();
						Selection.setSelection(mPassCode.pinBox3.getText(),
								mPassCode.pinBox2.getSelectionStart());
					mPassCode.pinBox3.setBackgroundResource(KidsResourceIds.parent_pin_entry_edit_text_bg);
				}
				else 
				{
					mPassCode.pinBox4.requestFocus();
					mPassCode.pinDigits[3] = s.toString().charAt(1);
					mPassCode.pinBox3.setText(String
							.valueOf(mPassCode.pinDigits[2]));
					mPassCode.pinBox4.setText(String.valueOf(mPassCode.pinDigits[3]));
				} 
			} 
			else if (id == mPassCode.pinBox4.getId())
			{
				mPassCode.pinBox4.setBackgroundResource(KidsResourceIds.parent_pin_entry_edit_text_bg);
				mPassCode.pinBox4.requestFocus();
				// The digit in box 4 completes the buffer, which then holds all four digits for
				// the comparison.
				mPassCode.pinDigits[3] = s.toString().charAt(0);
				getDialog(OHCDialog.this).findViewById(ResourceIds.icon_alert)
						.setVisibility(View.GONE);
				getDialog(OHCDialog.this).findViewById(ResourceIds.alert_msg_text)
						.setVisibility(View.GONE);

				String storedPin = SharedPreferencesHelper.getInstance(
						getActivity(OHCDialog.this).getApplicationContext()).getParentPin();

				String enteredPin = String.copyValueOf(mPassCode.pinDigits);

				// Compares against the parent PIN stored in shared preferences. A match notifies
				// the listener after 50 ms with pinBox4 as the view.
				if (storedPin.equals(enteredPin))
				{
					mPassCode.pinBox4.clearFocus();
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							getListener(OHCDialog.this).onClick(mPassCode.pinBox4,
									getDialog(OHCDialog.this));
						}
					}, 50);
				}
				else
				{
					// Wrong PIN: after 50 ms it shows the alert, clears all boxes and their
					// backgrounds and drops the digit buffer. The first failure shows "wrong_pin"
					// and logs analytics; later failures show a link to reset the PIN.
					Handler handler = new Handler(Looper.getMainLooper());

					mPassCode.pinBox1.requestFocus();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {


							TextView alertView = (TextView) getDialog(OHCDialog.this).findViewById(
									ResourceIds.alert_msg_text);
							alertView.setVisibility(View.VISIBLE);
							if(mPassCode.wrongAttempted)
							{
								alertView.setText(
										((CustomResource)getActivity(OHCDialog.this).getResources()).
												getResString("reset_parent_pin"));

								alertView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										// The reset link opens the set-PIN screen inside the
										// listener when it is a ProfileContainerFragment,
										// otherwise through the current HamburgerMenu. The dialog
										// is dismissed first in both cases.
										if ( getListener(OHCDialog.this) instanceof ProfileContainerFragment) {
											getDialog(OHCDialog.this).dismiss();

											((ProfileContainerFragment) getListener(OHCDialog.this)).openSetParentPin();
										} else
										{
											getDialog(OHCDialog.this).dismiss();

											HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");

										}
									}
								});

							}
							else
							{
								mPassCode.wrongAttempted = true;
								alertView.setText(
										((CustomResource)getActivity(OHCDialog.this).getResources()).
												getResString("wrong_pin"));
								AnalyticsTracker.trackAction("sendData", "inAppNotification", "WrongPinEnteredMessage");
								AnalyticsTracker.trackAction("sendData", "userError", "Wrong parent passcode entered");
							}
							getDialog(OHCDialog.this).findViewById(ResourceIds.icon_alert)
									.setVisibility(View.VISIBLE);
							// Clearing box 4 first means the count-0 watchers on boxes 3 and 2
							// move focus back toward box 1 as each empties.
							mPassCode.pinBox4.getText().clear();
							mPassCode.pinBox3.getText().clear();
							mPassCode.pinBox2.getText().clear();
							mPassCode.pinBox1.getText().clear();
							mPassCode.pinBox1.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
							mPassCode.pinBox2.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
							mPassCode.pinBox3.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
							mPassCode.pinBox4.setBackgroundResource(KidsResourceIds.parent_pin_edit_text_bg);
							mPassCode.pinDigits = null;
							mPassCode.pinBox4.clearFocus();
						}
					}, 50);
				}
			}
		}
	}
	
	/**
	 * Called from the webview client to load the privacy notice, type 2, into this same dialog. It
	 * rebuilds the settings and client on the existing WebView.
	 */
	static void reinitializePrivacyPolicy(OHCDialog ohcDialog,int privacyType)
	{
		ohcDialog.initializePrivacyPolicyDialog(privacyType);
	}
}
