/*
 * Shows the volume-eye quote screen: initViews sets the layout and initializes the main view,
 * which then sends its own first data request. The title is a fixed string.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class VolumeEyeActivity extends AbstractActivity {

	/**
	 * 获取页面标题
	 */
	public String getPageTitle() {
		return "量眼看盘";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		initViews(intent);

	}

	private void initViews(Intent intent) {
		// The layout must be set before findViewById, or the lookup below finds nothing.
		setContentView(R.layout.volume_eye_activity);
		// 主要的view

		VolumeEyeMainView mainItem = (VolumeEyeMainView) this
				.findViewById(R.id.volume_eye_main);
		// init inflates the child layout and sends the first data request, so it has to run after
		// the view has been found.
		mainItem.init(getApplicationContext());
	}

	@Override
	public CharSequence getAppTitle() {
		// The page title comes from getPageTitle, which returns a fixed string.
		return getPageTitle();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}
}
