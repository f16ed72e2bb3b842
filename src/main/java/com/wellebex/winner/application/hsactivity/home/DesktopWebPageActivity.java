/*
 * Opens a WebView on the address stored under "desktop_weburl" in the app configuration, with
 * JavaScript and zoom buttons enabled, and takes the screen title from a desktop entry held by the
 * app manager.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.DesktopWebViewClient;
import unnamed.FunctionInfo;

/**
 * 首页跳转到桌面webview页面界面
 * 
 */
public class DesktopWebPageActivity extends AbstractActivity {
	private WebView webView;

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.desktop_webpage_activity);

		webView = (WebView) findViewById(R.id.desktop_webview);
		webView.setWebViewClient(new DesktopWebViewClient(this)); // 支持webview支持点击链接的时候，不调用系统的打开其他应用程序进行加载
		webView.getZoomControls();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		// There is no fallback address here, so whatever value the configuration returns goes
		// straight to loadUrl.
		String desktopWeburl = WinnerApplication.getInstance()
				.getConfigService()
				.getValue("desktop_weburl");
		webView.loadUrl(desktopWeburl);
	}

	@Override
	public CharSequence getAppTitle() {
		// Looks up the desktops map by the fixed key "2-15" and casts that entry to FunctionInfo
		// to read its title.
		return ((FunctionInfo) WinnerApplication.getInstance().getManager()
				.getDesktops().get("2-15")).getTitle();
	}

}
