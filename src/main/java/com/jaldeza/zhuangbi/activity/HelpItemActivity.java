/*
 * Shows a titled top bar and loads the page from the "field_url" extra into a JavaScript-enabled
 * WebView; the bar's go_home button closes the screen.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;

/**
 * 帮助页面: 标题取 "field_title", 网页取 "field_url"
 */
public class HelpItemActivity extends BaseActivity implements View.OnClickListener {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setTop(getIntent().getStringExtra("field_title"), this);
		WebView webView = (WebView) findViewById(R.id.help_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接(含短网址跳转)留在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("field_url"));
	}

	@Override
	public void onClick(View v) {
		// setTop registered this activity as go_home's listener; finishing returns to the screen
		// below.
		if (v.getId() == R.id.go_home) {
			finish();
		}
	}
}
