/*
 * Builds and drives one collapsible FAQ question and answer row. createView inflates the row and
 * must be called first, because it creates the views that expand and collapse use. Tapping the
 * question toggles the answer. Expanding collapses the fragment's previously selected item,
 * registers this one as the selected item, and asks the scroll callback to scroll. When the answer
 * text equals one of two localized privacy answers, a character range chosen per language is
 * turned into a tappable span that opens the privacy policy or the terms page.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.utils.ScrollInterface;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

public class FaqItem {
    private static final String LAST_SELECTED_LANGUAGE = "LOCALIZATION_LANGUAGE_LAST";
    private static final String FAQ_PRIV_PAGE = "faqPrivacyPolicy";
    private static final String FAQ_TERMS_CONDITIONS = "faqTermsConditions";
    private static final String CENTRAL_SANS_BOOK = "fonts/CentraleSans-Book.otf";

    private Activity activity;
    private ImageView questionArrow;
    private TextView questionText;
    private String question, answer;
    private TextView answerText;
    private String category;
    /**
     * Zero-based id from the constructor; createView tags the question view with position + 1, and
     * that tag is what expand reports to analytics.
     */
    private int position = 0;
    private FaqFragment faqFragment;
    /**
     * Receives the constructor's last argument, so that fragment must implement ScrollInterface;
     * the faqFragment field comes from a different argument.
     */
    ScrollInterface scrollCallback;

    public FaqItem(Activity activity, String question, String answer, String category,
                   FaqFragment faqInstance, int responseId, FaqFragment faqFragment) {
        this.activity = activity;
        this.question = question;
        this.category = category;
        this.position = responseId;
        this.answer = answer;
        this.faqFragment = faqInstance;
        scrollCallback = faqFragment;
    }

    /**
     * Chooses a per-language character range at the start or end of the answer and attaches a
     * clickable span to it; a spanId of 0 gives the privacy span and any other value gives the
     * terms span. The answer must be at least as long as the offset used, otherwise setSpan
     * throws.
     */
    private void linkifyAnswer(String answerString, TextView answerTextView, int spanId) {
        // By default the last five characters are linked; for example, a 40-character answer gets
        // the range 35 to 40.
        int startIndex = answerString.length() - 5;
        int endIndex = answerString.length();
        String currentLanguage = SharedPreferencesHelper.getInstance(activity.getApplicationContext()).getLastSelectedLanguage(LAST_SELECTED_LANGUAGE);
        if (currentLanguage.equalsIgnoreCase("ja_JP")) {
            startIndex = answerString.length() - 14;
            endIndex = answerString.length();
        } else if (currentLanguage.equalsIgnoreCase("nl_NL")) {
            // For nl_NL and nb_NO the range is fixed near the start of the text and does not
            // depend on its length.
            startIndex = 5;
            endIndex = 9;
        } else if (currentLanguage.equalsIgnoreCase("pl_PL") || currentLanguage.equalsIgnoreCase("ru_RU")) {
            startIndex = answerString.length() - 6;
            endIndex = answerString.length();
        } else if (currentLanguage.equalsIgnoreCase("zh_CN") || currentLanguage.equalsIgnoreCase("zh_TW")) {
            startIndex = answerString.length() - 2;
            endIndex = answerString.length();
        } else if (currentLanguage.equalsIgnoreCase("ko_KR")) {
            // For ko_KR the link ends seven characters before the end; a 30-character answer gets
            // the range 20 to 23.
            startIndex = answerString.length() - 10;
            endIndex = answerString.length() - 7;
        } else if (currentLanguage.equalsIgnoreCase("nb_NO")) {
            startIndex = 6;
            endIndex = 9;
        } else if (currentLanguage.equalsIgnoreCase("fr_FR")) {
            startIndex = answerString.length() - 4;
            endIndex = answerString.length();
        } else if (currentLanguage.equalsIgnoreCase("it_IT")) {
            startIndex = answerString.length() - 4;
            endIndex = answerString.length();
        } else if (currentLanguage.equalsIgnoreCase("cs_CZ")) {
            startIndex = answerString.length() - 4;
            endIndex = answerString.length();
        }

        Spannable sb = new SpannableString(answerString);
        if (spanId == 0) {
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
            sb.setSpan(privacyPolicySpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            TermsConditionsSpan termsConditionsSpan = new TermsConditionsSpan();
            sb.setSpan(termsConditionsSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The trimmed text replaces the original answer, so the spans' offsets apply to the
        // trimmed string.
        answerTextView.setText(sb);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        answerTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The position argument is the view tag, so responseId 2 logs the event "FAQ:" + category +
     * "Question3".
     */
    private void expand(int position) {
        String currentAnswer = answerText.getText().toString().trim();
        AnalyticsTracker.trackAction("sendData", "specialEvents", "FAQ:" + category + "Question" + Integer.toString(position));
        String privacyAnswer = ((CustomResource)activity.getResources()).getResString("privacy_answers0");
        String termsConAnswer = ((CustomResource)activity.getResources()).getResString("privacy_answers1");

        // Links are added only when the whole trimmed answer matches a localized privacy answer
        // (case-insensitive); other answers are shown as plain text.
        if (currentAnswer.equalsIgnoreCase(privacyAnswer)) {
            int PRIVCY_POL_SPAN = 0;
            linkifyAnswer(currentAnswer, answerText, PRIVCY_POL_SPAN);
        } else if (currentAnswer.equalsIgnoreCase(termsConAnswer)) {
            int TERMS_CONDITIONS_SPAN = 1;
            linkifyAnswer(currentAnswer, answerText, TERMS_CONDITIONS_SPAN);
        }

        answerText.setVisibility(View.VISIBLE);
        questionArrow.setImageDrawable(ContextCompat.getDrawable(activity, KidsResourceIds.question_arrow_down));
        // Keeps at most one answer open: the fragment's previous selection is collapsed unless it
        // is this same item.
        if (this.faqFragment.getSelectedItem() != null && this != faqFragment.getSelectedItem()) {
                    faqFragment.getSelectedItem().collapse();
        }
        this.faqFragment.setSelectedItem(this);
    }

    /**
     * Inflates the row with no parent and binds the question and answer texts; the click listener
     * is attached to the question layout.
     */
    public View createView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(LayoutIds.faq_qa_sublayout, null);

        itemLayout.findViewById(ResourceIds.question_layout).setOnClickListener(questionClickListener);
        // The tag is one-based: responseId 0 becomes tag 1.
        itemLayout.findViewById(ResourceIds.question_layout).setTag(position + 1);
        questionText = (TextView) itemLayout.findViewById(ResourceIds.question_text_view);
        FontTypeFace.getInstance().setTypeface(questionText, CENTRAL_SANS_BOOK);
        questionArrow = (ImageView) itemLayout.findViewById(ResourceIds.question_image);
        answerText = (TextView) itemLayout.findViewById(ResourceIds.answer_text_view);
        FontTypeFace.getInstance().setTypeface(answerText, CENTRAL_SANS_BOOK);

        questionText.setText(question);
        answerText.setText(answer);
        return itemLayout;
    }

    /**
     * Hides the answer and switches the arrow image; it needs the views from createView, and it
     * does not clear the fragment's selected item.
     */
    public void collapse() {
        answerText.setVisibility(View.GONE);
        questionArrow.setImageDrawable(ContextCompat.getDrawable(activity, KidsResourceIds.question_arrow_up));
    }

    private View.OnClickListener questionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.question_layout) {
                // Visibility alone decides the toggle, so a second tap on an open question
                // collapses it.
                if (answerText.getVisibility() == View.VISIBLE) {
                    collapse();
                } else {
                    expand((int) v.getTag());
                    // Scrolling is requested only after expanding, once the answer is visible.
                    scrollCallback.end(true);
                }
            }

        }
    };

    /**
     * Records the FAQ privacy page as the previous page before opening the privacy policy, and
     * draws the linked text in a fixed color with no underline.
     */
    class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            SharedPreferencesHelper.getInstance(activity.getApplicationContext()).setPreviousPage(FAQ_PRIV_PAGE);
            HamburgerMenu.getCurrentInstance().showPrivacyPolicy();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            int blueColor = Color.parseColor("#005B8C");
            ds.setColor(blueColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as the privacy span, but it stores the terms key and opens the terms and conditions
     * page.
     */
    class TermsConditionsSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            SharedPreferencesHelper.getInstance(activity.getApplicationContext()).setPreviousPage(FAQ_TERMS_CONDITIONS);
            HamburgerMenu.getCurrentInstance().showTermsConditions();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            int blueColor = Color.parseColor("#005B8C");
            ds.setColor(blueColor);
            ds.setUnderlineText(false);
        }
    }
}
