/*
 * Base for trade query list screens that show each result row as a V, where the row class comes
 * from the subclass's generic type argument. Raw replies are split by function number: the main
 * query's number goes to onResponse and any other to onSecondaryResponse, and by default both
 * reach onQueryResult. showQueryResult builds a ListAdapter2 of V in one of three modes and
 * installs it, or uses the parent's display when V cannot be found. showDefaultResult always uses
 * the parent's display.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.ListAdapter2;
import unnamed.PacketItemView;

/**
 * 交易查询列表页，每行用 V 显示（带按钮、选择框或只显示数据）。
 * 功能号为 functionId 的应答交给 onResponse，其余交给 onSecondaryResponse，默认都按查询结果显示。
 */
public abstract class TradeListActivity<V extends PacketItemView> extends TradeAbstractListActivity {

	/** 主查询的功能号 */
	protected int functionId;
	/** 本页的页面编号 */
	protected String functionCode;
	/** 行上的按钮是否可用 */
	protected boolean buttonEnabled;
	/** 最近一次主查询的结果 */
	protected TradeQuery tradeQuery;
	/** 本页请求所用的回调 */
	protected NetworkListener networkListener = rowClickListener;
	/**
	 * Both listener fields start as the inherited rowClickListener.
	 */
	protected NetworkListener resultHandler = rowClickListener;

	@Override
	protected void onRawResponse(byte[] data, int functionId) {
		if (functionId == this.functionId) {
			onResponse(data, functionId);
		} else {
			onSecondaryResponse(data, functionId);
		}
	}

	protected void onResponse(byte[] data, int functionId) {
		onQueryResult(data, functionId);
	}

	protected void onSecondaryResponse(byte[] data, int functionId) {
		onQueryResult(data, functionId);
	}

	/**
	 * 行类型 V
	 */
	@SuppressWarnings("unchecked")
	protected Class<V> getListItemType() {
		// Walks up to the nearest parameterized superclass. For class A extends
		// TradeListActivity<SixTradeView>, that superclass is TradeListActivity<SixTradeView> and
		// V is SixTradeView, and a subclass of A reaches it after one more step.
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType) && type instanceof Class) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		if (type instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				return (Class<V>) arg;
			}
		}
		// Null when the chain ends without a parameterized superclass, or when the first argument
		// is not a concrete class, such as a type variable.
		return null;
	}

	/**
	 * 用 V 显示查询结果：有选择框监听时带选择框，useButtonView 或有按钮监听时带按钮
	 */
	@Override
	protected void showQueryResult(TradeQuery query) {
		Class<V> type = getListItemType();
		if (type == null) {
			super.showQueryResult(query);
			return;
		}
		this.query = query;
		fillTitles(query);
		ListAdapter2<V> adapter = new ListAdapter2<V>(getApplicationContext(), type);
		CompoundButton.OnCheckedChangeListener checkListener = getCheckedChangeListener();
		// A check listener takes precedence over buttons, buttons come next, and otherwise the
		// rows are plain.
		if (checkListener != null) {
			adapter.setData(query, checkListener);
		} else if (useButtonView || getButtonClickListener() != null) {
			adapter.setData(query, getButtonClickListener(), getButtonTitle());
		} else {
			adapter.setData(query);
		}
		setAdapter(adapter);
	}

	public void setQueryData(TradeQuery query) {
		showQueryResult(query);
	}

	protected void postQueryResult(TradeQuery query) {
		handleQueryResult(query);
	}

	/**
	 * postQueryResult, handleQueryResult, updateQueryResult and setQueryData all end in
	 * showQueryResult.
	 */
	protected void handleQueryResult(TradeQuery query) {
		showQueryResult(query);
	}

	protected void updateQueryResult(TradeQuery query) {
		showQueryResult(query);
	}

	/**
	 * 通用的六栏显示
	 */
	protected void showDefaultResult(TradeQuery query) {
		super.showQueryResult(query);
	}

	protected void setTradeAdapter(ListAdapter2<?> adapter) {
		setAdapter(adapter);
	}

	public View.OnClickListener getClickListener() {
		return getButtonClickListener();
	}

	public String getActionName() {
		return getButtonTitle();
	}

	/**
	 * 行的点击处理；没有时用按钮
	 */
	protected View.OnClickListener getItemActions() {
		return null;
	}
}
