/*
 * Handles network replies for a paged quote list by writing the decoded rows into the list
 * activity it wraps. onSuccess first calls postUpdate. It then drops any message that carries no
 * event, and any event that matches neither the activity's request handle nor its sequence. For
 * function ids 5009 and 5011 it decodes the packet and works out the row count and whether more
 * rows exist. It then feeds the adapter, stores the list's codes, dismisses loading and moves the
 * push range. Every other function id goes to the activity's onNetworkEvent. All shared state
 * lives in the activity's fields, which this handler reads and overwrites directly.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

public class HListEventHandler extends NetworkEventHandler {

    /**
     * The list activity whose request handle, page size, adapter, start position and push request
     * this handler reads and overwrites.
     */
    final AbstractBaseHListActivity activity;

    public HListEventHandler(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request only hides the progress indicator, and the list keeps what it already
     * shows.
     */
    @Override
    public void onFailed() {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        activity.postUpdate();
        // postUpdate runs even when the message holds no event, but the pending updateRunnable is
        // removed only once a real event has arrived.
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) return;
        activity.handler2.removeCallbacks(activity.updateRunnable);
        INetworkEvent event = (INetworkEvent) msg.obj;
        // An event is dropped only when both its event id differs from the request handle and its
        // sender id differs from the activity's sequence; matching either one keeps it.
        if (event.getEventId() != activity.requestHandle && event.getSenderId() != AbstractBaseHListActivity.getSequence(activity)) {
            return;
        }

        switch (event.getFunctionId()) {
            case 5009:// 取排行榜信息
            case 5011: {
                // Only the reply to the current request resets startPos and posts the page
                // indicator task; a reply matched by sender sequence alone goes straight to the
                // row update.
                if (event.getEventId() == activity.requestHandle) {
                    activity.startPos = activity.marketType;
                    activity.onDataChanged();
                    activity.runOnUiThread(new PageIndicatorTask(this));
                }
                QuoteMacsSortPacket quotePkg;
                // A QuoteMacsBlockPacket is held in a QuoteMacsSortPacket variable, so both ids
                // share the rest of this path.
                if (event.getFunctionId() == 5009) {
                    // 排行榜
                    quotePkg = new QuoteMacsSortPacket(event.getMessageBody());
                } else {
                    // 板块指数响应
                    quotePkg = new QuoteMacsBlockPacket(event.getMessageBody());
                }

                // For example, with pageSize 20, a reply of 21 rows sets hasMore true and shows 20
                // rows, while a reply of 15 rows sets hasMore false and shows 15.
                final int dataCount;
                // 有多余一条记录，是为了判断是否有更多的数据
                if (quotePkg.getDataSize() == activity.pageSize + 1) {
                    activity.hasMore = true;
                    dataCount = activity.pageSize;
                } else {
                    activity.hasMore = false;
                    dataCount = quotePkg.getDataSize();
                }
                activity.onDataLoaded();
                if (dataCount != 0) {
                    activity.updateQuotes(quotePkg, dataCount);
                    if (activity.adapter != null) {
                        // 更新列表数据
                        activity.adapter.setSortPacket(quotePkg, dataCount);
                        activity.runOnUiThread(new UpdateListRunnable(this));
                    }
                } else {
                    // An empty reply fills the list only when the adapter holds no packet yet, so
                    // an empty refresh does not wipe rows that are already shown.
                    if (activity.adapter != null && activity.adapter.getSortPacket() == null) {
                        activity.updateQuotes(quotePkg, dataCount);
                        activity.adapter.setSortPacket(quotePkg, dataCount);
                        activity.runOnUiThread(new UpdateListRunnable(this));
                    }
                }

                if (activity.requestHandle == event.getEventId()) {
                    activity.runOnUiThread(new RefreshRequestRunnable(this));
                }

                // 保存当前列表所有code
                AbstractBaseHListActivity.setCodeList(activity, LicenseUtil.extractCodeInfos(quotePkg));

                // 请求结束
                activity.dismissLoading();

                // This runs after the rows and the code list are updated, and it uses the startPos
                // set above when the reply answered the current request.
                if (activity.pushRequest != null) {
                    activity.pushRequest.setRange(activity.startPos, activity.nextSequence());
                }

                break;
            }
            default: {
                activity.onNetworkEvent(event);
                break;
            }
        }
    }
}
