/*
 * Shows one FAQ category as a scrolling list of question and answer views, and tracks whether that
 * list is scrolled to its bottom. Once the view is inflated, onActivityCreated runs setupViews. It
 * reads the stored category code (501 to 505), fetches the matching localized question and answer
 * arrays, cleans the answers through filterAnswers and adds one FaqItem view per question to
 * qaLayout. A scroll listener updates atBottom on every scroll, and end, called through
 * ScrollInterface, uses that flag to put the view back at the bottom. The back and close buttons
 * pass navigation to HamburgerMenu.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.ScrollInterface;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

public class FaqFragment extends Fragment implements ScrollInterface {
    private View rootView;
    private TextView categoryTitle;
    private LinearLayout qaLayout;
    private ImageButton backButton, closeButton;
    /**
     * Holds the FaqItem last passed to setSelectedItem; this class only stores it and returns it.
     */
    private FaqItem selectedItem = null;
    private static final String logTag = ContactUsFragment.class.getSimpleName();

    /**
     * Written by the scroll listener and read by end; it is package-private, so other classes in
     * the package can also read it.
     */
    boolean atBottom = false;
    private ScrollView scrollView;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    
    /**
     * Shared by the back and close buttons. Back loads a new SupportFaqFragment and close
     * dismisses the whole detail menu, each with its own click sound.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceIds.back_settings_btn) {
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
			HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportFaqFragment());
		} 
		else if (v.getId() == ResourceIds.close_settings_btn) {
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
			HamburgerMenu.getCurrentInstance().closeDetailMenu();
		} 
	}	
    };
    
    /**
     * Builds one FaqItem per question from the question, its answer, the matching enquestions
     * entry and its index. All three arrays are read by the same index up to questions.length, so
     * answers and enquestions must be at least that long or the loop throws. The category and
     * language are read again from preferences here to decide how many answers filterAnswers may
     * touch.
     */
    private void addQuestions(String[] questions,String[] answers,String[] enquestions){
    	FaqItem item;
    	View faqView;
    	int showingFragment=SharedPreferencesHelper.getInstance(getActivity()).getShowingFragment();
    	String selectedLanguage = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
    	//For technical questions outside DEFAULT, ja_JP, zh_CN and zh_TW the last answer is left as it is
    	if (showingFragment==504) {
			// Example: category 504 with a language other than these four gives a bound of 1, so
			// with five answers only indices 0 to 3 lose their backslashes; every other case uses
			// bound 0 and processes all answers.
			if(!selectedLanguage.equalsIgnoreCase("DEFAULT")
				&& !selectedLanguage.equalsIgnoreCase("ja_JP")
				&& !selectedLanguage.equalsIgnoreCase("zh_CN") && !selectedLanguage.equalsIgnoreCase("zh_TW"))
			{
				answers = filterAnswers(answers, 1, selectedLanguage);
			}else{
				answers = filterAnswers(answers,0,selectedLanguage);
			}
		}else{
			answers = filterAnswers(answers,0,selectedLanguage);
		}
    	// Views are appended in array order, so the order on screen follows the resource arrays.
    	for(int i=0;i<questions.length;i++){
    		item = new FaqItem(getActivity(),questions[i], answers[i],enquestions[i],this,i,this);
    		faqView = item.createView();
    		qaLayout.addView(faqView);
    	}
    }
    
    /**
     * Needs rootView from onCreateView. It binds the header, buttons and scroll view, fills the
     * list for the stored category and then attaches the scroll listener.
     */
    private void setupViews() {
    	TextView titleView=((TextView) rootView.findViewById(ResourceIds.detail_menu_title));
    	titleView.setText(((CustomResource)getResources()).getResString("FAQ_Title"));
        backButton = (ImageButton) rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        
        
        scrollView =(ScrollView)  rootView.findViewById(ResourceIds.sv);
        
        closeButton = (ImageButton) rootView.findViewById(ResourceIds.close_settings_btn);
        closeButton.setOnClickListener(clickListener);
        qaLayout = (LinearLayout) rootView.findViewById(ResourceIds.qa_layout);
        categoryTitle = (TextView) rootView.findViewById(ResourceIds.category_name_view);
        // Each category case overwrites this text. With an unknown code the text stays, and the
        // list stays empty after the error is logged.
        categoryTitle.setText(((CustomResource)getResources()).getResString("buy_orlando"));
        FontTypeFace.getInstance().setTypeface(categoryTitle, "fonts/CentraleSans-Light.otf");
        
        int showingFragment = SharedPreferencesHelper.getInstance(getActivity()).getShowingFragment();
        switch (showingFragment) {
		case 501:
			categoryTitle.setText(((CustomResource)getResources()).getResString("buy_orlando"));
			// The first two arrays come through CustomResource.getResArray; the third comes
			// through plain getStringArray on the same id and is what FaqItem receives as
			// enquestions.
			addQuestions(((CustomResource)getResources()).getResArray(ListResourceIds.buy_orlando_questions), ((CustomResource)getResources()).getResArray(ListResourceIds.buy_orlando_answers),getResources().getStringArray(ListResourceIds.buy_orlando_questions));
			break;
		case 503:
			categoryTitle.setText(((CustomResource)getResources()).getResString("product_features"));
			addQuestions(((CustomResource)getResources()).getResArray(ListResourceIds.product_questions), ((CustomResource)getResources()).getResArray(ListResourceIds.product_answers),getResources().getStringArray(ListResourceIds.product_questions));
			break;
		case 502:
			categoryTitle.setText(((CustomResource)getResources()).getResString("privacy_data"));
			addQuestions(((CustomResource)getResources()).getResArray(ListResourceIds.privacy_questions), ((CustomResource)getResources()).getResArray(ListResourceIds.privacy_answers),getResources().getStringArray(ListResourceIds.privacy_questions));

			break;
		case 504:
			categoryTitle.setText(((CustomResource)getResources()).getResString("tech_ques"));
			addQuestions(((CustomResource)getResources()).getResArray(ListResourceIds.technical_questions),((CustomResource)getResources()).getResArray(ListResourceIds.technical_answers) , getResources().getStringArray(ListResourceIds.technical_questions));
			break;
		case 505:
			categoryTitle.setText(((CustomResource)getResources()).getResString("troubleshooting"));
			addQuestions(((CustomResource)getResources()).getResArray(ListResourceIds.troubleshoot_questions), ((CustomResource)getResources()).getResArray(ListResourceIds.troubleshoot_answers),getResources().getStringArray(ListResourceIds.troubleshoot_questions));
			break;	
		default:
			OHCLogger.e(logTag, "Wrong Category passed:: "+showingFragment);
			break;
		}
        
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        	
        	@Override
        	public void onScrollChanged() {
        		// Remember whether the scroll view has reached its bottom
        		if(getScrollView(FaqFragment.this) != null){
        	    // The scroll view's last child holds the content. Its bottom edge plus the bottom
        	    // padding, minus the visible height and the scroll offset, is how much content is
        	    // still below the viewport.
        	    View view = (View) getScrollView(FaqFragment.this).getChildAt(getScrollView(FaqFragment.this).getChildCount() - 1);

        	    int diff = (view.getBottom() + getScrollView(FaqFragment.this).getPaddingBottom()) - (getScrollView(FaqFragment.this).getHeight() + getScrollView(FaqFragment.this).getScrollY());

        	    // Example: child bottom 1200, padding 0, height 800 and scrollY 400 give diff 0,
        	    // so atBottom becomes true; at scrollY 350 diff is 50 and the flag is cleared.
        	    if (diff == 0) {
        	    	atBottom = true;
        	    }
        	    else{
        	    	atBottom = false;
        	    }
        		}
			
           }
       };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }
	
	/**
	 * Static accessor for the scroll view, used from the anonymous listener and the posted
	 * Runnable.
	 */
	static ScrollView getScrollView(FaqFragment thiz){
		return thiz.scrollView;
	}
	
	/**
	 * Edits the array in place, returns the same array and leaves the last filtebound entries
	 * untouched. For any language except DEFAULT it removes every backslash; replaceAll takes a
	 * regex, so the four-character literal matches one backslash. For DEFAULT it swaps one exact
	 * sentence about 32 stored sessions for the same sentence saying 14, and answers that contain
	 * "32" without that sentence stay unchanged.
	 */
	private String[] filterAnswers(String[] answers,int filtebound,String slang){
    	//Strips backslashes from localized answers; DEFAULT answers get the session count replaced
		String ans;
    	for(int i=0;i<answers.length-filtebound;i++){
    		ans = answers[i];
    		if(!slang.equalsIgnoreCase("DEFAULT")){
    			if(ans.contains("\\")){
    				answers[i]=ans.replaceAll("\\\\", "");
    			}
    		}else{
    			if(ans.contains("32")){
    				ans = ans.replace("The toothbrush can store up 32 sessions.","The toothbrush can store up 14 sessions.");
    				answers[i] = ans;
    			}	
    		}
    	}
       return answers;	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so rootView is already inflated when setupViews looks up its
		// children.
		setupViews();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent container; the framework attaches the returned view.
		rootView = inflater.inflate(LayoutIds.faq_qa_layout, null);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The view is already detached here; the listener sits on the window's observer.
		if (scrollListener != null && getActivity() != null) {
			getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		}
		super.onDestroyView();
	}

	
	
	public void setSelectedItem(FaqItem item) {
		selectedItem = item;
	}
	
	public FaqItem getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Called through ScrollInterface. When the caller passes true and the list was already at the
	 * bottom, the scroll to the end is posted to the scroll view, so it runs on a later pass of
	 * the UI thread after the current change is processed and the bottom stays in view.
	 */
	@Override
	public void end(boolean iEnd) {
		if(iEnd && atBottom){
			scrollView.post(new Runnable() {
		        @Override
		        public void run() {
		        	FaqFragment.getScrollView(FaqFragment.this).fullScroll(View.FOCUS_DOWN);
		        }
		    });
		}
		
	}
}
