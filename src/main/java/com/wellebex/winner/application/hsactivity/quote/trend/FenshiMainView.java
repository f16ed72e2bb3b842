/*
 * Shows price and average-price labels above an intraday chart and manages an optional index
 * overlay drawn on it. setStockCode stores the stock's code and updates QuoteRegistry.
 * getCodeInfos reports the stock and overlay codes, and onAutoPush routes each pushed packet to
 * the chart by the code it matches. The Shanghai and Shenzhen index codes, their latest trend
 * packets and their rates are static, so every instance shares them, and handler and listener
 * classes reach them through static accessors. Window visibility decides whether the view is
 * registered with QuoteRegistry.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.CodeListProvider;
import unnamed.FenshiClickListener;
import unnamed.FenshiTrendHandler;
import unnamed.IndexRefreshRunnable;
import unnamed.OverlapButtonListener;
import unnamed.OverlayMenuListener;
import unnamed.QuoteColors;
import unnamed.QuoteRegistry;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FenshiMainView extends LinearLayout implements CodeListProvider {
	/**
	 * Receives the replies to the trend and index-quote subscriptions made by this view.
	 */
	public Handler handler = new FenshiTrendHandler(this);

	private static CodeInfo shIndexCode = new CodeInfo("1A0001", 4352);
	private static CodeInfo szIndexCode = new CodeInfo("2A01", 4608);

	/**
	 * Static, so a packet stored while one view exists is still seen by the next view created.
	 */
	private static QuoteTrendAbstractPacket shIndexPacket = null;

	private static float shIndexRate = 0.0F;

	private static QuoteTrendAbstractPacket szIndexPacket = null;

	private static float szIndexRate = 0.0F;

	/**
	 * Code of the index drawn over the chart; null means no overlay, and requestIndexQuotes then
	 * asks for both indices.
	 */
	private CodeInfo overlayCode = null;

	private CodeInfo stockCode = null;

	private TextView priceLabel;

	private TextView averageLabel;
	private TextView averagePriceLabel;
	private Button overlapButton;
	private FenshiView trendView;
	private PopupWindow overlayPopup = null;

	/**
	 * Set after the first pass of addOverlayButtons inside an AbsoluteLayout, even when neither
	 * button was added, so buttons are placed at most once per view.
	 */
	private boolean overlayAdded = false;

	private View.OnClickListener overlayClickListener = new FenshiClickListener(this);

	public FenshiMainView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	private Button createOverlayButton(final String label, final int id, final View.OnClickListener listener) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Button button = (Button) inflater.inflate(R.layout.quote_trend_overlay_button, this, false);
		button.setText(label);
		button.setId(id);
		button.setOnClickListener(listener);
		return button;
	}

	// 叠加指数选择弹窗，首次创建后复用
	private void showOverlayPopup(final View anchor) {
		// The popup is built once and kept in overlayPopup; later calls only show it again under
		// the anchor.
		if (this.overlayPopup != null) {
			this.overlayPopup.showAsDropDown(anchor);
		} else {
			LinearLayout layout = new LinearLayout(getContext());
			OverlayMenuListener menuListener = new OverlayMenuListener(this);
			Button cancelButton = createOverlayButton("取消", 1, menuListener);
			Button shButton = createOverlayButton("上证", 2, menuListener);
			Button szButton = createOverlayButton("深证", 3, menuListener);
			// Each button gets width 0 and weight 1, so the three split the popup width equally in
			// the order Shanghai, Shenzhen, cancel, whatever their ids.
			layout.addView(shButton, new LinearLayout.LayoutParams(0, -2, 1.0F));
			layout.addView(szButton, new LinearLayout.LayoutParams(0, -2, 1.0F));
			layout.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1.0F));
			layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			layout.setGravity(1);
			layout.setOrientation(0);
			PopupWindow popup = new PopupWindow(layout);
			popup.setWidth(getContext().getResources().getDimensionPixelSize(R.dimen.overlap_width));
			popup.setHeight(getContext().getResources().getDimensionPixelSize(R.dimen.overlap_height));
			popup.setOutsideTouchable(true);
			this.overlayPopup = popup;
			popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.s_background2));
			popup.getBackground().setAlpha(200);
			anchor.getLocationInWindow(new int[2]);
			popup.showAsDropDown(anchor);
		}
	}

	/**
	 * Index quotes are refreshed first, then the trend for codeInfo is subscribed on this view's
	 * handler, and finally the registry is updated.
	 */
	private void requestCodeData(CodeInfo codeInfo) {
		requestIndexQuotes();
		TradeQuoteRequests.subscribeTrend(codeInfo, null, this.handler);
		QuoteRegistry.update(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codeList = null;
		// Returns null only when both codes are null. Otherwise it returns two entries, stock
		// first and overlay second, and either entry may be null.
		if (this.stockCode != null || this.overlayCode != null) {
			codeList = new ArrayList<CodeInfo>();
			codeList.add(this.stockCode);
			codeList.add(this.overlayCode);
		}
		return codeList;
	}

	public void requestIndexQuotes() {
		List<CodeInfo> codeList = new ArrayList<CodeInfo>();
		// Without an overlay both indices are requested. With an overlay only one is requested:
		// the Shenzhen code when the overlay equals the Shanghai code, and the Shanghai code in
		// every other case.
		if (this.overlayCode == null) {
			codeList.add(shIndexCode);
			codeList.add(szIndexCode);
		} else {
			if (!shIndexCode.equals(this.overlayCode)) {
				codeList.add(shIndexCode);
			} else if (!szIndexCode.equals(this.overlayCode)) {
				codeList.add(szIndexCode);
			}
		}
		TradeQuoteRequests.subscribeQuote100(MarketCovertUtils.codeInfosToStr(codeList), this.handler);
	}

	public void addOverlayButtons(int top) {
		ViewParent parent = this.getParent();
		if (!this.overlayAdded && parent instanceof AbsoluteLayout) {
			// Offsets are converted from dp. At density 2 with a width of 720 px, adjX is 100, so
			// the related-sector button sits at x 620 and the fund-flow button at 520.
			int adjX = LicenseUtil.dpToPx(this.getContext(), 50.0F);
			int x = this.getWidth();
			int adjY = LicenseUtil.dpToPx(this.getContext(), 25.0F);
			int y = adjY + top;
			AbsoluteLayout layout = (AbsoluteLayout) parent;
			AbsoluteLayout.LayoutParams params;
			Button button;
			// The related-sector button appears only when the market is 4096 and the kind is none
			// of 0, 3, 4, 8, 9, 10 or 15.
			if (this.stockCode.getMarket() == 4096
					&& this.stockCode.getKind() != 0
					&& this.stockCode.getKind() != 3
					&& this.stockCode.getKind() != 4
					&& this.stockCode.getKind() != 8
					&& this.stockCode.getKind() != 9
					&& this.stockCode.getKind() != 10
					&& this.stockCode.getKind() != 15) {
				// 有关联板块按钮时，资金流按钮再向左移
				x -= adjX;
				params = new AbsoluteLayout.LayoutParams(-2, -2, x, y);
				button = new Button(this.getContext());
				button.setTextColor(-1);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
				button.setText("关联板块");
				button.setBackgroundResource(R.drawable.trade_operate_button);
				button.setLayoutParams(params);
				button.setPadding(5, 1, 5, 1);
				// Ids 0 and 1 are the only thing separating the two buttons that share
				// overlayClickListener.
				button.setId(0);
				button.setOnClickListener(this.overlayClickListener);
				layout.addView(button);
			}

			// Needs both this function key in the manager's added functions and market 4096. Its x
			// is adjX left of the current x, so without the related-sector button it sits at the
			// width minus adjX.
			if (WinnerApplication.getInstance().getManager().getAddedFunctions().containsKey("1-23-1") && this.stockCode.getMarket() == 4096) {
				params = new AbsoluteLayout.LayoutParams(-2, -2, x - adjX, y);
				button = new Button(this.getContext());
				button.setTextColor(-1);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
				button.setText("资金流");
				button.setBackgroundResource(R.drawable.trade_operate_button);
				button.setLayoutParams(params);
				button.setPadding(5, 1, 5, 1);
				button.setId(1);
				button.setOnClickListener(this.overlayClickListener);
				layout.addView(button);
			}

			this.overlayAdded = true;
		}

	}

	public void initViews(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot true, so the layout's children become children of this view
		// before the lookups below.
		inflater.inflate(R.layout.quote_trend_item, this, true);
		this.priceLabel = (TextView) this.findViewById(R.id.quote_trend_label_price);
		this.averagePriceLabel = (TextView) this.findViewById(R.id.quote_trend_label_average_price);
		this.averageLabel = (TextView) this.findViewById(R.id.averageText);
		this.trendView = (FenshiView) this.findViewById(R.id.fenshi_view);
		this.trendView.setMainView(this);
		this.overlapButton = (Button) this.findViewById(R.id.trend_overlap);
		this.overlapButton.setOnClickListener(new OverlapButtonListener(this));
		// stockCode is normally still null here, because the activity calls setStockCode only
		// after initViews.
		this.refreshIfNeeded(this.stockCode);
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket packet) {
		// The overlay code is checked first and then the stock code. Both checks always run, so
		// one packet can update both the comparison line and the realtime line.
		if (packet.setAnsCodeInfo(this.overlayCode)) {
			if (this.trendView != null) {
				this.trendView.updateComparePush(packet);
			}
		}

		if (packet.setAnsCodeInfo(this.stockCode)) {
			if (this.trendView != null) {
				this.trendView.updateRealtimePush(packet, this.stockCode);
			}
		}
	}

	public void setAverageLeading(boolean leading){
		if(leading){
			averageLabel.setText("领先");
		}else{
			averageLabel.setText("均价");
		}
	}

	public void refreshIfNeeded(CodeInfo codeInfo) {
		// By Java precedence the condition is (stockCode non-null and a flag or special market) or
		// a flag market, so isFlagMarket alone is enough to post the refresh. Posting defers the
		// refresh to the view's message queue.
		if (stockCode != null
				&& ((LicenseUtil.hasMarketFlag(codeInfo.getCodeType())) || LicenseUtil.isSpecialMarket(codeInfo)) || LicenseUtil.isFlagMarket(codeInfo)) {
			this.post(new IndexRefreshRunnable(this));
		}
	}

	public void setStockCode(CodeInfo codeInfo) {
		this.stockCode = codeInfo;
		this.refreshIfNeeded(codeInfo);
		QuoteRegistry.update(this);
	}

	public void setAverageVisible(boolean isVisible){
		if(isVisible){
			averageLabel.setVisibility(View.VISIBLE);
			averagePriceLabel.setVisibility(View.VISIBLE);
		}else{
			averageLabel.setVisibility(View.INVISIBLE);
			averagePriceLabel.setVisibility(View.INVISIBLE);
		}

	}

	public void updatePriceLabels(final String price, final String average, final float prevClose) {
		if (this.priceLabel != null) {
			// Both null and "--" count as no price, and the label then shows "--" in white (-1).
			// Otherwise the text is parsed as a float and colored by comparing it with prevClose.
			if (price != null && !price.equals("--")) {
				this.priceLabel.setText(price);
				this.priceLabel.setTextColor(QuoteColors.colorForChange(Float.valueOf(price).floatValue(), prevClose));
			} else {
				this.priceLabel.setText("--");
				this.priceLabel.setTextColor(-1);
			}
		}

		if (this.averagePriceLabel != null) {
			// Only null counts as missing here. Any other string goes to Float.valueOf, which
			// throws NumberFormatException if it is not a number.
			if (average == null) {
				this.averagePriceLabel.setText("--");
				this.averagePriceLabel.setTextColor(-1);
			} else {
				this.averagePriceLabel.setText(average);
				this.averagePriceLabel.setTextColor(QuoteColors.colorForChange(Float.valueOf(average).floatValue(), prevClose));
			}
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// 0 is View.VISIBLE: the view registers with QuoteRegistry while its window is shown and
		// unregisters on any other visibility.
		if (visibility == 0) {
			QuoteRegistry.register(this);
		} else {
			QuoteRegistry.unregister(FenshiMainView.this);
		}

	}

	public static CodeInfo getOverlayCode(FenshiMainView v) { return v.overlayCode; }
	public static void setOverlayCode(FenshiMainView v, CodeInfo code) { v.overlayCode = code; }
	public static FenshiView getTrendView(FenshiMainView v) { return v.trendView; }
	public static Button getOverlapButton(FenshiMainView v) { return v.overlapButton; }
	public static void showOverlayPopup(FenshiMainView v, View anchor) { v.showOverlayPopup(anchor); }
	public static void dismissOverlayPopup(FenshiMainView v) { if (v.overlayPopup != null) v.overlayPopup.dismiss(); }
	public static void requestCodeData(FenshiMainView v, CodeInfo code) { v.requestCodeData(code); }
	public static CodeInfo getShIndexCode() { return shIndexCode; }
	public static CodeInfo getSzIndexCode() { return szIndexCode; }
	public static float getShIndexRate() { return shIndexRate; }
	public static float getSzIndexRate() { return szIndexRate; }
	public static void setShIndexRate(float rate) { shIndexRate = rate; }
	public static void setSzIndexRate(float rate) { szIndexRate = rate; }
	public static QuoteTrendAbstractPacket getShIndexPacket() { return shIndexPacket; }
	public static QuoteTrendAbstractPacket getSzIndexPacket() { return szIndexPacket; }
	public static void setShIndexPacket(QuoteTrendAbstractPacket p) { shIndexPacket = p; }
	public static void setSzIndexPacket(QuoteTrendAbstractPacket p) { szIndexPacket = p; }
	/**
	 * The lead setters write the same static fields as the plain packet setters.
	 */
	public static void setShIndexLeadPacket(QuoteTrendAbstractPacket p) { shIndexPacket = p; }
	public static void setSzIndexLeadPacket(QuoteTrendAbstractPacket p) { szIndexPacket = p; }
}
