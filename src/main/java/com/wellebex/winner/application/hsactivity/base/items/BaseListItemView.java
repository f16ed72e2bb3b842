/*
 * Base class for list rows: a LinearLayout in its default horizontal orientation, built from a
 * Context alone.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 列表行视图的基类：适配器用带 Context 的构造函数创建各行
 */
public class BaseListItemView extends LinearLayout {
	public BaseListItemView(Context context) {
		super(context);
	}
}
