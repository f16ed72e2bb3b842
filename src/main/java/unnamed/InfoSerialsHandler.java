/*
 * Handles the reply to an info list request for an InfoSerialsListView, cancelling loading on both
 * failure and success. A reply with function id 20526 is trimmed to the pager's page size and
 * copied into the view's three string arrays. It is then set on a new InfoTitleAdapter and a list
 * refresh is posted. Meanwhile hasMore and the page index follow the paging direction the view
 * reports.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.application.widget.InfoSerialsListView;

/**
 * 资讯列表响应handler
 */
public class InfoSerialsHandler extends NetworkEventHandler {
    final InfoSerialsListView view;

    public InfoSerialsHandler(InfoSerialsListView view) {
        this.view = view;
    }

    @Override
    public void onFailed() {
        view.cancelLoading();
    }

    @Override
    public void onSuccess(final Message msg) {
        view.cancelLoading();
        final INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        switch (networkEvent.getFunctionId()) {
            case 20526: {
                final InfoGetSerialNoPacket cInfoServiceDateResult = new InfoGetSerialNoPacket(networkEvent.getMessageBody());
                int defaultPageCount = InfoSerialsListView.getPager(view).getPageSize();
                boolean minus = view.isForwardPaging();
                // An empty reply only shows a message and, when paging forward, clears hasMore;
                // the page index stays unchanged.
                if (cInfoServiceDateResult.getRowCount() == 0) {
                    InfoSerialsListView.callShowMessage(view, "无资讯内容！");
                    if (minus) {
                        InfoSerialsListView.getPager(view).setHasMore(false);
                    }
                } else {
                    // A reply with more rows than a page means another page follows: with page
                    // size 20, a reply of 21 rows sets hasMore to true and a reply of 20 sets it
                    // to false.
                    if (cInfoServiceDateResult.getRowCount() > defaultPageCount) {
                        InfoSerialsListView.getPager(view).setHasMore(true);
                    } else {
                        // 到尾页
                        InfoSerialsListView.getPager(view).setHasMore(false);
                    }
                    if (cInfoServiceDateResult.getRowCount() > defaultPageCount) {
                        int deleteRowsCount = cInfoServiceDateResult.getRowCount() - defaultPageCount;
                        // Each deletion at index defaultPageCount shifts the next surplus row into
                        // that slot, so all rows past the page are removed.
                        for (int i = 0; i < deleteRowsCount; i++) {
                            cInfoServiceDateResult.deleteRow(defaultPageCount);
                        }
                    }
                    cInfoServiceDateResult.beforeFirst();
                    InfoSerialsListView.setRowIndex(view,cInfoServiceDateResult.getRowCount());
                    InfoSerialsListView.setColIndex(view,0);
                    // nextRow only checks that a first row exists; the loop then reads each row by
                    // setIndex into the same slot of the three arrays.
                    if (cInfoServiceDateResult.nextRow()) {
                        InfoSerialsListView.setCodeNames(view,new String[InfoSerialsListView.getRowIndex(view)]);
                        InfoSerialsListView.setCodeValues(view,new String[InfoSerialsListView.getRowIndex(view)]);
                        InfoSerialsListView.setCodeTypes(view,new String[InfoSerialsListView.getRowIndex(view)]);
                        for (int i = 0; i < InfoSerialsListView.getRowIndex(view); i++) {
                            cInfoServiceDateResult.setIndex(i);
                            InfoSerialsListView.getCodeNames(view)[i] = cInfoServiceDateResult.getSerialNo();
                            InfoSerialsListView.getCodeValues(view)[i] = cInfoServiceDateResult.getTitle();
                            InfoSerialsListView.getCodeTypes(view)[i] = cInfoServiceDateResult.getSendDate();
                        }
                    }
                    InfoSerialsListView.setResultData(view,new InfoTitleAdapter(view.getContext(), InfoTitleView.class));
                    InfoSerialsListView.getResultData(view).setPacket(cInfoServiceDateResult);
                    post(new RefreshListTask(this));
                    if (minus) {
                        InfoSerialsListView.incrementPageIndex(view);
                        // Saves the position string of the last kept row in the pager under the
                        // newly incremented page index.
                        cInfoServiceDateResult.setIndex(cInfoServiceDateResult.getRowCount() - 1);
                        String position = cInfoServiceDateResult.getPositionStr();
                        InfoSerialsListView.getPager(view).savePagePosition(InfoSerialsListView.getPageIndex(view), position);
                    } else {
                        // Backward paging only steps the page index back; no position is saved.
                        InfoSerialsListView.decrementPageIndex(view);
                    }
                }
                break;
            }

        }
    }

}
