/*
 * Shows information content for the current stock, either as a list of titles or as one block of
 * text. Each onResume posts a quote-fields request through NetworkGateway, answered on
 * responseListener. requestPage checks the stock, picks the site code and asks TradeQuoteRequests
 * for one page of the chosen service. onNetworkEvent routes replies by function id, and content
 * replies reach showInfoContent on the UI thread. State is shared through inherited fields
 * (currentStock, site, serviceNo, pageIndex, rowCount and the title arrays), which showInfoContent
 * fills and onItemClick reads back.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;

import unnamed.ActivityNavigator;
import unnamed.InfoContentRunnable;
import unnamed.InfoTitleAdapter;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.NetworkGateway;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.NewF10MessageHandler;
import unnamed.TradeQuoteRequests;

/**
 * 功能：新F10
 * 
 */

public class NewF10Activity extends InfoServiceMainActivity {

	/**
	 * Receives the reply to requestF10Data; it is built with this activity when the field is
	 * initialised.
	 */
	private NetworkListener responseListener = new NewF10MessageHandler(this);

	private TextView contentText;
	private ScrollView scrollView;

	/**
	 * 应用字体样式
	 */
	private void applyFontScale() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The size is stored as a string preference, so it is parsed here; a missing key yields
		// "18", and a non-numeric value such as "abc" leaves size at 18, while "22" gives 22.
		String content = sp.getString("pref_content_text_size_key", "18");
		int size = 18;
		try {
			size = Integer.valueOf(content);
		} catch (NumberFormatException e) {
			// 非数字时保持默认字号
		}

		// contentText is looked up in initViews just before this call, so the check only matters
		// if the layout has no contentid view.
		if (contentText != null) {
			contentText.setTextSize(size);
		}
	}

	// 请求行情字段
	private void requestF10Data() {
		QuoteFieldsPacket packet = new QuoteFieldsPacket();
		// Asks for field 1 of the current stock; currentStock is dereferenced without a check, so
		// it must be set before onResume runs.
		packet.addField((byte) 1);
		packet.addCodeInfo(currentStock.getCodeInfo());
		INetworkEvent registPacket = EventFactory.getEvent();
		registPacket.setBizPacket(packet);
		NetworkGateway.postEvent(registPacket, responseListener);
	}

	@Override
	protected void onStockSwitched(StockQuote codeHolder) {
		// Switching and selecting a stock both reopen the screen through ActivityNavigator.openF10
		// with the new holder instead of reloading in place.
		ActivityNavigator.openF10(this, codeHolder);
	}

	@Override
	protected void onStockSelected(StockQuote codeHolder) {
		ActivityNavigator.openF10(this, codeHolder);
	}

	@Override
	public void nextPage() {

	}

	@Override
	public void prevPage() {

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setMarqueeVisibility(View.GONE);
		// A site is derived only when none was supplied; kind is tested before market, so a kind
		// 10 code in market 4096 gets "FC", not "FA".
		if (currentStock != null && (site == null || site.length() <= 0)) {
			CodeInfo codeInfo = currentStock.getCodeInfo();
			if (codeInfo.getKind() == 10) {
				site = "FC";
			} else if (codeInfo.getKind() == 4) {
				site = "FB";
			} else if (codeInfo.getMarket() == 4096) {
				site = "FA";
			} else
				site = "FD";
		}

		contentText = (TextView) findViewById(R.id.contentid);

		scrollView = (ScrollView) findViewById(R.id.infoScroll);

		applyFontScale();
	}

	@Override
	protected void requestPage(Handler handler, String serviceNo, int pageIndex) {
		// Without a stock and its code there is nothing to request, so no progress is shown.
		if (currentStock == null || currentStock.getCodeInfo() == null)
			return;

		showProgress();

		// serviceNo is recorded even when the kind or market checks below stop the request.
		this.serviceNo = serviceNo;

		CodeInfo codeInfo = currentStock.getCodeInfo();
		// Kind 0 and market 16384 get a toast and no request is sent.
		if (codeInfo.getKind() == 0) {
			LicenseUtil.showToast("指数没有F10资讯");
			return;
		}
		if (codeInfo.getMarket() == 16384) {
			LicenseUtil.showToast("期货没有F10资讯！");
			return;
		}

		// Unlike initViews, this recomputes site on every request, overriding any value set
		// earlier.
		if (codeInfo.getKind() == 10) {
			site = "FC";
		} else if (codeInfo.getKind() == 4) {
			site = "FB";
		} else if (codeInfo.getMarket() == 4096) {
			site = "FA";
		} else
			site = "FD";

		showProgress();
		// The start offset is pageSize * pageIndex as a string, and pageSize + 1 rows are
		// requested; with pageSize 20 and pageIndex 2 that is start "40" and 21 rows.
		TradeQuoteRequests.queryServiceNoContent(handler, serviceNo, String.valueOf(pageSize * pageIndex),
				pageSize + 1, currentStock.getCode());
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong) {

		// Clicking a title row makes its position the new pageIndex and rebuilds the adapter from
		// the arrays filled in showInfoContent; any other row goes to the base class.
		if (view != null && view instanceof InfoTitleView) {
			this.pageIndex = position;
			bindAdapter(serialNos, sendDates, titles, rowCount, pageIndex);
		} else {
			super.onItemClick(paramAdapterView, view, position, paramLong);
		}
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 20018:
			InfoServiceNoQuery query = new InfoServiceNoQuery(event.getMessageBody());
			handleNodeQuery(query);
			break;
		case 20526:
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(event.getMessageBody());
			handleSerialPacket(packet);
			break;
		case 20527:
			// Content rendering touches views, so it is posted to the UI thread; the other two
			// replies are handled on the calling thread.
			runOnUiThread(new InfoContentRunnable(this, event));
			break;
		default:
			break;
		}
	}

	private void showInfoContent(InfoServiceNoContentPacket packet) {
		if (packet == null) {
			return;
		}

		// An empty reply clears the list, hides the text view and shows a status message.
		if (packet.getRowCount() == 0) {
			listView.setAdapter(null);
			listView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			showStatusMessage("没有该栏目内容！");
			return;
		}

		// Two or more rows are shown as a title list, and a single row is shown as body text
		// below.
		if (packet.getRowCount() >= 2) {
			packet.beforeFirst();
			rowCount = packet.getRowCount();
			pageIndex = 0;
			// The arrays are filled only if a first row exists; each row is reached through
			// setIndex(i), and pageIndex is reset to 0 for the new list.
			if (packet.nextRow()) {
				this.serialNos = new String[rowCount];
				this.titles = new String[rowCount];
				this.sendDates = new String[rowCount];
				for (int i = 0; i < rowCount; ++i) {
					packet.setIndex(i);
					this.serialNos[i] = packet.getSerialNo();
					this.titles[i] = packet.getTitle();
					this.sendDates[i] = packet.getDate();
				}
			}
			// The adapter reads rows straight from the packet; the arrays are used only by
			// onItemClick.
			InfoTitleAdapter adapter = new InfoTitleAdapter(getApplicationContext(), InfoTitleView.class);
			adapter.setPacket(packet);
			adapter.setBackgroundColor(getResources().getColor(R.color.shallow_background_gray));

			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			return;
		}

		// For a single row, the cursor is moved onto the first row before the vc_sub_content
		// column is read.
		packet.beforeFirst();
		packet.nextRow();
		listView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		contentText.setText(packet.getInfoByParam("vc_sub_content"));
	}

	// =============================================================================================
	// LIFECYCLE METHODS
	// =============================================================================================

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen sends the quote-fields request again.
		requestF10Data();
	}

	/**
	 * Static accessors let helper classes reach private state; both holder getters return the same
	 * currentStock reference.
	 */
	public static StockQuote getCodeHolder(NewF10Activity activity) {
		return activity.currentStock;
	}

	public static StockQuote getCodeHolderCopy(NewF10Activity activity) {
		return activity.currentStock;
	}

	public static void dispatchInfoContent(NewF10Activity activity, InfoServiceNoContentPacket packet) {
		activity.showInfoContent(packet);
	}

	public static void refreshActivity(NewF10Activity activity) {
		activity.refreshStockTitle();
	}
}
