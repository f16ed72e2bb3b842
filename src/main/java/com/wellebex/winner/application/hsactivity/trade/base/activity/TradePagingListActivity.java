/*
 * Base for trade query lists that page through results. Each request asks for one row more than
 * pageSize, and the extra row in the reply is dropped and shows whether another page exists.
 * Earlier pages are kept on a stack, so going back redisplays them without a new request.
 * onLoadMore, onLoadPrevious and onMessageReceived all synchronize on one lock, since they share
 * currentQuery, positionStr, hasMore and the stack.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Stack;

import unnamed.LicenseUtil;

/**
 * 带分页列表的交易类查询界面
 * 
 */
public abstract class TradePagingListActivity extends
		TradeAbstractListActivity {

	private byte[] lock = new byte[] {};
	protected Stack<TradeQuery> queryStack;

	protected TradeQuery currentQuery;
	protected String positionStr;
	protected boolean hasMore;
	private boolean firstLoad = true;

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The stack and the scroll, key and touch listeners are set up only when scrolling is
		// enabled; onLoadMore and onLoadPrevious use queryStack, so they depend on this setup.
		if (isScrollEnabled()) {
			hasMore = true;
			queryStack = new Stack<TradeQuery>();
			getActivityListView().setOnScrollListener(getScrollListener());
			getActivityListView().setOnKeyListener(getKeyListener());
			getActivityListView().setOnTouchListener(getTouchListener());
		}

		super.initViews(savedInstanceState);
	}

	protected void setPagingParams(TablePacket request) {
		if (isScrollEnabled()) {
			// With pageSize 20 this asks for 21 rows. position_str is empty for the first request
			// and afterwards holds the value read from the last shown row.
			request.setInfoByParam("request_num", String.valueOf(pageSize + 1));
			if (positionStr != null) {
				request.setInfoByParam("position_str", positionStr);
			} else {
				request.setInfoByParam("position_str", "");
			}

		}
	}

	@Override
	public void onLoadMore(short selectedIndex, int newPageIndex) {
		// Saves the current page, moves its cursor to the last row and reads that row's
		// position_str as the start point for the next queryData request.
		synchronized (lock) {
			if (hasMore) {
				queryStack.push(currentQuery);
				currentQuery.setIndex(currentQuery.getRowCount() - 1);
				positionStr = currentQuery.getInfoByParam("position_str");
				queryData();
			}
		}
	}

	@Override
	public void onMessageReceived(Message msg) {
		synchronized (lock) {
			INetworkEvent event = (INetworkEvent) msg.obj;

			if (event.getReturnCode() != 0) {
				hideProgress();
				LicenseUtil.showToast(event.getErrorInfo());
			} else {
				int funcId = event.getFunctionId();
				byte[] content = event.getMessageBody();

				hideProgress();

				// Replies whose function id differs from selectedIndex2 are ignored.
				if (content != null && funcId == this.selectedIndex2) {
					currentQuery = new TradeQuery(content);
					currentQuery.setFunctionId(funcId);

					if (currentQuery != null && currentQuery.getAnsDataObj() != null) {
						if (currentQuery.getRowCount() == 0) {
							showStatusMessage("没有记录!");
						} else {
							// With pageSize 20, a reply of 21 rows means another page exists, so
							// row 21 is removed before display; 20 or fewer rows ends paging.
							if (currentQuery.getRowCount() > pageSize) {
								currentQuery.deleteRow(currentQuery
										.getRowCount() - 1);
								hasMore = true;
							} else {
								hasMore = false;
							}

							fillTitles(currentQuery);
							showQueryResult(currentQuery);
						}
						firstLoad = false;
					}
				}
			}
		}
	}

	@Override
	public void onLoadPrevious(short selectedIndex, int newPageIndex) {
		// Restores the previous page from the stack without a network request. It takes
		// positionStr from that page's last row and sets hasMore to true, so the next load-more
		// fetches forward again.
		synchronized (lock) {
			if (queryStack.size() > 0) {
				currentQuery = queryStack.pop();
				currentQuery.setIndex(currentQuery.getRowCount() - 1);
				positionStr = currentQuery.getInfoByParam("position_str");
				showQueryResult(currentQuery);
				hasMore = true;
			}
		}
	}
}
