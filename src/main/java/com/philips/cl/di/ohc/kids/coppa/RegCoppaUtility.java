/*
 * Turns a TextView's text into a notice with one link. The view's current text is treated as a
 * format string and the privacy-notice resource goes into its placeholder. The first
 * case-insensitive match of that notice gets the given ClickableSpan, and link underlines are
 * hidden. The view is then set up so the link responds to taps, with the link colour and a
 * transparent press highlight.
 */
package com.philips.cl.di.ohc.kids.coppa;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.philips.cl.di.ohc.kids.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.StringResources;

public abstract class RegCoppaUtility {
    public static void applyLinkSpan(TextView TNCText, Activity context, ClickableSpan linkSpan) {
        String sharePrivacyNoticeText = TNCText.getText().toString();
        String privacyNoticeText = context.getString(StringResources.reg_PrivacyNoticeText);
        sharePrivacyNoticeText = String.format(sharePrivacyNoticeText, privacyNoticeText);
        TNCText.setText(sharePrivacyNoticeText);

        SpannableString span = new SpannableString(sharePrivacyNoticeText);

        // The formatted text must contain the notice text. If it does not, indexOf gives -1 and
        // setSpan throws IndexOutOfBoundsException. For example, "Read our %s" with "Privacy
        // Notice" becomes "Read our Privacy Notice", and the span runs from start 9 to end 23.
        int startIndex = sharePrivacyNoticeText.toLowerCase().indexOf(privacyNoticeText.toLowerCase());
        span.setSpan(linkSpan, startIndex, startIndex + privacyNoticeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        removeLinkUnderlines(span);

        TNCText.setText(span);
        // LinkMovementMethod routes taps on the span to its onClick. Without it, the text only
        // looks like a link.
        TNCText.setMovementMethod(LinkMovementMethod.getInstance());
        TNCText.setLinkTextColor(ContextCompat.getColor(context, AdapterRefreshListener.reg_hyperlink_highlight_color));
        TNCText.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Each ClickableSpan and URLSpan range gets an extra UnderlineSpan subclass over the same
     * range, whose draw hook clears the underline flag.
     */
    private static void removeLinkUnderlines(SpannableString span){
        ClickableSpan[] clickables = span.getSpans(0, span.length(), ClickableSpan.class);
        for (ClickableSpan c : clickables) {
            span.setSpan(new UnderlineSpan(){
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, span.getSpanStart(c), span.getSpanEnd(c), 0);
        }
        URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan c : spans) {
            span.setSpan(new UnderlineSpan(){
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, span.getSpanStart(c), span.getSpanEnd(c), 0);
        }
    }
}
