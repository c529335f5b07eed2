/*
 * Shows a title-bar screen whose title is looked up in the application's word table for the saved
 * language, then loads a fixed page in a WebView with JavaScript on and caching off. A custom
 * WebViewClient routes each navigation. The main page address is loaded again inside the WebView.
 * The second fixed address is handed to an ACTION_VIEW intent so another app opens it. Any other
 * address returns false, so the WebView loads it itself. The back button only finishes the
 * activity.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseTitleBarActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

public class AboutUSWebActivity extends BaseTitleBarActivity {

    private WebView webView;
    private static final String MAIN_URL = "http://dict.example/html/about_us.html";
    private static final String CHILD_URL = "http://www.company.example/index.html";

    @SuppressLint("SetJavaScriptEnabled") @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.activity_aboutus_web);
        setMainTitle(((DictionaryApplication) getApplication()).getLanWord("lb0030"),
            SharedPreferencesHelper.getLanType(AboutUSWebActivity.this));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.aaw_wv);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        // The SetJavaScriptEnabled lint suppression on onCreate exists for this call.
        mWebSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            // The main page stays in the WebView; the child link opens in an external browser
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // equals compares the whole string, so any other spelling of either address, such
                // as a different scheme or an added query, falls to the last branch and stays in
                // the WebView.
                if(url.equals(MAIN_URL)) {
                    view.loadUrl(MAIN_URL);
                    // Returning true tells the WebView this method has handled the URL, so it does
                    // not load it a second time.
                    return true;
                }else if(url.equals(CHILD_URL)){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(CHILD_URL));
                    startActivity(intent);
                    return true;
                }else{
                    return false;
                }
            }
        });
        // Only this first load bypasses the client; later link navigations pass through
        // shouldOverrideUrlLoading.
        webView.loadUrl(MAIN_URL);

    }

    @Override protected void onResume() {
        super.onResume();
    }
}
