/*
 * Variant of the linkage group whose code lookup is an ETF code info query. queryCode sends it
 * through OfflineLinkageEtfHandler and stores the id in requestId2, leaving the parent's inputCode
 * and requestId untouched. A CashEtfListener is kept apart from the parent's callback and can be
 * posted to run later through postListenerFor.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import unnamed.CashEtfListener;
import unnamed.ListenerRunnable;
import unnamed.OfflineLinkageEtfHandler;
import unnamed.TradeQuoteRequests;

/**
 * 代码联动查询的控制
 */
public class OfflineLinkageViewGroup extends LinkageViewGroup {
	private int requestId2;

	private Handler handler33 = new OfflineLinkageEtfHandler(this);
	private CashEtfListener listener;

	public OfflineLinkageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Accessors used by the handler and runnable declared outside this class
	public static int requestId2Of(OfflineLinkageViewGroup group) {
		return group.requestId2;
	}

	public static void postListenerFor(OfflineLinkageViewGroup group, CashEtfListener l) {
		group.postListener(l);
	}

	public static CashEtfListener listenerOf(OfflineLinkageViewGroup group) {
		return group.listener;
	}

	@Override
	public void queryCode(CharSequence s) {
		requestId2 = TradeQuoteRequests.queryEtfCodeInfo(s, handler33);
	}

	private void postListener(final CashEtfListener l) {
		post(new ListenerRunnable(this, l));
	}

	public void setListener(CashEtfListener listener) {
		this.listener = listener;
	}

	/**
	 * Overloads rather than overrides the parent's setLinkListener, since the parameter type
	 * differs.
	 */
	public void setLinkListener(CashEtfListener listener) {
		setListener(listener);
	}
}
