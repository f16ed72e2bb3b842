/*
 * Builds a three-tab help screen. The customer-centre tab gets one call button per configured
 * service phone plus an intro text, the disclaimer tab is filled from configuration, and the
 * shortcut tab shows a page bundled in the app's assets. initViews runs its steps in a fixed
 * order: views are looked up first, configuration values are read into fields, and those fields
 * are then pushed into the views.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;

import unnamed.HomeContext;
import unnamed.HomeStyle;
import unnamed.ServicePhoneClickListener;

/**
 * 帮助
 */
public class HelpActivity extends AbstractActivity {

	/**
	 * Points at a page packaged in the app's assets folder, so the shortcut tab loads without the
	 * network.
	 */
	private static String SHORTCUT_URL = "file:///android_asset/shortcut_key.html";
	private WebView helpWebView;

	private TextView disclaimerText;
	private TextView customerCenterText;
	LinearLayout callButtonLayout;
	HomeContext tabHelper;		//切换卡助手
	HomeStyle tabPage;
	
	private String servicePhones;
	private String helpText;
	private String disclaimerContent;
	
	//客服中心、免责说明和快捷键
	View disclaimerView, shortcutView, customerCenterView;
	
	//拨打客服热线
	private android.view.View.OnClickListener phoneClickListener = new ServicePhoneClickListener(this);

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.helpnew);
		findViews();
		initTabs();
		
		// Each loader must run before its display step: addServicePhoneButtons splits
		// servicePhones and showDisclaimer reads disclaimerContent, and both fields stay null
		// until the loaders fill them.
		loadServiceInfo();
		addServicePhoneButtons();
		loadDisclaimer();
		showDisclaimer();
		loadShortcutPage();
	}

	private void findViews(){
		shortcutView = findViewById(R.id.help_shortcut);
		customerCenterView = findViewById(R.id.help_customer_center);
		disclaimerView = findViewById(R.id.help_disclaimer);
		disclaimerText = (TextView) findViewById(R.id.disclaimer_content_tx);
		helpWebView = (WebView)findViewById(R.id.helpWebView);
		customerCenterText = (TextView) findViewById(R.id.help_customer_center_tx);
		callButtonLayout = (LinearLayout) findViewById(R.id.help_callbtn_LinearLayout);
	}
	private void initTabs() {
		
		tabHelper= new HomeContext(this);
		tabPage = tabHelper.createPage(2);
		HsTabView tab = (HsTabView) findViewById(R.id.tabview);
		tab.addTab("客服中心", R.id.help_customer_center);
		tab.addTab("免责声明", R.id.help_disclaimer);
		tab.addTab("快捷", R.id.help_shortcut);
		//默认选中的Tab
		tab.clickTab(0);
		tab.setTabHeight(32);
	}

	/**
	 * 读取免责声明
	 */
	private void loadDisclaimer() {
		disclaimerContent = getWinnerApplication().getConfigService().getValue("disclaimer");
	}
	//免责声明
	private void showDisclaimer() {
		disclaimerText.setText(disclaimerContent);
	}

	private void loadShortcutPage() {
		helpWebView.getSettings().setSupportZoom(true);	
		helpWebView.loadUrl(SHORTCUT_URL);
	}
	
	//加载服务电话，以及介绍
	private void loadServiceInfo(){
		servicePhones = getWinnerApplication().getConfigService().getValue("sercices_telephone");
		helpText = getWinnerApplication().getConfigService().getValue("serveices_help");
	}
	
	//每位客服设置拨打按钮
	private void addServicePhoneButtons(){
		// For example "111,222" gives two buttons. An empty value still gives one button, because
		// split returns a single empty string. A null value makes split throw.
		String[] phones = servicePhones.split(",");
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (String phone : phones) {
			Button b = new Button(this);
			b.setLayoutParams(lp);
			b.setText("客服热线：" + phone);
			// The tag holds the bare number, without the label prefix shown on the button.
			b.setTag(phone);
			b.setOnClickListener(phoneClickListener);
			callButtonLayout.addView(b);
		}
		//服务介绍
		customerCenterText.setText(helpText);
	}
	
	@Override
	public CharSequence getAppTitle() {
		return "帮助";
	}

}
