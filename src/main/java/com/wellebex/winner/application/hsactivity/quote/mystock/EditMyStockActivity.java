/*
 * Lets the user reorder saved stocks and sync them with a server. Stocks are stored in preferences
 * as "market-code" strings. loadMyStocks reads them, fills stockNames from the text after the
 * first '-', and subscribes the parsed codes with a one-byte field list, with replies going to
 * handler12. moveStock moves one entry to a new position and writes the list back joined by
 * commas. The upload and download buttons open confirmation dialogs whose listeners do the
 * transfer. Whether that transfer uses the trade account depends on the stored "mystockdefendtype"
 * preference.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.ListViewInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CloseDialogListener;
import unnamed.EditMyStockCancelListener;
import unnamed.EditMyStockConfirmListener;
import unnamed.EditMyStockHandler;
import unnamed.OnItemDragEndListener;
import unnamed.EditStockListenerImpl;
import unnamed.OnItemDragListener;
import unnamed.MyStockListAdapter;
import unnamed.MyStockSyncClickListener;
import unnamed.MyStockViewHolder;
import unnamed.PreferenceStore;
import unnamed.RefreshListRunnable;
import unnamed.ReplaceAllMyStockListener;
import unnamed.ReplaceGroupMyStockListener;
import unnamed.SwipeStockListenerImpl;
import unnamed.TradeQuoteRequests;
import unnamed.UploadAllMyStockListener;
import unnamed.UploadGroupMyStockListener;

/**
 *
 *	自选股编辑
 */
public class EditMyStockActivity extends AbstractActivity {
    private ListViewInterceptor listView;
    private Button uploadButton;
    private Button downloadButton;
    /**
     * Checked states keyed by string, reachable only through getCheckedMap.
     */
    private Map<String, Boolean> checkedMap = new HashMap<String, Boolean>();
    private int moveIndex = 0;
    private MyStockListAdapter adapter = null;
    /**
     * Code texts that bindViewHolder puts on each row's second line; the adapter is built over
     * this list and stockNames.
     */
    private ArrayList<String> marketCodes = new ArrayList<String>();
    private ArrayList<String> stockNames = new ArrayList<String>();
    /**
     * Read and written only through the static accessors below.
     */
    private int requestId;
    /**
     * 按钮点击事件
     */
    private View.OnClickListener clickListener = new MyStockSyncClickListener(
            this);

    /**
     * Receives the quote replies to the subscription sent by loadMyStocks.
     */
    private Handler handler12 = new EditMyStockHandler(this);

    private OnItemDragEndListener editListener = new EditStockListenerImpl(this);

    private OnItemDragListener swipeListener = new SwipeStockListenerImpl(this);

    private void refreshList() {
        // loadMyStocks replaces stockNames with a new list, so the adapter must be built after it
        // to get the current names.
        loadMyStocks();
        adapter = new MyStockListAdapter(this, stockNames, marketCodes);
        // runOnUiThread runs the update at once on the UI thread and posts it from any other
        // thread.
        runOnUiThread(new RefreshListRunnable(this));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.quote_mystock_edit);
        listView = (ListViewInterceptor) findViewById(R.id.edit_mystock_list);
        // Drag-end and move callbacks from the list go to helpers bound to this activity.
        listView.setDragListener(editListener);
        listView.setMoveListener(swipeListener);
        uploadButton = (Button) findViewById(R.id.upload_mystock);
        downloadButton = (Button) findViewById(R.id.download_mystock);
        uploadButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        refreshList();
    }

    @Override
    public CharSequence getAppTitle() {
        return "编辑股票";
    }

    @Override
    public void onPreFinish() {
        // Before finishing, the stored list is read again and its quotes subscribed once more.
        loadMyStocks();
    }

    /**
     * 把列表项的两行文字填入对应位置的数据
     */
    private void bindViewHolder(MyStockViewHolder holder, int position) {
        // Each list is bounds-checked on its own because the two can differ in length; a row past
        // one list keeps that text unchanged.
        if (position < stockNames.size()) {
            holder.stockNameView.setText(stockNames.get(position));
        }
        if (position < marketCodes.size()) {
            holder.stockCodeView.setText(marketCodes.get(position));
        }
    }

    /**
     * 确认后上传自选股至服务器
     */
    public void confirmUploadMyStocks() {
        // When the preference is "1", sync is tied to the current trade account's content; any
        // other value, null included, syncs the whole list without an account.
        if ("1".equals(PreferenceStore.getInstance(
                getApplicationContext()).getString("mystockdefendtype"))) {
            String accountName = null;
            if (WinnerApplication.getInstance().getDataHandler()
                    .getCurrentAccount() != null) {
                accountName = WinnerApplication.getInstance().getDataHandler()
                        .getCurrentAccount().getAccountContent();
            }
            // isEmpty covers both a missing current account and empty account content; in either
            // case the user is offered a login instead.
            if (TextUtils.isEmpty(accountName)) {
                new AlertDialog.Builder(EditMyStockActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(
                                "您未曾登录过交易！请登录交易后上传我的自选。")
                        .setCancelable(true)
                        .setPositiveButton(
                                "登录交易",
                                new EditMyStockConfirmListener(
                                        EditMyStockActivity.this))
                        .setNegativeButton(android.R.string.cancel,
                                new CloseDialogListener(EditMyStockActivity.this)).setTitle("提示").show();
            } else {
                // The account name found above goes to the upload listener, which runs only when
                // the user confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        EditMyStockActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(
                                "确定上传自选股至服务器？\n服务器自选股将被覆盖。")
                        .setCancelable(true)
                        .setPositiveButton(
                                android.R.string.ok,
                                new UploadGroupMyStockListener(
                                        EditMyStockActivity.this, accountName));
                builder.setTitle("信息提示");
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    EditMyStockActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("确定上传自选股至服务器？\n服务器自选股将被覆盖。")
                    .setCancelable(true)
                    .setPositiveButton(
                            android.R.string.ok,
                            new UploadAllMyStockListener(
                                    EditMyStockActivity.this));
            builder.setTitle("信息提示");
            builder.show();
        }


    }

    /**
     * 确认后从服务器下载自选股至本地
     */
    public void confirmDownloadMyStocks() {

        // Same branching as the upload path; here the confirm listeners replace the local list
        // from the server.
        if ("1".equals(PreferenceStore.getInstance(
                getApplicationContext()).getString("mystockdefendtype"))) {
            String accountName = null;
            if (WinnerApplication.getInstance().getDataHandler()
                    .getCurrentAccount() != null) {
                accountName = WinnerApplication.getInstance().getDataHandler()
                        .getCurrentAccount().getAccountContent();
            }
            // No account, or empty account content, leads to a login prompt instead of a download.
            if (TextUtils.isEmpty(accountName)) {
                new AlertDialog.Builder(EditMyStockActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(
                                "您未曾登录过交易！请登录交易后下载我的自选。")
                        .setCancelable(true)
                        .setPositiveButton(
                                "登录交易",
                                new EditMyStockCancelListener(
                                        EditMyStockActivity.this))
                        .setNegativeButton(android.R.string.cancel,
                                new CloseDialogListener(EditMyStockActivity.this)).setTitle("提示").show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        EditMyStockActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(
                                "确定下载自选股至本地？\n本地自选股将被覆盖。")
                        .setCancelable(true)
                        .setPositiveButton(
                                android.R.string.ok,
                                new ReplaceGroupMyStockListener(
                                        EditMyStockActivity.this, accountName));
                builder.setTitle("信息提示");
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    EditMyStockActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("确定下载自选股至本地？\n本地自选股将被覆盖。")
                    .setCancelable(true)
                    .setPositiveButton(
                            android.R.string.ok,
                            new ReplaceAllMyStockListener(
                                    EditMyStockActivity.this));
            builder.setTitle("信息提示");
            builder.show();
        }
    }

    /**
     * <p>
     * 读取本地自选股列表并请求其行情数据
     */
    public void loadMyStocks() {
        String[] stockIds = getWinnerApplication().getPreferences()
                .getStocks();
        stockNames = new ArrayList<String>();

        // Keeps the text after the first '-', and only when the dash is not at index 0. For
        // example, "1-ABC" adds "ABC", while "-ABC", "ABC" and null add nothing.
        for (String str : stockIds) {
            if (str != null && str.indexOf('-') > 0)
                stockNames.add(str.substring(str.indexOf('-') + 1));
        }
        ArrayList<CodeInfo> stocks = this.parseStocks(stockIds);

        // Replies arrive on handler12; the field list holds a single byte.
        TradeQuoteRequests.subscribeFieldsForList(stocks, new byte[]{1}, null, handler12);
    }

    /**
     * <p>
     * "市场-代码"字符串数组转CodeInfo列表
     * </p>
     *
     * @return
     */
    private ArrayList<CodeInfo> parseStocks(String[] stockIds) {
        ArrayList<CodeInfo> stocks = new ArrayList<CodeInfo>();
        for (String str : stockIds) {
            // split puts the market before the dash and the code after; for example, "17-ABC"
            // gives CodeInfo("ABC", 17). A non-numeric market throws, and that entry is logged and
            // skipped. shortValue wraps large markets, so 70000 becomes 4464.
            if (str != null && str.indexOf('-') > 0) {
                String[] tmp = str.split("-");
                try {
                    stocks.add(new CodeInfo(tmp[1], Integer.valueOf(tmp[0])
                            .shortValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return stocks;
    }

    /**
     * 列表item拖拽后对自选股实体中股票的相对位置做调整
     *
     * @param from 待移动的位置
     * @param to   目的位置
     */
    public void moveStock(int from, int to) {
        // from and to must both be valid indices of the stored array. The entry at from is held in
        // temp while those in between shift one step toward from.
        String[] stockStrings = getWinnerApplication()
                .getPreferences().getStocks();
        // Moving up: [A,B,C,D] with from 3 and to 1 shifts B and C down and gives [A,D,B,C].
        if (from > to) {
            String temp = stockStrings[from];
            for (int i = from; i > to; --i) {
                stockStrings[i] = stockStrings[i - 1];
            }
            stockStrings[to] = temp;
        } else {
            // Moving down: [A,B,C,D] with from 0 and to 2 gives [B,C,A,D]; when from equals to,
            // nothing changes.
            String temp = stockStrings[from];
            for (int i = from; i < to; ++i) {
                stockStrings[i] = stockStrings[i + 1];
            }
            stockStrings[to] = temp;
        }
        // Entries are joined with commas and the trailing comma is removed; an empty array stores
        // "".
        String temp = "";
        for (String str : stockStrings) {
            temp += str + ",";
        }
        if (temp.endsWith(",")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        getWinnerApplication().getPreferences().setStocks(temp);
    }


    /**
     * Static accessors for the helper classes; setRequestId returns the id it stored.
     */
    public static Map<String, Boolean> getCheckedMap(EditMyStockActivity a) { return a.checkedMap; }
    public static Handler getHandler(EditMyStockActivity a) { return a.handler12; }
    public static int getRequestId(EditMyStockActivity a) { return a.requestId; }
    public static int setRequestId(EditMyStockActivity a, int id) { return a.requestId = id; }
    public static void bindHolder(EditMyStockActivity a, MyStockViewHolder h, int position) { a.bindViewHolder(h, position); }
    public static MyStockListAdapter getAdapter(EditMyStockActivity a) { return a.adapter; }
    public static ListViewInterceptor getListView(EditMyStockActivity a) { return a.listView; }
    public static ArrayList<String> getStockNames(EditMyStockActivity a) { return a.stockNames; }
    public static ArrayList<String> getMarketCodes(EditMyStockActivity a) { return a.marketCodes; }
    public static void refreshList(EditMyStockActivity a) { a.refreshList(); }
}
