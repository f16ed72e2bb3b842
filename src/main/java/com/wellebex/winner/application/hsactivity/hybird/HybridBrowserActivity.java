package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Hybrid浏览器界面
 * 
 */
public class HybridBrowserActivity extends AbstractActivity {

	@Override
	public void closeActivity() {
		// backHistory returning false means there was no earlier page, so only then does the
		// normal close run.
		if ((!((HybridView) this.findViewById(R.id.gapview)).backHistory())){
			super.closeActivity();
		}
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.info_hybrid_main_activity);
		HybridView hybirdView = (HybridView) this.findViewById(R.id.gapview);
		// The color is written into the launching intent as an extra, not applied to a view here.
		getIntent().putExtra("backgroundColor", Color.BLACK);
		String url = null;
		Intent intent = getIntent();
		if("1-18".equals(intent.getStringExtra("activity_id"))){
			url = getWinnerApplication().getConfig().getValue("web_url_info");
		}else{
			url = intent.getStringExtra("web_url");
		}
		// finish only schedules the close, so return here to keep a missing url from being
		// loaded.
		if (null == url || url.length() == 0) {
			finish();
			return;
		}
		if (null != url && url.startsWith("localhost://")) {
			url = url.replace("localhost://", "file:///android_asset/www");
		}
		hybirdView.loadUrl(url);
	}
}
