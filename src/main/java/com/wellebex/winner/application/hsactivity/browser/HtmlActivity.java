/*
 * Shows a web page in a WebView, taking the address and the screen title from the launching
 * intent's extras, and falling back to a fixed default address and to the inherited title when
 * those extras are absent.
 */
package com.wellebex.winner.application.hsactivity.browser;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.HtmlWebViewClient;

/**
 * 
 * html拦截统一页面界面
 */
public class HtmlActivity extends AbstractActivity{
	private WebView webView;
	private String htmlTitle = null;
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.html_activity);

		webView = (WebView)findViewById(R.id.help_contents);
		webView.setWebViewClient(new HtmlWebViewClient(this, null));				//支持webview支持点击链接的时候，不调用系统的打开其他应用程序进行加载
	    webView.getZoomControls();
	    
	    WebSettings webSettings = webView.getSettings();	
	    webSettings.setJavaScriptEnabled(true);							//让WebView能够执行javaScript
	    webSettings.setBuiltInZoomControls(true);						//设置显示放大缩小按钮
	    
		String url = getIntent().getStringExtra("key_url");
		// htmlTitle is set only here, so getAppTitle returns the base class title until this runs
		// or whenever the intent carries no title extra.
		htmlTitle = getIntent().getStringExtra("activity_title_key");
		// A missing "key_url" extra reads as null, so the built-in default address is loaded
		// instead.
		if(url == null){
			url = "http://www.baidu.com";
		}
		showProgress();
	    webView.loadUrl(url);
	}

	@Override
	public CharSequence getAppTitle() {
		
		return htmlTitle == null ? super.getAppTitle() : htmlTitle;
	}
}
