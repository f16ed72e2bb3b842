/*
 * Adds an entrust-property spinner to the normal entrust form and lets its selection govern the
 * price field. loadEntrustProp rebuilds the choices, first for exchange "1" and later for the
 * resolved stock's exchange when autoFillEnabled is on, and passes flag to the adapter builder.
 * getEntrustType maps the selected label to a trade-type code. Choosing the limit-price entry is
 * what lets price changes reach the listener, makes checkEntrustProp validate the price and lets
 * reset re-enable a disabled price field. lastPriceText holds the last price written through
 * setPriceValue.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.MarketEntrustItemListener;
import unnamed.LicenseUtil;
import unnamed.TradeConstants;

/**
 * Entrust view that adds entrust property selection and price row visibility
 * to the normal entrust view.
 */
public class TradeMarketEntrustView extends TradeNormalEntrustView {

	protected TableRow priceRow;
	protected TableRow entrustPropRow;
	protected Spinner entrustPropSpinner;

	protected boolean flag;
	protected boolean autoFillEnabled = true;
	private String lastPriceText = null;

	public TradeMarketEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeMarketEntrustView(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
	}

	public static String getLastPriceText(TradeMarketEntrustView view) {
		return view.lastPriceText;
	}

	public static String setLastPriceText(TradeMarketEntrustView view, String lastPriceText) {
		view.lastPriceText = lastPriceText;
		return lastPriceText;
	}

	@Override
	protected void initView(Context context) {
		// Inflates this class's own layout instead of the normal one; initViews then binds both
		// the inherited widgets and the property row.
		inflate(context, R.layout.trade_market_entrust_view, this);
		initViews();
	}

	public void setEntrustPropAdapter(ArrayAdapter<CharSequence> adapter) {
		entrustPropSpinner.setAdapter(adapter);
	}

	@Override
	public void notifyPriceChanged(CharSequence text) {
		// Compares the selected label, not its code, with LIMIT_PRICE_NAME; any other selection,
		// or an empty spinner, drops the change.
		Object value = entrustPropSpinner.getSelectedItem();
		if (value instanceof CharSequence
				&& ((CharSequence) value).toString().equals(TradeConstants.LIMIT_PRICE_NAME)) {
			super.notifyPriceChanged(text);
		}
	}

	@Override
	public void reset(boolean resetCode) {
		// The selection goes back to the first option before getEntrustType is read; if that
		// option maps to the limit-price code, a price field left disabled by another mode is
		// enabled again before super.reset clears the fields.
		lastPriceText = null;
		if (entrustPropSpinner != null && entrustPropSpinner.getCount() > 0) {
			entrustPropSpinner.setSelection(0);
		}
		String entPro = getEntrustType();
		if (!LicenseUtil.isEmpty((CharSequence) entPro)) {
			if (TradeConstants.LIMIT_PRICE_CODE.equals(entPro) && !priceEdit.isEnabled()) {
				priceEdit.setEnabled(true);
			}
		}
		super.reset(resetCode);
	}

	public void setPriceRowVisibility(int visibility) {
		priceRow.setVisibility(visibility);
	}

	@Override
	public void setPriceValue(String price) {
		// Writes only into an enabled field, leaving both the text and lastPriceText unchanged
		// otherwise; unlike the base version, no price formatting is applied.
		if (priceEdit.isEnabled()) {
			priceEdit.setText(price);
			lastPriceText = price;
		}
	}

	@Override
	public String getDescription() {
		StringBuilder result = new StringBuilder();
        result.append("股东代码：");
        result.append(getAccount());
		if (!LicenseUtil.isEmpty((CharSequence) getStockName())) {
			// 证券名称
            result.append("\n证券名称：");
            result.append(getStockName());
		}
		result.append("\n证券代码：");
        result.append(getCode());

		// The price line appears only when the field is on screen and enabled, and the property
		// line only when its row is shown and enabled.
		if (isPriceVisible() && priceEdit.isEnabled()) {
			result.append("\n委托价格：");
			result.append(getPrice());
		}

		// 委托属性
		if (entrustPropRow.isShown() && entrustPropRow.isEnabled()) {
			result.append("\n委托方式：");
			result.append(getEntrustPropValue());
		}
		result.append("\n委托数量：");
		result.append(getAmountText());
		return result.toString();
	}

	public void setAutoFillEnabled(boolean enable) {
		autoFillEnabled = enable;
	}

	public void setFlagState(boolean switchToSell) {
		this.flag = switchToSell;
	}

	public void setEntrustPropVisible(boolean visible) {
		if (visible) {
			entrustPropRow.setVisibility(View.VISIBLE);
		} else {
			entrustPropRow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isValid() {
		// checkEntrustProp runs only after account, code and amount pass; it checks the price only
		// for the limit-price code.
		return checkAccount() && checkCode() && checkAmount() ? checkEntrustProp() : false;
	}

	@Override
	public String getEntrustType() {
		return entrustPropSpinner == null || entrustPropSpinner.getSelectedItem() == null ? null
				: LicenseUtil.getTradeTypeCode((CharSequence) entrustPropSpinner.getSelectedItem().toString());
	}

	@Override
	public String getPrice() {
		// A disabled field yields an empty string, whereas the base method yields null for an
		// empty field.
		return priceEdit.isEnabled() ? super.getPrice() : "";
	}

	public void loadEntrustProp(String exchangeType) {
		ArrayAdapter<CharSequence> entrustPropAdapter = LicenseUtil.createTradeTypeAdapter(
				exchangeType, getContext(), flag);
		entrustPropSpinner.setAdapter(entrustPropAdapter);
	}

	@Override
	public String getEntrustPropValue() {
		return entrustPropSpinner == null
				|| entrustPropSpinner.getSelectedItem() == null ? null
				: entrustPropSpinner.getSelectedItem().toString();
	}

	@Override
	protected void initViews() {
		super.initViews();

		entrustPropRow = (TableRow) findViewById(R.id.entrustPropRow);
		entrustPropSpinner = (Spinner) findViewById(R.id.entrustPropSpinner);
		// The spinner must be looked up first; options for exchange type "1" are loaded before any
		// stock is known, and onStockResolved can reload them later.
		loadEntrustProp("1");
		priceRow = (TableRow) findViewById(R.id.priceRow);
		entrustPropSpinner
				.setOnItemSelectedListener(new MarketEntrustItemListener(this));
	}

	@Override
	protected void onStockResolved() {
		// With autoFillEnabled false the existing options stay; the base method then loads
		// accounts and notifies the listener.
		if (autoFillEnabled) {
			loadEntrustProp(getExchangeType());
		}
		super.onStockResolved();
	}

	public boolean checkEntrustProp() {
		String entPro = getEntrustType();
		if (LicenseUtil.isEmpty((CharSequence) entPro)) {
            showMessage("委托类型不正确！");
			return false;
		} else if (TradeConstants.LIMIT_PRICE_CODE.equals(entPro)
				&& !checkPrice()) {
			return false;
		}
		return true;
	}

}
