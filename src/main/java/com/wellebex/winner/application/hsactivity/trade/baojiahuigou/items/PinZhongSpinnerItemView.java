/*
 * A spinner item view for one product in a list. It inflates its own layout and shows only the
 * label text on screen. It holds fourteen string fields under generic names, and alias accessors
 * below expose the same fields under product names. Only setLabel touches the view; every other
 * setter just stores a value.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

public class PinZhongSpinnerItemView extends BaseListItemView {
	
	/**
	 * Found in initView, which the constructor runs, so setLabel works as soon as the object
	 * exists.
	 */
	private TextView labelView;
	
	/**
	 * The only field shown on screen. getStockCode returns it, but there is no setStockCode, so
	 * the stock code is set through setLabel, which also displays it.
	 */
	private String label;
	private String code;
	private String value;
	private String type;
	private String flag;
	private String data;
	private String remark;
	private String note;
	private String category;
	private String detail;
	private String status ;
	private String description ;
	private String key;
	private String extra;
	
	public PinZhongSpinnerItemView(Context context) {
		super(context);
		// initView is protected and runs from the constructor, so a subclass override would run
		// before the subclass's own fields are initialised.
		initView(context);
	}
	
	public String getKey() {
		return key;
	}

	protected void initView(Context context) {
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to this view.
		inflate.inflate(R.layout.trade_bjhg_pinzhongspinneritemview, this);
		labelView = (TextView) findViewById(R.id.textview);
		// The selector background gives the item its pressed and selected looks.
		setBackgroundResource(R.drawable.tabview_selector);
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		labelView.setText(label);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDetail() {
		return detail;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtra() {
		return extra;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	/*
	 * The product fields under the names the repurchase screen and its loaders use; each is one of
	 * the fields above, in the order ProductListLoader fills them.
	 */
	public String getStockCode() { return label; }
	/**
	 * getStockName and getName both return code, which setStockName and setCode write.
	 */
	public String getStockName() { return code; }
	public String getName() { return code; }
	public void setStockName(String v) { code = v; }
	public String getBondTerm() { return value; }
	public void setBondTerm(String v) { value = v; }
	public String getExpireYearRate() { return type; }
	public void setExpireYearRate(String v) { type = v; }
	public String getPreendYearRate() { return flag; }
	public void setPreendYearRate(String v) { flag = v; }
	/**
	 * getCodePostponeFlag and getContinueState read the same data field.
	 */
	public String getCodePostponeFlag() { return data; }
	public String getContinueState() { return data; }
	public void setCodePostponeFlag(String v) { data = v; }
	/**
	 * Buy flag is held in remark, so setRemark and setBuyFlag overwrite each other.
	 */
	public String getBuyFlag() { return remark; }
	public void setBuyFlag(String v) { remark = v; }
	public String getLowBalance() { return note; }
	public void setLowBalance(String v) { note = v; }
	public void setHighBalance(String v) { category = v; }
	/**
	 * getTradeUnit returns detail, which both setBuyUnit and setDetail write.
	 */
	public String getTradeUnit() { return detail; }
	public void setBuyUnit(String v) { detail = v; }
	public void setPostponeName(String v) { status = v; }
	public void setEnableQuota(String v) { description = v; }
	/**
	 * The exchange type shares key with getKey and setKey.
	 */
	public String getExchangeType() { return key; }
	public void setExchangeType(String v) { key = v; }
	/**
	 * getZhanQiFlag returns the value stored by setEndDateFlag or setExtra.
	 */
	public String getZhanQiFlag() { return extra; }
	public void setEndDateFlag(String v) { extra = v; }
}
