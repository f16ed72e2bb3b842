/*
 * Fills the table under an index time-sharing chart with buy and sell volume and several deal
 * amounts. While its window is visible the view is registered with QuoteRegistry. getCodeInfos
 * lists the current quote's code plus fixed index codes chosen by the quote's code type. A fields
 * update stores the quote, tells the registry and posts a field updater. Each auto push posts an
 * amount updater. The remaining callbacks are empty.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuoteRegistry;
import unnamed.CodeListProvider;
import unnamed.IndexDetailDownAmountUpdater;
import unnamed.IndexDetailDownUpdater;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;

/**
 *	指数分时的下表格
 */
public class ColligateIndexDetailDownView extends TableLayout implements CodeListProvider,
		QuoteViewCallback {

	/**
	 * Set only by onFieldsUpdate. Until then getCodeInfos returns an empty list.
	 */
	private StockQuote quote;
	private TextView buyVolume;
	private TextView sellVolume;
	private TextView stockADeal;
	private TextView stockBDeal;
	private TextView governmentLoanDeal;
	private TextView fundDeal;
	private TextView governmentLoanSmall;
	private TextView fundDealGem; 

	/**
	 * Constructor for creating the view in code; the second one is used for layout inflation.
	 */
	public ColligateIndexDetailDownView(Context paramContext) {
		super(paramContext);
	}

	public ColligateIndexDetailDownView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public static TextView getStockADeal(ColligateIndexDetailDownView paramStock) {
		return paramStock.stockADeal;
	}

	public static TextView getStockBDeal(ColligateIndexDetailDownView paramStock) {
		return paramStock.stockBDeal;
	}

	/**
	 * Must run after inflation so that the IDs resolve. The last two IDs have no TV_ prefix,
	 * unlike the others.
	 */
	private void initViews() {
		buyVolume = (TextView) findViewById(R.id.TV_buyshoushu_value);
		sellVolume = (TextView) findViewById(R.id.TV_sellshoushu_value);
		stockADeal = (TextView) findViewById(R.id.TV_stock_a_deal_value); 
		stockBDeal = (TextView) findViewById(R.id.TV_stock_b_deal_value);
		governmentLoanDeal = (TextView) findViewById(R.id.TV_goverment_loan_deal_value); 
		fundDeal = (TextView) findViewById(R.id.TV_fund_deal_value);
		
		governmentLoanSmall = (TextView) findViewById(R.id.goverment_loan_small); 
		fundDealGem = (TextView) findViewById(R.id.fund_deal_gem); 		
	}

	public static StockQuote getQuote(ColligateIndexDetailDownView paramStock) {
		return paramStock.quote;
	}

	public static TextView getGovernmentLoanSmall(ColligateIndexDetailDownView paramStock) {
		return paramStock.governmentLoanSmall;
	}
	
	public static TextView getFundDealGem(ColligateIndexDetailDownView paramStock) {
		return paramStock.fundDealGem;
	}	

	public static TextView getGovernmentLoanDeal(ColligateIndexDetailDownView paramStock) {
		return paramStock.governmentLoanDeal;
	}

	public static TextView getFundDeal(ColligateIndexDetailDownView paramStock) {
		return paramStock.fundDeal;
	}

	public static TextView getBuyVolume(ColligateIndexDetailDownView paramStock) {
		return paramStock.buyVolume;
	}

	public static TextView getSellVolume(ColligateIndexDetailDownView paramStock) {
		return paramStock.sellVolume;
	}

	/**
	 * These are instance fields built once per view, so getCodeInfos adds the same CodeInfo
	 * objects on every call.
	 */
	public final CodeInfo shIndexA = new CodeInfo("1A0002",4352);
	public final CodeInfo shIndexB = new CodeInfo("1A0003",4352);
	public final CodeInfo shIndexC = new CodeInfo("1B0012",4352);
	public final CodeInfo shIndexD = new CodeInfo("1B0011",4352);
	public final CodeInfo szIndexA = new CodeInfo("399005",4608); 
	public final CodeInfo szIndexB = new CodeInfo("399006",4608);

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Always returns a new list, which is empty rather than null when no quote is set.
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		if(quote != null){
			codes.add(quote.getCodeInfo());
			codes.add(shIndexA);
			codes.add(shIndexB);
			// The 0xff00 mask keeps bits 8 to 15 of the code type. For example, type 4609 gives
			// 4609 & 0xff00 = 4608, which selects the szIndex pair, making five codes. Types
			// matching neither constant give only three codes.
			if((quote.getCodeInfo().getCodeType() & 0xff00) == 4608){
				codes.add(szIndexA);
				codes.add(szIndexB);
			}
			else if((quote.getCodeInfo().getCodeType() & 0xff00) == 4352){
				codes.add(shIndexC);
				codes.add(shIndexD);				
			}
		}
		return codes;
	}

	@Override
	public void onLoadingChanged(boolean needUpdate) {
		
	}

	@Override
	public void onExtrasUpdate(StockQuote quote, Bundle dat) {
		
	}

	@Override
	public void onFlagsUpdate(StockQuote paramStockQuote, List<Byte> paramList) {
		
	}

	@Override
	public void onReset() {
		String noData = getResources().getString(R.string.no_data);
		// Only the six tabled fields set up by the first lookups in initViews are reset here.
		buyVolume.setText(noData);
		sellVolume.setText(noData);
		stockADeal.setText(noData);
		stockBDeal.setText(noData);
		governmentLoanDeal.setText(noData);
		fundDeal.setText(noData);

	}

	@Override
	public void onRealTimeUpdate(StockQuote quote,
			QuoteRealTimePacket paramRealTimePacket) {

	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket autoPacket) {
		// The updater is posted even when no quote has been stored yet, and it receives only the
		// packet.
		post(new IndexDetailDownAmountUpdater(this, autoPacket));
	}

	@Override
	public void onFieldsUpdate(StockQuote p_quote, QuoteFieldsPacket fieldsPacket) {
		// The quote is stored before the registry update, so getCodeInfos returns the full code
		// list when the registry asks for it.
		quote = p_quote;
		QuoteRegistry
				.update(ColligateIndexDetailDownView.this);
		post(new IndexDetailDownUpdater(this, fieldsPacket));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initViews();
	}

	
	@Override
	protected void onWindowVisibilityChanged(int paramInt) {
		super.onWindowVisibilityChanged(paramInt);

		// The view is registered only while its window is VISIBLE; every other visibility
		// unregisters it.
		if (paramInt == View.VISIBLE) {
			QuoteRegistry
					.register(this);
		} else {
			QuoteRegistry
					.unregister(this);
		}
	}
	
}
