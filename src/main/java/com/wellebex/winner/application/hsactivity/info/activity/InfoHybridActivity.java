/*
 * Web screen for the info pages. onCreate puts a 60000 load timeout into the intent before the
 * base class runs, then attaches a HomeButtonClickListener to the home button, built from the
 * HybridView and the base home listener. initViews takes the title from the "title" extra or,
 * failing that, from the page registry entry for the activity id. A non-empty "web_url" extra is
 * loaded first; otherwise ids "1-24", "1-25" and "1-93" each map to a bundled page, and any other
 * id loads nothing.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.HomeButtonClickListener;
import unnamed.PageRegistry;

/**
 * 信息资讯精选页面的特殊处理
 * 
 */
public class InfoHybridActivity extends AbstractActivity {
	/**
	 * Stays null when there is neither a "title" extra nor an activity id, and getAppTitle then
	 * uses the base title.
	 */
	String title = null;
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.info_hybrid_main_activity);
		//此方法只是设置布局文件中滚动条的可见性。
		setMarqueeVisibility(View.VISIBLE);
		
		HybridView gapApp = (HybridView) this.findViewById(R.id.gapview);
		Intent intent=getIntent();
		//设置背景颜色
		intent.putExtra("backgroundColor", Color.WHITE);	
		//获取界面title
		title=intent.getStringExtra("title");
		if(null==title){
			String id=intent.getStringExtra("activity_id");
			if(null!=id){
				title=PageRegistry.getInstance().getEntry(id).getTitle();
			}
		}
		String activity_id = intent.getStringExtra("activity_id");
		//1.外部传入
		String url=intent.getStringExtra("web_url");
		// Emptiness is checked before trimming, and only the trimmed string is loaded.
		if(null!=url && url.length()!=0){
			gapApp.loadUrl(url.trim());
		}else if("1-24".equals(activity_id)){
			gapApp.loadUrl("file:///android_asset/www/pazq/ANDROID/caopan/index.html");
		}else if("1-25".equals(activity_id)){
			gapApp.loadUrl("file:///android_asset/www/pazq/ANDROID/research/index.html");
		}else if("1-93".equals(activity_id)){
			gapApp.loadUrl("file:///android_asset/www/pazq/ANDROID/data/index.html");
		}
	}

	@Override
    public CharSequence getAppTitle() {
		if (title != null){
			return title;
		}
		return super.getAppTitle();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//设置页面载入超时值
		getIntent().putExtra("loadUrlTimeoutValue", 60000);
		super.onCreate(savedInstanceState);
		// These lookups come after super.onCreate and rely on the layout with gapview and
		// home_button being in place by then.
		HybridView gapApp = (HybridView) this.findViewById(R.id.gapview);
		View.OnClickListener clickListener = getHomeClickListener();
		ImageButton button = (ImageButton) findViewById(R.id.home_button);
		button.setOnClickListener(new HomeButtonClickListener(this, gapApp, clickListener));    
        
	}
}
