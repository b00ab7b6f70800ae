/*
 * Shows a web page inside a fragment, with a title bar, back and close buttons, and a progress
 * bar. The title and URL enter through newInstance's argument bundle and are read back in
 * onCreate. onCreateView inflates and keeps the root view. onActivityCreated then binds the child
 * views and calls initWebView, which configures the WebView and loads the URL. The WebViewClient
 * shows the progress bar while a page loads, keeps http and https links inside the WebView, sends
 * links containing "privacy" to the localized privacy notice URL, and passes any other link to an
 * external app.
 */
package com.philips.cl.di.ohc.kids.uiUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress;
import com.philips.cl.di.ohc.kids.userdata.LegalDocumentUrls;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;
import com.philips.platform.uid.view.widget.ProgressBar;

public class WebBrowserFragment extends Fragment implements View.OnClickListener,AllowBackPress {
    /**
     * Both start empty and are replaced in onCreate with the values stored in the arguments by
     * newInstance.
     */
    private String title = "";
    private String url = "";

    private View rootView;
    private CustomTextView titleView;
    private ImageButton backButton;
    private ImageButton closeButton;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Needs webView, progressBar and titleView to be bound already, which is why onActivityCreated
     * calls it only after all findViewById calls.
     */
    private void initWebView() {

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Page callbacks can arrive after the fragment has left its activity, so the
                // progress bar is touched only while the fragment is added.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isAdded()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String stringUrl = request.getUrl().toString();
                // Returning false lets the WebView load the link itself, so ordinary web
                // navigation stays inside this fragment.
                if (stringUrl.startsWith("http:") || stringUrl.startsWith("https:")) {
                    return false; // Let WebView load the page
                }else if (stringUrl.contains("privacy") && requireActivity() != null) {
                    // getResString is reached through this cast, so the context's resources must
                    // be a CustomResource or this throws ClassCastException.
                    CustomResource customResource = (CustomResource) requireContext().getResources();
                    titleView.setText(customResource.getResString("Privacy_notice"));
                    LegalDocumentUrls legalDocumentUrls = LegalDocumentUrls.getInstance();
                    String controlledlanguagePrivacyUrl = legalDocumentUrls.getPrivacyNoticeUrl(requireActivity());
                    if (!TextUtils.isEmpty(controlledlanguagePrivacyUrl)) {
                        view.loadUrl(controlledlanguagePrivacyUrl);
                        return true;
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link, so it is ignored.
                }
                // Returning true stops the WebView from loading the link, whether or not an
                // external app accepted it.
                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Factory method used to create a new instance of this class
     *
     * @return instance of WebBrowserFragment
     */
    public static WebBrowserFragment newInstance(String title, String url) {
        WebBrowserFragment webBrowserFragment = new WebBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // onCreate reads the URL back with this same key, so the two keys must stay identical.
        bundle.putString("", url);
        webBrowserFragment.setArguments(bundle);
        return webBrowserFragment;
    }
    @Override
    public boolean allowBackPress() {
        // Back presses are never blocked while this fragment is shown.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView = rootView.findViewById(ResourceIds.detail_menu_title);
        titleView.setText(title);

        backButton = rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setOnClickListener(this);

        closeButton = rootView.findViewById(ResourceIds.close_settings_btn);
        closeButton.setOnClickListener(this);

        webView = rootView.findViewById(ResourceIds.webviewBrowser);
        progressBar = rootView.findViewById(ResourceIds.progressBar);

        // Runs last because initWebView uses webView and progressBar, which are bound just above.
        initWebView();
    }

    @Override
    public void onClick(View v) {
        // Back and close behave the same way: popping the parent back stack reverses the
        // transaction that showed this fragment, if it was added to the back stack.
        if (v.getId() == ResourceIds.back_settings_btn || v.getId() == ResourceIds.close_settings_btn) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does; if the fragment is built with its
        // plain constructor, getArguments() returns null and this line throws.
        title = getArguments().getString("title");
        url = getArguments().getString("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in rootView because the child views are looked up later, in
        // onActivityCreated, not here.
        rootView = inflater.inflate(LayoutIds.fragment_web_browser, null);
        return rootView;
    }
}
