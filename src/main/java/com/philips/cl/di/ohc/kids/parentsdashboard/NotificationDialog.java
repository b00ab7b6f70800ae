/*
 * Shows a notification card whose title, image, subtitle, description and action button are filled
 * from localized strings according to the type byte given at construction. Four of the five
 * handled types make the action button call the ActionListener. The COPPA confirmation type
 * instead dismisses the dialog and opens a new ConsentFragment through the HamburgerMenu. The
 * close button calls the listener for every type, so setListener must be called before the user
 * can tap it. A type that matches no branch keeps the layout's own texts and leaves the action
 * button without a handler.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.coppa.ConsentFragment;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

public class NotificationDialog extends Dialog {
    private Context context;
    /**
     * Set through setListener; called by the close button and by the action button of every type
     * except the COPPA confirmation.
     */
    private ActionListener listener;
    /**
     * Compared against the NotificationManager constants in onCreate to choose the content.
     */
    Byte type;

    /**
     * Callback for both confirming and closing; apart from the COPPA action button the dialog
     * never dismisses itself, so closing it is left to the listener.
     */
    public interface ActionListener {
        public void onConfirmed();
    }

	public NotificationDialog(Context context, int theme, Byte type) {
		super(context, theme);
        this.context = context;
        this.type = type;
	}

    public void setListener(ActionListener listener){
        this.listener = listener;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.notification_info);

		final RelativeLayout rootLayout = (RelativeLayout)findViewById(ResourceIds.rootlayout);
		final ImageView notificationImage = (ImageView)findViewById(ResourceIds.notification_image);
		final Button goButton = (Button)findViewById(ResourceIds.go_btn);
		final TextView subjectTitle = (TextView)findViewById(ResourceIds.title_notification);
		final TextView subjectText = (TextView)findViewById(ResourceIds.notification_subtitle);
		final TextView subjectdescription = (TextView)findViewById(ResourceIds.notification_description);

		// The description uses the medium weight, while the title, subtitle and button use the
		// extra-bold face.
		FontTypeFace.getInstance().setTypeface(subjectdescription, "fonts/CentraleSans-Medium.otf");
		FontTypeFace.getInstance().setTypeface(subjectTitle, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(subjectText, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(goButton, "fonts/CentraleSans-XBold.otf");

        // Brush-head reminder: notification icon image and a take-me-there button.
        if(type== NotificationManager.BRUSH_HEAD_REPLACEMENT) {
            subjectTitle.setText(((CustomResource)getContext().getResources()).getResString( "did_you_know"));
            notificationImage.setBackgroundResource(KidsResourceIds.notification_icon);
            subjectText.setText(((CustomResource)getContext().getResources()).getResString("brush_head_reminders"));
            subjectdescription.setText(((CustomResource)getContext().getResources()).getResString("msg_pd_generic_brush_reminder"));
            goButton.setText(((CustomResource)getContext().getResources()).getResString("btn_pd_take_me_there"));
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    listener.onConfirmed();
                }
            });
        } else if(type==NotificationManager.BRUSHING_REMINDER) {
            subjectTitle.setText(((CustomResource)getContext().getResources()).getResString("philips_sonicare"));
            goButton.setText(((CustomResource)getContext().getResources()).getResString("btn_pd_take_me_there"));
            notificationImage.setBackgroundResource(KidsResourceIds.circular_image_bg);
            subjectText.setText(((CustomResource)getContext().getResources()).getResString("tooth_tip"));
            subjectdescription.setText(((CustomResource)getContext().getResources()).getResString("text_for_notificationpopup"));
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    listener.onConfirmed();
                }
            });
        } else if(type==NotificationManager.COPPA_CONFIRMATION){
            // The texts and the resend handler are set only while the dialog is not reported as
            // showing.
            if(!this.isShowing()){
                subjectTitle.setText(((CustomResource)getContext().getResources()).getResString("popup_title_text"));
                notificationImage.setBackgroundResource(KidsResourceIds.notification_icon);
                goButton.setText(((CustomResource)getContext().getResources()).getResString("resend"));
                subjectText.setText(((CustomResource)getContext().getResources()).getResString("sent_mail"));
                // This type has no description; INVISIBLE keeps its space in the layout so the
                // other views do not shift.
                subjectdescription.setVisibility(View.INVISIBLE);

                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Dismisses first, then starts the consent flow through the hamburger
                        // menu.
                        NotificationDialog.this.dismiss();
                        SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                        launchParentalConsent();
                    }
                });
            }
        } else if(type==NotificationManager.MILESTONE_ACHIEVED) {
            subjectTitle.setText(((CustomResource)getContext().getResources()).getResString( "did_you_know"));
            goButton.setText(((CustomResource)getContext().getResources()).getResString("go"));
            notificationImage.setBackgroundResource(KidsResourceIds.circular_image_bg);
            subjectText.setText(((CustomResource)getContext().getResources()).getResString("subheader_today_milestone"));
            // The active profile's name is read from shared preferences and passed as the first
            // value for the delimited milestone string.
            SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(context);
            String name = preferencesHelper.getActiveProfileName();
            subjectdescription.setText(((CustomResource)getContext().getResources()).getDelimiterString("today_milestone",name,null,null));
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    listener.onConfirmed();
                }
            });
        }
        else if(type==NotificationManager.TWO_DAYS_AWAY_AWARD) {
            subjectTitle.setText(((CustomResource)getContext().getResources()).getResString( "did_you_know"));
            goButton.setText(((CustomResource)getContext().getResources()).getResString("go"));
            notificationImage.setBackgroundResource(KidsResourceIds.circular_image_bg);
            subjectText.setText(((CustomResource)getContext().getResources()).getResString("subheader_twodays_away"));
            SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(context);
            String name = preferencesHelper.getActiveProfileName();
            subjectdescription.setText(((CustomResource)getContext().getResources()).getDelimiterString("two_days_away_milestone",name,null,null));
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    listener.onConfirmed();
                }
            });
        }
		final Button closeButton = (Button)findViewById(ResourceIds.close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                listener.onConfirmed();
            }
		});
	}

    /**
     * Opens a new ConsentFragment through the instance that HamburgerMenu.getCurrentInstance()
     * returns.
     */
    private void launchParentalConsent(){
        HamburgerMenu hamburgerMenu = HamburgerMenu.getCurrentInstance();
        hamburgerMenu.launchParentalConsentFromPopup(new ConsentFragment());
    }

}
