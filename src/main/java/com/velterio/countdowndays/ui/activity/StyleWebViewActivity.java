/*
 * Builds a full-screen WebView in code and loads the HTML page from the assets folder named by the
 * intent's "url" extra.
 */
package com.velterio.countdowndays.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the agreement named by the extra "url" ("yhxy" or "ysxy") from the app's assets.
 */
public class StyleWebViewActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("url") + ".html");
  }
}
