/*
 * A list row that shows an information title and its date, plus a marker that is visible only when
 * the date equals the value returned by WinnerApplication.getInstance().getLastName(). The
 * business code and aux text are stored for callers and are not displayed.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;

public class InfoTitleView extends BaseListItemView {
	protected TextView titleView;
	protected TextView dateView;
	private String title;
	private String date;
	public TextView newIcon;
	/**
	 * 业务代码
	 */
	private String tag = "";
	private String auxText;

	public InfoTitleView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.info_list_item, this, true);
		titleView = (TextView) findViewById(R.id.info_text);
		dateView = (TextView) findViewById(R.id.info_date);
		newIcon = (TextView) findViewById(R.id.infonewIv);

	}

	public String getBusinessCode() {
		return tag;
	}

	public void setBusinessCode(String tag) {
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	public void setTitle(String title) {
		// A null title is ignored, keeping the previous title and text.
		if (title != null) {
			this.title = title;
			this.titleView.setText(title);
		}
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		// A null date is ignored, so neither the text nor the marker changes.
		if (date != null) {
			this.dateView.setText(date);
			this.date = date;
			// The marker is reset on every call, which matters when a row view is reused for
			// another item.
			if (date.equals(WinnerApplication.getInstance().getLastName())) {
				this.newIcon.setVisibility(VISIBLE);
			} else {
				this.newIcon.setVisibility(GONE);
			}
		}
	}

	public void setAuxText(String auxText) {
		this.auxText = auxText;
	}
}
