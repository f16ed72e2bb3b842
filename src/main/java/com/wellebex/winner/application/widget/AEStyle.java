/*
 * A vertical layout that inflates a list layout and fills its ListView with four fixed entries.
 * Each entry pairs a title string, a description string and an icon drawable with a target
 * address: three local asset pages and one web page. All entries are built in the constructor, and
 * item clicks go to AEStyleItemClickListener.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AEStyleClickListener;
import unnamed.AEStyleItem;
import unnamed.AEStyleItemAdapter;
import unnamed.AEStyleItemClickListener;

public class AEStyle extends LinearLayout {

	private OnClickListener clickListener = new AEStyleClickListener(AEStyle.this);

	public AEStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		populateItems();
	}

	/**
	 * 加载布局并填充列表项
	 */
	private void populateItems() {
		// Inflates into this view, so the list found by the next line is a child of this layout.
		inflate(getContext(), R.layout.pingan_style2, this);
		ListView listView = (ListView) findViewById(R.id.lv);
		ArrayList<AEStyleItem> items = new ArrayList<AEStyleItem>();
		// The adapter receives the same list object that the steps below fill, before the first
		// layout pass.
		listView.setAdapter(new AEStyleItemAdapter(AEStyle.this, items));
		listView.setOnItemClickListener(new AEStyleItemClickListener(AEStyle.this));
		
		// Each item is added to the list first and filled in afterwards; this works because the
		// list holds the item object itself.
		AEStyleItem styleItem = new AEStyleItem(AEStyle.this);
		items.add(styleItem);
		styleItem.titleRes = R.string.ae_che_shi;
		styleItem.descriptionRes = R.string.ae_che_shi_description;
		styleItem.iconRes = R.drawable.home_stockforecast;
		styleItem.url = "file:///android_asset/www/pazq/ANDROID/caopan/index.html";
		
		styleItem = new AEStyleItem(AEStyle.this);
		items.add(styleItem);
		styleItem.titleRes = R.string.ge_shi_tian_qi;
		styleItem.descriptionRes = R.string.ge_shi_tian_qi_description;
		styleItem.iconRes = R.drawable.home_stockweather;
		// The second entry opens the same asset page as the first, with an id query parameter
		// added.
		styleItem.url = "file:///android_asset/www/pazq/ANDROID/caopan/index.html?id=1002";
		
		
		// The third entry points at a different asset page and also carries an id query parameter.
		styleItem = new AEStyleItem(AEStyle.this);
		items.add(styleItem);
		styleItem.titleRes = R.string.liang_hua_zhen_duan;
		styleItem.descriptionRes = R.string.liang_hua_zhen_duan_description;
		styleItem.iconRes = R.drawable.home_jigouyanjiu;
		styleItem.url = "file:///android_asset/www/pazq/ANDROID/research/index.html?id=2004";
		
		// The last entry is the only one that targets a remote web page instead of a local asset.
		styleItem = new AEStyleItem(AEStyle.this);
		items.add(styleItem);
		styleItem.titleRes = R.string.product_mall;
		styleItem.descriptionRes = R.string.product_mall_description;
		styleItem.iconRes = R.drawable.home_productmall;
		styleItem.url = "http://stock.broker.example/new/info/e-Store/index.shtml";
	}

}
