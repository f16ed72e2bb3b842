/*
 * A TableLayout that holds toggle buttons for information service items, with at most one button
 * checked at a time. setButtons stores the item list and posts an InfoServiceButtonsUpdater on the
 * handler, so setHandler must be called first. Clicks go through the shared ButtonClickListener.
 * Static accessors give those helpers the list, handler, context and listener, and they can route
 * selection through selectButtonOf.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;

import unnamed.ButtonClickListener;
import unnamed.InfoServiceButtonsUpdater;
import unnamed.InfoServiceItem;

public class InfoServiceHorizontalScrollView extends TableLayout {
	private OnClickListener clickListener = new ButtonClickListener(this);
	private ArrayList<InfoServiceItem> buttonList;
	private ToggleButton selectedButton;
	private Handler handler;
	private Context context;

	public void setButtons(ArrayList<InfoServiceItem> buttons) {
		this.buttonList = buttons;
		postUpdate();
	}

	private void postUpdate() {
		// The rebuild is posted rather than done inline, so it runs on the handler's thread.
		this.handler.post(new InfoServiceButtonsUpdater(this));

	}

	private void selectButton(Button button) {
		if (button == null)
			return;
		// The new button gets the selected background, and the previous one is unchecked before
		// the new one is checked; the button must be a ToggleButton or the cast fails.
		button.setBackgroundResource(R.drawable.info_first_servie_button_select);
		if (selectedButton != null)
			selectedButton.setChecked(false);
		selectedButton = (ToggleButton) button;
		selectedButton.setChecked(true);
	}

	public InfoServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is kept for helpers that read it through the static getContext.
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public static void selectButtonOf(InfoServiceHorizontalScrollView scrollView, Button button) {
		scrollView.selectButton(button);
	}

	public static Handler getHandler(InfoServiceHorizontalScrollView scrollView) {
		return scrollView.handler;
	}

	public static View.OnClickListener getClickListener(InfoServiceHorizontalScrollView scrollView) {
		return scrollView.clickListener;
	}

	public static Context getContext(InfoServiceHorizontalScrollView scrollView) {
		return scrollView.context;
	}

	public static ArrayList<InfoServiceItem> getButtonList(InfoServiceHorizontalScrollView scrollView) {
		return scrollView.buttonList;
	}
}
