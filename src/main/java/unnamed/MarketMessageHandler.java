/*
 * Drives the keyboard's stock search and neighbour lookup on this handler's message loop. A
 * message with what -2 carries typed text: it sends a code query, keeps the returned id on the
 * board as the pressed index and remembers the text under that id. A function 200 reply is used
 * only while its event id still matches, so replies to earlier text are dropped. Its rows plus any
 * index items become codeAndNames, which are shown through a posted task. A function 218 reply
 * fills the application's data items and opens the current stock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockNeighborQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.List;

public class MarketMessageHandler extends Handler {
    /**
     * Private monitor held while the search result is published below.
     */
    private Object lock = new byte[0];
    final MySoftKeyBoard owner;

    public MarketMessageHandler(MySoftKeyBoard board) {
        this.owner = board;
    }

    @Override
    public void handleMessage(Message msg) {
        // The press preview is dismissed for every message, before its type is checked.
        MySoftKeyBoard.dismissPressPreview(owner);
        super.handleMessage(msg);

        final Object messageObj = msg.obj;
        if (messageObj != null) {
            if (msg.what == -2) {
                String str = (String) messageObj;
                MySoftKeyBoard.setPressedIndex(owner, TradeQuoteRequests.queryMacsCode(owner.handler, 7L, str));
                // Clearing first leaves only the newest text pending, so the map holds at most one
                // entry after this step.
                MySoftKeyBoard.getPendingTexts(owner).clear();
                MySoftKeyBoard.getPendingTexts(owner).put(MySoftKeyBoard.getPressedIndex(owner), str);
            } else if (messageObj instanceof INetworkEvent) {
                INetworkEvent networkEvent = (INetworkEvent) messageObj;
                System.err.println("rec: " + networkEvent.getEventId());
                int funcId = networkEvent.getFunctionId();
                switch (funcId) {
                    case 200: {
                        //结果数据
                        if (networkEvent.getEventId() == MySoftKeyBoard.getPressedIndex(owner)) {
                            MacsCodeQuery data = new MacsCodeQuery(networkEvent.getMessageBody());
                            String str;
                            List<String> strs;
                            // Reads and removes the pending text under the map's own monitor, so a
                            // text is consumed by one reply only.
                            synchronized (MySoftKeyBoard.getPendingTexts(owner)) {
                                str = (String) MySoftKeyBoard.getPendingTexts(owner).get(networkEvent.getEventId());
                                MySoftKeyBoard.getPendingTexts(owner).remove(networkEvent.getEventId());
                                strs = new ArrayList<>();
                            }
                            // Text of one to three characters also adds the items from
                            // filterIndexItems, placed ahead of the query rows; longer or empty
                            // text adds none.
                            if (!LicenseUtil.isEmpty(str) && str.length() < 4) {
                                strs = MySoftKeyBoard.filterIndexItems(str);
                            }

                            owner.stockInfoMap.clear();
                            // Sized for both sources: for example, two index items and five rows
                            // give seven slots, with the index items at 0 and 1 and the rows at 2
                            // to 6.
                            String[] tempCodeNames = new String[data.getRowCount() + strs.size()];
                            int index = 0;
                            for (String index_code : strs) {
                                tempCodeNames[index++] = index_code;
                            }

                            while (data.nextRow()) {
                                StockInfo info = new StockInfo(data.getStockCode(), (short) (int) data.getStockType());
                                info.setStockName(data.getStockName());
                                owner.stockInfoMap.put(info.getCode(), info);
                                // Each row is also kept in stockInfoMap by code, which was cleared
                                // above so only this reply's stocks remain; its list entry joins
                                // code and name with SEPARATOR.
                                tempCodeNames[index++] = info.getCode() + MySoftKeyBoard.SEPARATOR + info.getStockName();
                            }

                            synchronized (lock) {
                                // An empty array means neither index items nor rows, so an
                                // empty-result task is posted instead.
                                if (tempCodeNames.length <= 0) {
                                    post(new EmptySearchResultTask(this));
                                } else {
                                    owner.codeAndNames = tempCodeNames;

                                    if (owner.codeAndNames != null && owner.codeAndNames.length != 0) {
                                        SearchResultAdapter listAdapter = new SearchResultAdapter(owner, owner.activity, MySoftKeyBoard.buildStockList(owner, owner.codeAndNames));
                                        // The result adapter is shown only when the board has a
                                        // stockList, and the change is posted to run on this
                                        // handler's thread.
                                        if (owner.stockList != null) {
                                            post(new ShowSearchResultTask(this, listAdapter));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 218: {
                        //请求相关品种结果
                        final MacsStockNeighborQuery macsStockNQ = new MacsStockNeighborQuery(networkEvent.getMessageBody());
                        List<StockQuote> stocks = new ArrayList<>(macsStockNQ.getRowCount());
                        while (macsStockNQ.nextRow()) {
                            final StockQuote stockQuote = new StockQuote();
                            final CodeInfo codeInfo = new CodeInfo();
                            stockQuote.setName(macsStockNQ.getStockName());
                            codeInfo.setCode(macsStockNQ.getStockCode());
                            codeInfo.setCodeType((short) (int) macsStockNQ.getStockType());
                            stockQuote.setCodeInfo(codeInfo);
                            stocks.add(stockQuote);
                        }
                        // The neighbour list is stored in the application before the current stock
                        // is opened.
                        WinnerApplication.getInstance().setDataItems(stocks);
                        ActivityNavigator.openStockOrColligate(owner.activity, MySoftKeyBoard.getCurrentStock(owner));
                        break;
                    }
                }
            }
        }
    }

}
