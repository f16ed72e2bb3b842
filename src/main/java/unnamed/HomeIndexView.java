/*
 * Drives the home-screen index strip. inflateViews builds one half-screen-wide item per code in
 * the comma-separated home_indexs setting inside a horizontal scroller. onStart subscribes quotes
 * for the two or three codes in view, and the network and push callbacks write into the
 * IndexQuoteInfo models before refreshViews copies them to the item views on the UI thread. The
 * lists codes, codeInfos, models and itemLayouts are shared with IndexClickListener and the scroll
 * tasks, which replace codeInfos with the codes in view. inflateViews must run before onStart,
 * since loadCodes clears codeInfos and refreshViews reads itemLayouts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexView extends HomeModule implements CodeListProvider {

	/**
	 * Passed unchanged with each trend subscription, both here and in ScrollSettleTask.
	 */
	public static byte[] requestBytes = new byte[] { 1, 2, 77, 0x31, 0x33 };
	
	private LinearLayout itemLayout;
	HorizontalScrollView scrollView;
	View.OnClickListener itemClickListener ;
	
	ArrayList<View> itemViews = new ArrayList<View>();

	public int currentPage = 0;

	/**
	 * True when the configured show mode is 0; it selects the text item layout, whose chart view
	 * is set up in inflateViews.
	 */
	boolean textMode;
	
	boolean dataReady = false;

	/**
	 * Holds one entry per code that parses, in configuration order; loadCodes refills it and
	 * createLists replaces it.
	 */
	List<IndexQuoteInfo> models = new ArrayList<IndexQuoteInfo>();

	/**
	 * Holds the codes currently in view, rebuilt each time scrolling settles; fields and push
	 * answers are applied only to these.
	 */
	List<CodeInfo> codeInfos;
	String[] codes;

	public HomeIndexView(AbstractActivity web2Native, Handler handler) {
		super(web2Native, handler);
		itemClickListener = new IndexClickListener(this);
	}

	/**
	 * Holds one layout per configured code, in the same order; models line up with it by index
	 * only while every code parses.
	 */
	private List<LinearLayout> itemLayouts = null;
	private HomeStyle colorStyle;
	
	private int upColor = 0xFF178C0A;
	private int downColor = 0xFFB71313;
	
	/**
	 * Swaps the two colour values recognised here for upColor and downColor; any other colour
	 * passes through unchanged.
	 */
	private int mapColor(int color) {
		if (color == -15212288) {
			color = upColor;
		} else if (color == -59625) {
			color = downColor;
		}
		return color;
	}

	private boolean isUnloaded(IndexQuoteInfo indexModel) {
		return ! indexModel.loaded;
	}

	/**
	 * Sets the placeholder state shown before quotes arrive; it reads colorStyle, so it can only
	 * be called after inflateViews.
	 */
	private void resetModel(IndexQuoteInfo indexModel) {
		indexModel.code = "--";
		indexModel.name = "--";
		indexModel.priceColor = colorStyle.stockPriceColor;
		indexModel.money = "--";
		indexModel.changeColor = colorStyle.upDownPercentColor;
		indexModel.colorIndex = -1;
		indexModel.priceText = "--";
		indexModel.changeText = "--";
		indexModel.percentText = "--";
		indexModel.loaded = false;
	}
	
	/**
	 * Nothing to do after the codes are loaded
	 */
	private void afterLoad() {
		
	}

	/**
	 * Rebuilds models from the configuration, then picks the codes in view from the scroll offset
	 * and subscribes trends for them. Example with screenWidth 1080 (half 540): offset 1080
	 * divides evenly, a = 2, so codes 2 and 3 are chosen. Offset 800 gives a = 1.48, so codes 1, 2
	 * and 3 are chosen, since a partly scrolled strip shows three items.
	 */
	private void loadCodes() {
		codes = activity.getWinnerApplication().getConfigService().getValue("home_indexs").split(",");
		models.clear();
		for (int i = 0; i < codes.length; i++) {
			CodeInfo codeInfo = LicenseUtil.parseCodeInfo(codes[i]);
			if (codeInfo != null) {
				IndexQuoteInfo indexModel = new IndexQuoteInfo();
				resetModel(indexModel);
				indexModel.code = codeInfo.getCode();
				models.add(indexModel);
			}
		}
		// Before inflateViews sets scrollView the offset stays 0, which selects the first two
		// codes.
		int scroll = 0;
		if (null != scrollView) {
			scroll = scrollView.getScrollX();
		}
		
		if (scroll % (SplashActivity.screenWidth / 2) == 0) {
			int a = scroll / (SplashActivity.screenWidth / 2);
			codeInfos.clear();
			codeInfos.add(LicenseUtil.parseCodeInfo(codes[a]));
			codeInfos.add(LicenseUtil.parseCodeInfo(codes[a + 1]));
			
		} else {
			double a = scroll / (SplashActivity.screenWidth / 2.0);
			codeInfos.clear();
			codeInfos.add(LicenseUtil.parseCodeInfo(codes[(int)a]));
			codeInfos.add(LicenseUtil.parseCodeInfo(codes[(int)a + 1]));
			codeInfos.add(LicenseUtil.parseCodeInfo(codes[(int)a + 2]));
		}
		TradeQuoteRequests.subscribeTrendsForList(codeInfos, requestBytes, null, this.handler);
	}

	/**
	 * Replaces both lists, so models stays empty and refreshViews does nothing until loadCodes
	 * runs again.
	 */
	private void createLists() {
		codeInfos = new ArrayList<CodeInfo>();
		models = new ArrayList<IndexQuoteInfo>();
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return codeInfos;
	}

	@Override
	public void resetLayout() {
		createLists();
		// Only the last inflated item gets the new width and wrap-content height.
		itemLayout.setLayoutParams(new LinearLayout.LayoutParams(SplashActivity.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Inflate base widget
	 */
	@Override
	public void inflateViews(ViewGroup parent) {
		// colorStyle must be set before any model reset or fields update, because both read it.
		colorStyle = styleProvider.createPage(2);
		LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a parent given, inflate attaches the layout and returns parent itself, so the cast
		// needs a LinearLayout parent and the lookups search all of it.
		LinearLayout indexView = (LinearLayout) layoutInflater.inflate(R.layout.home_index_full_layout, parent);
		LinearLayout viewFlipper = (LinearLayout) indexView.findViewById(R.id.home_index_vf);
		// Keeps lists made by an earlier resetLayout rather than replacing them.
		if (codeInfos == null) {
			createLists();
		}

		textMode = 0 == WinnerApplication.getInstance().getConfigService().getTimeout("home_index_show_mode");
		/**
		 * Use text layout
		 */
		int layoutId = textMode ? R.layout.home_index_item_text : R.layout.home_index_item_without_fenshi;
		codes = activity.getWinnerApplication().getConfigService().getValue("home_indexs").split(",");
		for (int i = 0; i < codes.length; i++) {
			// Each item is inflated without a parent and given its own half-screen width
			// afterwards, so two items fill the screen.
			itemLayout = (LinearLayout) layoutInflater.inflate(layoutId, null);
			if (textMode) {
				ColligateFenshiView fenshiView = (ColligateFenshiView) itemLayout.findViewById(R.id.quote_colligate_fenshi_view);
				fenshiView.setShowLimitPrices(false);
				fenshiView.setOnClickListener(itemClickListener);
				fenshiView.setFocusableInTouchMode(false);
				fenshiView.setShowVolume(false);
			} else {
				// Each non-text item adds one pixel of top padding to the container, so five codes
				// add five pixels.
				viewFlipper.setPadding(viewFlipper.getPaddingLeft(), viewFlipper.getPaddingTop() + 1, viewFlipper.getPaddingRight(), viewFlipper
						.getPaddingBottom());
			}
			itemLayout.setOnClickListener(itemClickListener);
			itemLayout.setFocusableInTouchMode(false);
			
			View view = itemLayout.findViewById(R.id.home_index_padding);
			// The last item's spacer is hidden so no gap trails the strip.
			if (i == codes.length - 1){
				view.setVisibility(View.GONE);
			}
			itemLayout.setLayoutParams(new LinearLayout.LayoutParams(SplashActivity.screenWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT));
			viewFlipper.addView(itemLayout);
			if(itemLayouts ==null){
				itemLayouts = new ArrayList<LinearLayout>();
			}
			itemLayouts.add(itemLayout);
		}
		scrollView=(HorizontalScrollView) indexView.findViewById(R.id.home_index_hs);
		// Touches start the scroll tracking that later reselects the codes in view.
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}
	

	/**
	 * On rtd packet coming
	 */
	@Override
	public void onAutoPush(QuoteRtdAutoPacket rtdPacket) {
		// setAnsCodeInfo returns true when the packet answers this code. Only codes in view are
		// checked, and refreshViews runs once per matched code.
		for (CodeInfo codeInfo : codeInfos) {
			if (rtdPacket.setAnsCodeInfo(codeInfo)) {
				for (int i=0;i<models.size();i++){
					IndexQuoteInfo indexModel = models.get(i);
					if (indexModel.code.equals(codeInfo.getCode())) {
						// Change values are measured against prevClose, which only a fields answer
						// in onNetworkEvent sets.
						indexModel.colorIndex = mapColor(QuoteColors.colorForChange(rtdPacket.getNewPrice(),indexModel.prevClose));
						
						// For kind 0 in market 4096 the amount is multiplied by 100 before
						// formatting; an amount of 12345 is formatted as 1234500.
						int scale  = 1;
						if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 4096)
							scale = 100;
						
						indexModel.money = LicenseUtil.formatNumberWithUnit("" + scale * rtdPacket.getTotalAmountOfMoney(), 2);
						indexModel.priceText = rtdPacket.getNewPriceStr();
						indexModel.changeText = LicenseUtil.formatChange(codeInfo, rtdPacket.getNewPrice(), indexModel.prevClose);
						indexModel.percentText= LicenseUtil.formatPercentChange(rtdPacket.getNewPrice(),indexModel.prevClose);
						//时分图
						
						ColligateFenshiView field = (ColligateFenshiView)itemLayouts.get(i).findViewById(R.id.quote_colligate_fenshi_view);
						StockQuote stock = new StockQuote();
						stock.setPrevClose(indexModel.prevClose);
						stock.setPrice(rtdPacket.getNewPrice());
						stock.setCodeInfo(codeInfo);
						if(field!=null){
							field.updateAutoPushData(rtdPacket, codeInfo);
							field.setQuoteInfo(stock);
							field.postInvalidate();
						}
						
					}
				}
				refreshViews();
			}
		}

	}

	/**
	 * Callback for network event
	 */
	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
		// Only function 36862 is handled; its combo of sub-packets is dispatched below by packet
		// type.
		switch (networkEvent.getFunctionId()) {

		case 36862:
			QuoteComboPacket comboPacket = new QuoteComboPacket(networkEvent.getMessageBody());
			if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
				int count = comboPacket.getAnsSize();
				for (int i = 0; i < count; i++) {
					byte[] data = comboPacket.getAnsPacket(i);
					QuotePacket packet = QuoteReponsePacketFactory.getQuotePacket(data);
					// Fields answers are the only ones that set name, prevClose and the loaded
					// flag, and they are matched only against codes in view.
					if (packet instanceof QuoteFieldsPacket) {
						QuoteFieldsPacket quoteFields = (QuoteFieldsPacket) packet;
						for (CodeInfo codeInfo : codeInfos) {
							if (quoteFields.setAnsCodeInfo(codeInfo)) {
								for (int i1=0;i1<models.size();i1++){
									IndexQuoteInfo indexQuoteInfo = models.get(i1);
									if (indexQuoteInfo.code.equals(codeInfo.getCode())) {
										indexQuoteInfo.name = quoteFields.getStockName();
										indexQuoteInfo.prevClose = quoteFields.getPreClosePrice();
										indexQuoteInfo.loaded   = true;
										indexQuoteInfo.priceColor =  colorStyle.stockPriceColor;
										
										int scale  = 1;
										if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 4096)
											scale = 100;
										
										indexQuoteInfo.money = LicenseUtil.formatNumberWithUnit(String.valueOf(scale * quoteFields.getMoney()), 2);
										indexQuoteInfo.changeColor = colorStyle.upDownPercentColor ;
										indexQuoteInfo.colorIndex = mapColor( QuoteColors.colorForChange(quoteFields.getNewPrice(),quoteFields.getPreClosePrice()));
										indexQuoteInfo.priceText = quoteFields.getNewPriceStr();
										indexQuoteInfo.changeText = LicenseUtil.formatChange(codeInfo, quoteFields.getNewPrice(),
												quoteFields.getPreClosePrice());
										indexQuoteInfo.percentText =LicenseUtil.formatPercentChange(quoteFields.getNewPrice(),quoteFields.getPreClosePrice());
										
									}
								}
								refreshViews();
							}
						}
					}else if(packet instanceof QuoteTrendPacket){
						// Trend answers are matched by code against every model, not just the
						// codes in view, and they feed the chart's full trend data.
						QuoteTrendPacket trendPacket = (QuoteTrendPacket)packet;
						for (int i1=0;i1<models.size();i1++){
							IndexQuoteInfo indexModel = models.get(i1);
							if (indexModel.code.equals(trendPacket.getAnsInfo().getCode())) {
								
								ColligateFenshiView field = (ColligateFenshiView)itemLayouts.get(i1).findViewById(R.id.quote_colligate_fenshi_view);
								StockQuote stock = new StockQuote();
								stock.setPrevClose(indexModel.prevClose);
								stock.setPrice(trendPacket.getNewPrice());
								stock.setCodeInfo(trendPacket.getAnsInfo());
								
								indexModel.colorIndex = mapColor( QuoteColors.colorForChange(trendPacket.getNewPrice(),indexModel.prevClose));
								// totalAmount is the same kind-0, market-4096 scale factor used in
								// onAutoPush.
								int totalAmount  = 1;
								if (trendPacket.getAnsInfo().getKind() == 0 && trendPacket.getAnsInfo().getMarket() == 4096)
									totalAmount = 100;
								indexModel.money = LicenseUtil.formatNumberWithUnit("" + totalAmount * trendPacket.getTotalAmountOfMoney(), 2);
								indexModel.priceText = trendPacket.getNewPriceStr();
								indexModel.changeText = LicenseUtil.formatChange(trendPacket.getCodeInfo(), trendPacket.getNewPrice(), indexModel.prevClose);
								indexModel.percentText= LicenseUtil.formatPercentChange(trendPacket.getNewPrice(),indexModel.prevClose);
								//时分图
								
								if(field!=null){
									
									field.setTrendData(trendPacket, trendPacket.getAnsInfo());
									field.setQuoteInfo(stock);
									field.postInvalidate();
								}
								refreshViews();
								
							}
					 }
						
					}else if(packet instanceof QuoteLeadTrendPacket){
						// Lead-trend answers are handled like trend answers but feed the chart's
						// lead-trend data.
						QuoteLeadTrendPacket leadPacket = (QuoteLeadTrendPacket)packet;
						for (int i1=0;i1<models.size();i1++){
							IndexQuoteInfo indexModel = models.get(i1);
							if (indexModel.code.equals(leadPacket.getAnsInfo().getCode())) {
								
								ColligateFenshiView field = (ColligateFenshiView)itemLayouts.get(i1).findViewById(R.id.quote_colligate_fenshi_view);
								StockQuote stock = new StockQuote();
								stock.setPrevClose(indexModel.prevClose);
								stock.setPrice(leadPacket.getNewPrice());
								stock.setCodeInfo(leadPacket.getAnsInfo());
								
								indexModel.colorIndex = mapColor( QuoteColors.colorForChange(leadPacket.getNewPrice(),indexModel.prevClose));
								int totalAmount  = 1;
								if (leadPacket.getAnsInfo().getKind() == 0 && leadPacket.getAnsInfo().getMarket() == 4096)
									totalAmount = 100;
								indexModel.money = LicenseUtil.formatNumberWithUnit("" + totalAmount * leadPacket.getTotalAmountOfMoney(), 2);
								indexModel.priceText = leadPacket.getNewPriceStr();
								indexModel.changeText = LicenseUtil.formatChange(leadPacket.getCodeInfo(), leadPacket.getNewPrice(), indexModel.prevClose);
								indexModel.percentText= LicenseUtil.formatPercentChange(leadPacket.getNewPrice(),indexModel.prevClose);
								//时分图
								
								if(field!=null){
									
									field.setLeadTrendData(leadPacket, leadPacket.getAnsInfo());
									field.setQuoteInfo(stock);
									field.postInvalidate();
								}
								refreshViews();
							}
					 }
						
					}
				}
			}
			break;
		}
	}
	
	/**
	 * 页面onPause
	 */
	@Override
	public void onPause() {
		// Stops push delivery while the page is paused; onStart registers again.
		QuoteRegistry.unregister(this);
	}


	/**
	 * Life cycle callback
	 */
	@Override
	public void onStart() {
		// Reloads the codes before registering, so pushes find fresh models and codeInfos.
		loadCodes();
		afterLoad();
		QuoteRegistry.register(this);
	}
	/**
	 * refresh 
	 */
	public void refreshViews() {
		
		
		// Each layout and its chart are tagged with the model's code, which IndexClickListener
		// reads back on click.
		for (int i=0;i<models.size();i++) {
			try {
				LinearLayout layout = itemLayouts.get(i);
				IndexQuoteInfo indexModel = models.get(i);
				// A null layout ends the whole pass, not just this item.
				if (layout == null) {
					return;
				}
				ColligateFenshiView field = (ColligateFenshiView)layout.findViewById(R.id.quote_colligate_fenshi_view);
				if(field!=null){
					field.setTag(models.get(i).code);
				}
				layout.setTag(models.get(i).code);
				final TextView nameTextView = (TextView) layout.findViewById(R.id.TV_home_index_name);
				final TextView moneyTextView = (TextView) layout.findViewById(R.id.TV_home_index_money);
				final TextView priceTextView = (TextView) layout.findViewById(R.id.TV_home_index_price);
				final TextView changeTextView = (TextView) layout.findViewById(R.id.TV_home_index_updown);
				final TextView percentTextView = (TextView) layout.findViewById(R.id.TV_home_index_updownprecent);

				// Text views are looked up here, but UpdateViewsTask writes them on the UI thread,
				// so callers on any thread can refresh.
				activity.runOnUiThread(new UpdateViewsTask(this,nameTextView,indexModel,moneyTextView,priceTextView,percentTextView,changeTextView));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
