/*
 * Builds a full-size WebView in code and loads data as a URL, so setData must be called before the
 * view is created. The WebView is destroyed when the fragment's view is torn down.
 */
package com.jalrorix.survey.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows the lesson survey page named by the room's "survey" link.
 */
public class SurveyFragment extends Fragment {
    /**
     * 2: shown inside the after-class report.
     */
    private int mode;
    /**
     * The URL of the page to load; it is read only in onCreateView.
     */
    private String data;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Null or empty data leaves the page blank.
        if (!TextUtils.isEmpty(data)) {
            webView.loadUrl(data);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while getView still returns it.
        View view = getView();
        if (view instanceof WebView) {
            ((WebView) view).destroy();
        }
        super.onDestroyView();
    }
}
