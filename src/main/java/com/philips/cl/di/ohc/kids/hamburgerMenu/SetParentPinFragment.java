/*
 * Guides a parent through setting a four-digit parent PIN in three stages inside one layout:
 * answering a randomly chosen security question, typing the PIN twice, and a confirmation panel.
 * pinStep records the stage, and the shared key listener and text watchers read it, together with
 * the field that fired, to decide what to check. The set-PIN and confirm buttons get the click
 * listener only after their stage's check passes. Three wrong answers lock the answer field and
 * save a timestamp in shared preferences, which initViews reads to keep the field locked on the
 * next visit. After the PIN is saved, the dashboard button loads profiles asynchronously and opens
 * a dialog whose clicks come back to onClick(View, OHCDialog).
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.List;
import java.util.Random;

/**
 * Implements OHCDialog.DialogClickListener so that the dialog opened from profileCallback reports
 * its button clicks back to this fragment.
 */
public class SetParentPinFragment extends Fragment implements OHCDialog.DialogClickListener{

	
	/**
	 * All view fields are bound in initViews, so the listeners below must not fire before
	 * onActivityCreated has run.
	 */
	private View rootView;
	private ImageButton backButton;
    private ImageButton closeButton;
    private LinearLayout questionLayout;
    private EditText answerEdit;
    private ImageView alertIcon;
    private TextView warningMessage;
    private TextView questionText;
    private Button setPinButton;
	/**
	 * Counts wrong security answers for this fragment instance only and goes back to zero on a
	 * correct answer; only the lock timestamp is persisted.
	 */
	private int wrongAttempts = 0;
	/**
	 * Picked in initViews at the same random index as the displayed question, then compared with
	 * the trimmed input using case-sensitive equals.
	 */
	private String securityAnswer;
    private LinearLayout pinLayout;
    private EditText pinEntry;
    private ImageView pinEntryAlertIcon;
    private TextView pinEntryWarning;
    private EditText pinReentry;
    private ImageView pinReentryAlertIcon;
    private TextView pinReentryWarning;
    private Button confirmPinButton;
    private LinearLayout pinSetLayout;
    private Button enterDashboardButton;
	private LinearLayout registerLayout;
	private TextView enterParentZoneText;
    private TextView parentPinDesc;
    private TextView setPinTitle;
    private TextView pinConstraints;
    private TextView pinSetTitle;
    private TextView pinSetDesc;
    private TextView registerProductText;

	// 0: answering the security question, 1: entering the PIN, 2: PIN set
	private int pinStep = 0;
	/**
	 * The anonymous Runnable in profileCallback cannot use this to mean the fragment, so it passes
	 * this field as the dialog listener; it is set near the end of initViews.
	 */
	private SetParentPinFragment self;
	
	/**
	 * One listener serves every button and the register row, branching on the clicked view's id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == ResourceIds.back_settings_btn){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
				// Closing the detail menu alone does not refresh the main screen; loadMainIfPinSet
				// reloads it only when a PIN has been stored.
				loadMainIfPinSet();
			}else if(v.getId() == ResourceIds.close_settings_btn){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				UiUtils.hideSoftKeyboard(getActivity());
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
				loadMainIfPinSet();
			}else if(v.getId() == ResourceIds.set_pin){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				AnalyticsTracker.trackPage("hamburgermenu:support:parentpinconfirm");
				questionLayout.setVisibility(View.GONE);
				pinLayout.setVisibility(View.VISIBLE);
				// Moves pinStep from 0 to 1, so Enter in the key listener now checks the PIN
				// fields instead of the answer.
				pinStep++;
			}else if(v.getId() == ResourceIds.confirm_pin){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				pinLayout.setVisibility(View.GONE);
				pinSetLayout.setVisibility(View.VISIBLE);
				pinStep++;
				// Saves the first field's text; confirm only becomes clickable after both fields
				// matched at four characters, so either field holds the same value.
				SharedPreferencesHelper.getInstance(getActivity()).setParentPin(pinEntry.getText().toString());
				SharedPreferencesHelper.getInstance(getActivity()).setFirstTimePinSet(true);
				SharedPreferencesHelper.getInstance(getActivity()).setIsParentPinSet(true);
			}else if(v.getId() == ResourceIds.enter_parent_dashboard){
				// The profile list is loaded asynchronously and the result arrives in
				// profileCallback.
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				((OHCApplication) getActivity().getApplication()).getTaskHandler()
    									.getProfileContainerHelper().getUserProfileList(profileCallback, getActivity().getContentResolver());
			}else if(v.getId() == ResourceIds.register){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().showProductRegistrationLayout();
			}
		}
	};

	/**
	 * The response is posted to the UI thread before any view or Toast is touched; null data
	 * counts as zero profiles.
	 */
	private CallerDataCallback profileCallback = new CallerDataCallback() {
   	 
        @Override
        public void onContainerResponse(int status, final Object data) {
        	getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					int noOfProfileCreated = 0;
		        	if(data != null){
		        		noOfProfileCreated = ((List<?>) data).size();
		        	}
		        	// For example, an empty list shows the create-profile Toast, while a list of
		        	// two profiles opens the dialog.
		        	if(noOfProfileCreated == 0){
		        		Toast.makeText(getActivity().getApplicationContext(), ((CustomResource) (getActivity().getResources())).getResString("create_profile_first"), Toast.LENGTH_SHORT).show();
		        	}else{
		        		new OHCDialog(getActivity(), 3, self);
		        	}
				}
			});
       }
	};
	
	/**
	 * Attached to the answer field and both PIN fields; it acts only on key-up and always returns
	 * false, so the key is still handled normally.
	 */
	private View.OnKeyListener keyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if(event.getAction() == KeyEvent.ACTION_UP){
				
				if(keyCode == KeyEvent.KEYCODE_ENTER){
					if(pinStep == 0){
						// Trimming lets surrounding spaces pass, so " 12 " matches "12", but
						// letter case must match exactly.
						if(answerEdit.getText().toString().trim().equals(securityAnswer)){
							wrongAttempts = 0;
							setPinButton.setEnabled(true);
							setPinButton.setOnClickListener(clickListener);
						}else{
							setPinButton.setOnClickListener(null);
							setPinButton.setEnabled(false);
							alertIcon.setVisibility(View.VISIBLE);
							warningMessage.setVisibility(View.VISIBLE);
							answerEdit.setText("");
							// Trace: the first wrong answer shows warning1 and sets the count to
							// 1, the second shows warning2 and sets it to 2, and every later one
							// falls to default, which does not increment.
							switch(wrongAttempts){
								case 0:
									warningMessage.setText(((CustomResource) getResources()).getResString("parent_zone_warning1"));
									wrongAttempts ++;
									AnalyticsTracker.trackAction("sendData", 
																"inAppNotification", 
																"MathematicalQuestion:IncorrectAnswerMessage");
									break;
									
								case 1:
									warningMessage.setText(((CustomResource) getResources()).getResString("parent_zone_warning2"));
									wrongAttempts ++;
									AnalyticsTracker.trackAction("sendData", 
																"inAppNotification", 
																"MathematicalQuestion:OneMoreAttemptLeftMessage");
									break;
									
								default:
									// Third wrong answer: lock the answer field and remember when
									warningMessage.setText(((CustomResource) getResources()).getResString("parent_zone_warning3"));
									AnalyticsTracker.trackAction("sendData", 
																"inAppNotification", 
																"MathematicalQuestion:WrongAnswerEnteredThriceMessage");
									answerEdit.setEnabled(false);
									answerEdit.setTextColor(Color.LTGRAY);
									UiUtils.hideSoftKeyboard(getActivity());
									// Double.toString turns the millisecond value into a string
									// such as "1.7E12" style notation, which Double.parseDouble in
									// initViews reads back.
									String timestamp = Double.toString(System.currentTimeMillis());
									SharedPreferencesHelper.getInstance(getActivity()).setLastParentEntryPin(timestamp);
									break;
							}
						}
					}else{
						if(pinStep == 1){
							// In stage 1 only Enter on the re-entry field is checked; Enter on the
							// first PIN field does nothing here.
							if(v.getId() == ResourceIds.pin_reentry_view){
								// For example, "1234" in both fields enables confirm, while "123"
								// in both fails the length test and falls to the else-if below.
								if(pinEntry.getText().toString().equals(pinReentry.getText().toString()) 
										&& pinEntry.getText().toString().length() == 4){
									confirmPinButton.setEnabled(true);
									confirmPinButton.setOnClickListener(clickListener);
								}else if(pinEntry.getText().toString().length() == 4 || 
										(!pinEntry.getText().toString().equals(pinReentry.getText().toString()))){
									pinReentryAlertIcon.setVisibility(View.VISIBLE);
									pinReentryWarning.setVisibility(View.VISIBLE);
									pinReentry.setText("");
									pinReentry.requestFocus();
								}
							}
						}
					}
				}else{
					// Any key-up other than Enter hides every warning and alert icon, whatever the
					// stage.
					pinReentryAlertIcon.setVisibility(View.GONE);
					pinReentryWarning.setVisibility(View.GONE);
					pinEntryAlertIcon.setVisibility(View.GONE);
					pinEntryWarning.setVisibility(View.GONE);
					alertIcon.setVisibility(View.GONE);
					warningMessage.setVisibility(View.GONE);
					alertIcon.setVisibility(View.GONE);
					warningMessage.setVisibility(View.GONE);
				}
			
			}
			return false;
		}
	};
	
	/**
	 * Hides the answer warning as soon as the field has text; the icon is set INVISIBLE here, so
	 * unlike GONE elsewhere it keeps its space.
	 */
	private TextWatcher answerTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() > 0){
				warningMessage.setText("");
				warningMessage.setVisibility(View.GONE);
				alertIcon.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	/**
	 * Shared by both PIN fields; it tells them apart by comparing the changed Editable with each
	 * field's getEditableText by reference.
	 */
	public TextWatcher pinTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {

			if(s.length() != 0){
				if(pinEntry.getEditableText() == s){
					// A fourth character in the first field moves focus straight to the re-entry
					// field.
					if(s.toString().length() == 4){
						pinReentry.requestFocus();
					}
				}else if(pinReentry.getEditableText() == s){
					if(s.length() > 0){
						pinReentryAlertIcon.setVisibility(View.GONE);
						pinReentryWarning.setVisibility(View.GONE);
						pinEntryAlertIcon.setVisibility(View.GONE);
						pinEntryWarning.setVisibility(View.GONE);
						
					}
					String pinToMatch = s.toString();
					
					if(pinToMatch.length() == 4){
						
						// The PINs are compared without regard to case, which for digits gives the
						// same result as equals.
						if(pinEntry.getText().toString().equalsIgnoreCase(pinToMatch)){
							confirmPinButton.setEnabled(true);
							confirmPinButton.setOnClickListener(clickListener);
							InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							// Hides the soft keyboard using the root view's window token once the
							// two PINs match.
							imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
						}else{
							Toast.makeText(getActivity(), ((CustomResource) (getResources())).getResString("pins_dont_match"), Toast.LENGTH_SHORT).show();
							confirmPinButton.setEnabled(false);
							// Clearing the field runs this watcher again with empty text, which
							// the length check at the top ignores.
							pinReentry.setText("");
						}
						
					}
				}
			}
			
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the views are bound later in initViews from
		// onActivityCreated, not here.
		rootView = inflater.inflate(LayoutIds.set_parent_pin_layout, null);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews needs the activity for the CustomResource strings and the preferences, so it
		// waits until the activity exists.
		initViews();
	}
	
	private void initViews() {
		((TextView) rootView.findViewById(ResourceIds.detail_menu_title)).setText(((CustomResource) getResources()).getResString("set_pin_menu_title"));
		backButton = (ImageButton) rootView.findViewById(ResourceIds.back_settings_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		closeButton = (ImageButton) rootView.findViewById(ResourceIds.close_settings_btn);
		closeButton.setOnClickListener(clickListener);
		questionLayout = (LinearLayout) rootView.findViewById(ResourceIds.question_layout);
		answerEdit = (EditText) rootView.findViewById(ResourceIds.answer_view);
		answerEdit.setHint(((CustomResource) getResources()).getResString("parent_zone_hint"));
		alertIcon = (ImageView) rootView.findViewById(ResourceIds.alert_icon);
		warningMessage =(TextView) rootView.findViewById(ResourceIds.warning_message_view);
		warningMessage.setText(((CustomResource) getResources()).getResString("parent_zone_warning3"));
		questionText =(TextView) rootView.findViewById(ResourceIds.question_text_view);
		questionText.setText(((CustomResource) getResources()).getResString("ques1"));
		setPinButton =(Button) rootView.findViewById(ResourceIds.set_pin);
		setPinButton.setText(((CustomResource) getResources()).getResString("set_pin"));
		setPinButton.setTransformationMethod(null);
		answerEdit.setOnKeyListener(keyListener);
		answerEdit.addTextChangedListener(answerTextWatcher);
		pinLayout = (LinearLayout) rootView.findViewById(ResourceIds.pin_layout);
		pinSetLayout = (LinearLayout) rootView.findViewById(ResourceIds.pin_set_layout);
		pinEntry = (EditText) rootView.findViewById(ResourceIds.pin_entry_view);
		pinEntry.setHint(((CustomResource) getResources()).getResString("enter_pin_hint"));
		pinEntryAlertIcon = (ImageView) rootView.findViewById(ResourceIds.pin_entry_alert_icon);
		pinEntryWarning = (TextView) rootView.findViewById(ResourceIds.pin_entry_warning_message_view);
		pinEntryWarning.setText(((CustomResource) getResources()).getResString("wrong_char_entered"));
		pinReentry = (EditText) rootView.findViewById(ResourceIds.pin_reentry_view);
		pinReentry.setHint(((CustomResource) getResources()).getResString("reenter_pin_hint"));
		pinReentryAlertIcon = (ImageView) rootView.findViewById(ResourceIds.pin_reentry_alert_icon);
		pinReentryWarning = (TextView) rootView.findViewById(ResourceIds.pin_reentry_warning_message_view);
		pinReentryWarning.setText(((CustomResource) getResources()).getResString("wrong_pin_entered"));
		confirmPinButton = (Button) rootView.findViewById(ResourceIds.confirm_pin);
		confirmPinButton.setText(((CustomResource) getResources()).getResString("confirm_pin"));
		confirmPinButton.setTransformationMethod(null);
		pinEntry.addTextChangedListener(pinTextWatcher);
		pinEntry.setOnKeyListener(keyListener);
		pinReentry.setOnKeyListener(keyListener);
		pinReentry.addTextChangedListener(pinTextWatcher);
		enterDashboardButton = (Button) rootView.findViewById(ResourceIds.enter_parent_dashboard);
		enterDashboardButton.setTransformationMethod(null);
		enterDashboardButton.setText(((CustomResource) getResources()).getResString("Parents_Title"));
		registerLayout = (LinearLayout) rootView.findViewById(ResourceIds.register);
		enterParentZoneText = (TextView) rootView.findViewById(ResourceIds.enter_parent_zone);
		parentPinDesc = (TextView) rootView.findViewById(ResourceIds.parent_pin_desc);
		setPinTitle = (TextView) rootView.findViewById(ResourceIds.set_pin_title);
		pinConstraints = (TextView) rootView.findViewById(ResourceIds.pin_constraints);
		pinSetTitle = (TextView) rootView.findViewById(ResourceIds.pin_set_title);
		pinSetDesc = (TextView) rootView.findViewById(ResourceIds.pin_set_desc);
		registerProductText = (TextView) rootView.findViewById(ResourceIds.register_product);
		
		enterParentZoneText.setText(((CustomResource) getResources()).getResString("enter_parent_zone"));
		parentPinDesc.setText(((CustomResource) getResources()).getResString("parent_pin_desc"));
		setPinTitle.setText(((CustomResource) getResources()).getResString("set_pin_title"));
		pinConstraints.setText(((CustomResource) getResources()).getResString("pin_constraints"));
		pinSetTitle.setText(((CustomResource) getResources()).getResString("pin_set_title"));
		pinSetDesc.setText(((CustomResource) getResources()).getResString("pin_set_desc"));
		registerProductText.setText(((CustomResource) getResources()).getResString("register_product"));
		enterDashboardButton.setOnClickListener(clickListener);
		registerLayout.setOnClickListener(clickListener);
		
		// Questions come from CustomResource and answers from the standard string array; one
		// random index pairs them, so the arrays must stay aligned, and an empty question array
		// makes nextInt throw.
		String[] pin_questions = ((CustomResource) getResources()).getResArray(ListResourceIds.parent_zone_questions);
		String[] pin_answers = getResources().getStringArray(ListResourceIds.parent_zone_answers);
		int random = new Random().nextInt(pin_questions.length);
		questionText.setText(pin_questions[random]);
		securityAnswer = pin_answers[random];
		self = SetParentPinFragment.this;
		
		// Answering stays locked for a minute after the third wrong answer
		double lastPinEntryTimestamp = Double.parseDouble(SharedPreferencesHelper.getInstance(getActivity()).getLastParentEntryPin());
		double currentTimestamp = System.currentTimeMillis();
		// Example: a stored value of 100000 ms and a current time of 130000 ms give 30000, which
		// is under 60000, so the field starts disabled; nothing in this class re-enables it while
		// the view stays open.
		if((currentTimestamp - lastPinEntryTimestamp) < 60000){
			warningMessage.setVisibility(View.VISIBLE);
			warningMessage.setText(((CustomResource) getResources()).getResString("parent_zone_warning3"));
			answerEdit.setEnabled(false);
			answerEdit.setTextColor(Color.LTGRAY);
		}
		
		String selectedRegion = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getSelectedRegion();
		String homeRegion = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getHomeCountry();
		
		// The product registration row is hidden when either the selected region or the home
		// country equals "CN" ignoring case; a null value is skipped.
		if((selectedRegion != null && selectedRegion.equalsIgnoreCase("CN")) || (homeRegion != null && homeRegion.equalsIgnoreCase("CN"))){
			registerLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPause() {
		// Hides the keyboard before the fragment pauses so it does not stay on screen over the
		// next view.
		UiUtils.hideSoftKeyboard(getActivity());
		super.onPause();
	}

	/**
	 * Every dialog click plays a sound and dismisses the dialog, but only the pin_code_text4 view
	 * also closes the list menu and opens the parent dashboard.
	 */
	@Override
	public void onClick(View v, OHCDialog dialog) {
		if (v.getId() == ResourceIds.pin_code_text4) {
			HamburgerMenu.getCurrentInstance().closeListMenu();
			HamburgerMenu.getCurrentInstance().showParentDashboard();
		}
		
		SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
		dialog.dismiss();
	}
	
	/**
	 * Does nothing unless the preference says a parent PIN is set and the host activity is
	 * OrlandoMainActivity; it flags a screen refresh before loading the main fragment.
	 */
	private void loadMainIfPinSet() {
		if (SharedPreferencesHelper.getInstance(getActivity()).getIsParentPinSet()) {
			if (getActivity() != null && getActivity() instanceof OrlandoMainActivity) {
				((OrlandoMainActivity) getActivity()).setScreenRefreshRequired(true);
				((OrlandoMainActivity) getActivity()).loadMainFragment();
			}
		}
	}
}
