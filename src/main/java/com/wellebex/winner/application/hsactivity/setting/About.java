package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.AboutCallback;
import unnamed.ParamConfig;
import unnamed.NetworkEventHandler;
import unnamed.TradeQuoteRequests;

public class About extends AbstractActivity {
	/**
	 * Static so site info fetched once survives after this activity is gone and is shown again on
	 * the next opening.
	 */
	private static String quoteSiteInfo = "";
	private static String tradeSiteInfo = "";
	/**
	 * Only updateLoadFlag writes this flag, and only to false, so once cleared the site queries
	 * are never sent again while the process lives.
	 */
	private static boolean loadPending = true;

	private TextView tradeSiteVersionView;
	private TextView productVersionView;
	private TextView clientVersionView;
	private TextView copyrightView;
	private TextView aboutView;

	private String clientVersion;
	private String productVersion;
	private String copyright;
	private String aboutText;

	private TextView quoteSiteVersionView;
	/**
	 * Holds the value querySiteInfo returned; -1 in both states is what updateLoadFlag treats as
	 * finished.
	 */
	private int tradeSiteState = -1;
	private int quoteSiteState = -1;
	/**
	 * Created during field initialization, so it already points at this activity before initViews
	 * sends any query.
	 */
	NetworkEventHandler presenter = new AboutCallback(this);

	/**
	 * Returns the trade site info; kept static so callbacks can read it without
	 * an instance.
	 */
	public static String getTradeSiteInfo() {
		return tradeSiteInfo;
	}

	/**
	 * Returns the quote site info.
	 */
	public static String getQuoteSiteInfo() {
		return quoteSiteInfo;
	}

	/**
	 * Reads the static site strings at call time, so they are still empty if no answer has arrived
	 * yet.
	 */
	private void showVersionInfo() {
		productVersionView.setText("产品版本号：" + productVersion);
		quoteSiteVersionView.setText("当前行情站点信息：" + quoteSiteInfo);
		tradeSiteVersionView.setText("当前交易站点信息：" + tradeSiteInfo);
		clientVersionView.setText("客户端版本号: " + clientVersion);
		copyrightView.setText("版权所有: " + copyright);
		aboutView.setText(aboutText);
	}

	private void loadVersionInfo() {
		// Hard-coded, and the same literal UserSetActivity compares against in its upgrade checks.
		clientVersion = "5.3.4.13";
		productVersion = getWinnerApplication().getConfigService().getValue("version_client");
		copyright = getWinnerApplication().getConfigService().getValue("copy_right");
		aboutText = getWinnerApplication().getConfigService().getValue("about");
		// The queries answer through presenter, which updates the site views and states after this
		// page is already drawn.
		if (loadPending) {
			TradeQuoteRequests.queryVersion(presenter);
			// The boolean picks the site: true for trade, false for quote.
			tradeSiteState = TradeQuoteRequests.querySiteInfo(presenter, true);
			quoteSiteState = TradeQuoteRequests.querySiteInfo(presenter, false);
		}
	}

	private void updateLoadFlag() {
		if (tradeSiteState == -1 && quoteSiteState == -1) {
			loadPending = false;
		}
	}

	/**
	 * Static accessors that take the instance let outside callback classes reach private fields.
	 */
	public static int getTradeSiteState(About about) {
		return about.tradeSiteState;
	}

	public static int setTradeSiteState(About about, int state) {
		about.tradeSiteState = state;
		return state;
	}

	public static int setQuoteSiteState(About about, int state) {
		about.quoteSiteState = state;
		return state;
	}

	public static TextView getTradeSiteVersionView(About about) {
		return about.tradeSiteVersionView;
	}

	public static int getQuoteSiteState(About about) {
		return about.quoteSiteState;
	}

	public static TextView getQuoteSiteVersionView(About about) {
		return about.quoteSiteVersionView;
	}

	/**
	 * Both setters return the value they store, so a caller can assign and use it in one
	 * expression.
	 */
	public static String setTradeSiteInfo(String tradeSiteInfo) {
		About.tradeSiteInfo = tradeSiteInfo;
		return tradeSiteInfo;
	}

	public static String setQuoteSiteInfo(String quoteSiteInfo) {
		About.quoteSiteInfo = quoteSiteInfo;
		return quoteSiteInfo;
	}

	public static void refreshLoadFlag(About about) {
		about.updateLoadFlag();
	}

	@Override
	public void initViews(Bundle bundle) {
		this.setContentView(R.layout.about);
		this.productVersionView = (TextView) this.findViewById(R.id.help_product_version_tx);
		this.tradeSiteVersionView = (TextView) this.findViewById(R.id.help_server_app_version_tx);
		this.quoteSiteVersionView = (TextView) this.findViewById(R.id.help_server_version_tx);
		ParamConfig config = WinnerApplication.getInstance().getConfigService();
		if (!config.getBoolean("setting_tradesite_show")) {
			// 8 is View.GONE, so the hidden line also takes no space in the layout.
			this.tradeSiteVersionView.setVisibility(8);
		}

		if (!config.getBoolean("setting_quotesite_show")) {
			this.quoteSiteVersionView.setVisibility(8);
		}

		this.clientVersionView = (TextView) this.findViewById(R.id.help_client_version_tx);
		this.copyrightView = (TextView) this.findViewById(R.id.help_all_rights_reserved_tx);
		this.aboutView = (TextView) this.findViewById(R.id.help_about_tx);
		// Loading must run before showing so the text fields are filled when showVersionInfo reads
		// them.
		this.loadVersionInfo();
		this.showVersionInfo();
	}

	@Override
	public CharSequence getAppTitle() {
		return "关于";
	}
}
