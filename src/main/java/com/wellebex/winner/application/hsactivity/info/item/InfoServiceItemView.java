/*
 * A list row that inflates info_service_list_item and shows its text on the single button. The
 * other values (sub text, extra and the list of child service items) are only stored for callers
 * to read back, with extra also returned as the service number.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

import java.util.ArrayList;

import unnamed.InfoServiceItem;

public class InfoServiceItemView extends BaseListItemView {
	/**
	 * The strings start empty so that their getters return "" until a value is set.
	 */
	private String text = "";
	private String subText = "";
	private String extra = "";
	private Button button;
	private ArrayList<InfoServiceItem> buttonItems;

	public InfoServiceItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.info_service_list_item, this, true);

		button = (Button) findViewById(R.id.info_service_list_item);
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
		// The text is stored even if the layout had no button with that id.
		if (button != null)
			button.setText(text);
	}

	public void setButtonItems(ArrayList<InfoServiceItem> buttonItems) {
		this.buttonItems = buttonItems;
	}

	public String getSubText() {
		return subText;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}

	public ArrayList<InfoServiceItem> getButtonItems() {
		return buttonItems;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	// The extra of a column row is its service number.
	public String getServiceNo() {
		return extra;
	}
	
}
