/*
 * Processes one network reply for the collateral transfer screen; it touches views and dialogs, so
 * it has to run on the UI thread. It hides progress, then branches on the event's function id and
 * parses the body into the packet type for that id. Successful replies chain into further requests
 * through TradeQuoteRequests with the activity's handler, so their answers return as new messages.
 * For example, a seat reply leads to a stock or margin stock query, an eligibility reply to a
 * stock query, a freeze reply to onSerialSaved, and a failed submit to an unfreeze. Failed replies
 * show the server's error text, with special handling for ids 714 and 712.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures one reply Message and the holder whose activity it updates; each instance handles
 * exactly that one message when run.
 */
class DanBWDResponseTask implements Runnable {

    /**
     * Holder through which every step reaches the activity; UnfreezeDialogListener also reaches
     * the activity through this field.
     */
    final DanBWDActivityHolder outer;

    final Message message;

    DanBWDResponseTask(DanBWDActivityHolder outer, Message message) {
        super();
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        // Progress is hidden for every reply, whether it succeeded, failed or has an id with no
        // branch below.
        outer.activity.hideProgress();
        // message.obj must be an INetworkEvent; a return code of 0 marks success, and any other
        // code goes to the error branch at the end.
        INetworkEvent networkEvent = (INetworkEvent) message.obj;
        if (networkEvent.getReturnCode() == 0) {
            int functionNo = networkEvent.getFunctionId();
            byte[] bytes = networkEvent.getMessageBody();
            // A successful reply without a body does nothing beyond hiding progress.
            if (bytes != null) {
                // Id 28035 replies are parsed as MarginCorssSysSeatInfoPacket, whose rows carry
                // exchange type, seat, fund account, client id, branch number and stock account.
                if (functionNo == 28035) {
                    MarginCorssSysSeatInfoPacket packet = new MarginCorssSysSeatInfoPacket(bytes);
                    // A null answer object drops the reply without any message.
                    if (packet != null && packet.getAnsDataObj() != null) {
                        // Zero rows means the fund account has no shareholder account; this is
                        // shown as a status message and no further request is sent.
                        if (packet.getRowCount() == 0) {
                            outer.activity.showStatusMessage("该资金账号不存在股东帐号！");
                        } else {
                            int rowCount = packet.getRowCount();
                            // All rows are loaded into the current account's linked account before
                            // the loop, and the activity's account data is then pointed at that
                            // linked account.
                            WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount()
                                    .loadFromCrossSeatPacket(packet);
                            DanBWDActivity.setAccountData(outer.activity, WinnerApplication.getInstance()
                                    .getDataHandler().getCurrentAccount().getLinkedAccount());
                            // rowCount is only an upper bound, because rows of other exchange
                            // types are skipped.
                            List<String> accountList = new ArrayList<String>(rowCount);
                            boolean found = false;// 找到对应的股东帐号
                            // Collects the stock accounts of rows whose exchange type equals the
                            // activity's exchange type. For example, rows with types A, B and A
                            // and activity type A give a list of rows 0 and 2, and the seat, fund
                            // account, client id and branch number come from row 0.
                            for (int i = 0; i < rowCount; i++) {
                                packet.setIndex(i);
                                String exchangeType = packet.getExchangeType();
                                // With no exchange type set, every row is accepted, but the seat
                                // and account fields are filled only from row 0.
                                if (DanBWDActivity.getExchangeType(outer.activity) == null) {// 查询第一个有效的
                                    if (i == 0) {
                                        /* 显示席位号 */
                                        DanBWDActivity.setSeatNo(outer.activity, packet.getSeatNo());
                                        DanBWDActivity.getSeatNoView(outer.activity).setText(
                                                DanBWDActivity.getSeatNoText(outer.activity));
                                        /* 显示资金帐号 */
                                        DanBWDActivity.getFundAccountView(outer.activity).setText(
                                                packet.getFundAccount());
                                        DanBWDActivity.getAccountInfo(outer.activity)
                                                .setFundAccount(packet.getFundAccount());
                                        DanBWDActivity.getAccountInfo(outer.activity).setClientId(packet.getClientId());
                                        DanBWDActivity.getAccountInfo(outer.activity).setBranchNo(packet.getBranchNo());
                                    }
                                    accountList.add(packet.getStockAccount());
                                    found = true;
                                } else if (exchangeType.equals(DanBWDActivity.getExchangeType(outer.activity))) {
                                    // found doubles as the "fields already filled" flag, so only
                                    // the first matching row sets the seat and account fields,
                                    // while every matching row adds its stock account.
                                    if (!found) {// 只设一次
                                        /* 显示席位号 */
                                        DanBWDActivity.setSeatNo(outer.activity, packet.getSeatNo());
                                        DanBWDActivity.getSeatNoView(outer.activity).setText(
                                                DanBWDActivity.getSeatNoText(outer.activity));
                                        /* 显示资金帐号 */
                                        DanBWDActivity.getFundAccountView(outer.activity).setText(
                                                packet.getFundAccount());
                                        DanBWDActivity.getAccountInfo(outer.activity)
                                                .setFundAccount(packet.getFundAccount());
                                        DanBWDActivity.getAccountInfo(outer.activity).setClientId(packet.getClientId());
                                        DanBWDActivity.getAccountInfo(outer.activity).setBranchNo(packet.getBranchNo());
                                        found = true;
                                    }
                                    accountList.add(packet.getStockAccount());
                                }
                            }
                            // found can stay false only when an exchange type is set and no row
                            // carries it.
                            if (!found) {
                                outer.activity.showStatusMessage("该股票找不到对应股东账号！");
                            } else {
                                // findStockAccount below is looked up with the same current stock
                                // key, so the list must be bound before the follow-up request is
                                // built.
                                DanBWDActivity.setStockAccounts(outer.activity, accountList, DanBWDActivity
                                        .getCurrentStockKey(outer.activity));
                                if (DanBWDActivity.isSubmitMode(outer.activity)) { // 提交担保品，而非退还
                                    // In submit mode, only query type 3 sends the cross-system
                                    // stock query; other query types stop here.
                                    if (DanBWDActivity.getQueryType(outer.activity) == 3) {
                                        TradeQuoteRequests.queryCorssSysStocks(DanBWDActivity.getHandler(outer.activity),
                                                DanBWDActivity.getExchangeType(outer.activity),
                                                DanBWDActivity.findStockAccount(outer.activity, DanBWDActivity
                                                        .getCurrentStockKey(outer.activity)),
                                                DanBWDActivity.getSelectedStock(outer.activity).getStockCode());
                                    }
                                } else { // 非提交担保品，只查一下行情
                                    TradeQuoteRequests.queryMarginStock(DanBWDActivity.getHandler(outer.activity),
                                            DanBWDActivity.getSelectedStock(outer.activity).getStockCode());
                                }
                            }
                        }
                    }
                } else if (functionNo == 714) {
                    // Id 714 replies are parsed as MarginSecuAssureInfoQuery. The builder is
                    // created up front but is shown only in the rejection branches.
                    MarginSecuAssureInfoQuery datasetInfo = new MarginSecuAssureInfoQuery(bytes);
                    if (datasetInfo != null && datasetInfo.getAnsDataObj() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
                        if (datasetInfo.getRowCount() > 0) {
                            String stockCode = datasetInfo.getStockCode();
                            String stockName = datasetInfo.getStockName();
                            String assureRatio = datasetInfo.getAssureRatio();
                            String assureRatioStd = datasetInfo.getAssureRatioStd();
                            String assureStatus = datasetInfo.getAssureStatus();
                            // Status "0" continues the chain, "1" resets the form and shows the
                            // code, name and both ratios, and any other value resets the form and
                            // shows the generic rejection.
                            if (assureStatus.equals("0")) {// 允许担保
                                if (DanBWDActivity.isSubmitMode(outer.activity)) { // 提交担保品，而非退还
                                    // In submit mode the next request is queryStockByCode, using
                                    // the account found for the current stock key and the
                                    // activity's account info.
                                    TradeQuoteRequests.queryStockByCode(DanBWDActivity.getHandler(outer.activity),
                                            DanBWDActivity.getSelectedStock(outer.activity).getStockCode(),//
                                            DanBWDActivity.findStockAccount(outer.activity, DanBWDActivity
                                                    .getCurrentStockKey(outer.activity)),//
                                            DanBWDActivity.getAccountInfo(outer.activity));
                                } else { // 非提交担保品，只查一下行情
                                    TradeQuoteRequests.queryMarginStock(DanBWDActivity.getHandler(outer.activity),
                                            DanBWDActivity.getSelectedStock(outer.activity).getStockCode());
                                }
                            } else if (assureStatus.equals("1")) { // 暂停担保
                                // The form is reset before the dialog is built, so the rejected
                                // stock is already cleared when the dialog appears.
                                DanBWDActivity.resetForm(outer.activity);
                                String message = "股票代码:" + stockCode;
                                message += "\n股票名称:" + stockName;
                                message += "\n担保比率:" + assureRatio;
                                message += "\n标准担保比率:" + assureRatioStd;
                                message += "\n当前状态为暂停担保";
                                builder.setTitle("温馨提示");
                                builder.setIcon(android.R.drawable.ic_dialog_info);
                                builder.setMessage(message);
                                // A null listener still dismisses the dialog on tap, and
                                // setCancelable(false) keeps the back key from closing it, so the
                                // button is the only way out.
                                builder.setNegativeButton("确定", null);
                                builder.setCancelable(false);
                                builder.show();
                            } else {// 不允许担保
                                DanBWDActivity.resetForm(outer.activity);
                                builder.setTitle("验证失败");
                                builder.setIcon(android.R.drawable.ic_dialog_info);
                                builder.setMessage("该股票不具备担保资格!");
                                builder.setNegativeButton("确定", null);
                                builder.setCancelable(false);
                                builder.show();
                            }
                        } else {
                            // An empty result gets the same rejection dialog as an unknown status.
                            DanBWDActivity.resetForm(outer.activity);
                            builder.setTitle("验证失败");
                            builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setMessage("该股票不具备担保资格!");
                            builder.setNegativeButton("确定", null);
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                } else if (functionNo == 403) {
                    // Id 403 replies go straight to showStockPacket, whatever their row count.
                    QueryStockPacket packet = new QueryStockPacket(bytes);
                    DanBWDActivity.showStockPacket(outer.activity, packet);

                } else if (functionNo == 407) {
                    // Id 407 is handled like 28035 but from a StockholderQuery: the linked account
                    // is loaded, but setAccountData is not called and the client id and branch
                    // number are not copied into the account info.
                    StockholderQuery packet = new StockholderQuery(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        int rowCount = 0;
                        rowCount = packet.getRowCount();
                        if (rowCount == 0) {
                            outer.activity.showStatusMessage("该资金账号不存在股东帐号！");
                        } else {
                            int i = 0;
                            String exchangeType;
                            boolean found = false;// 找到对应的股东帐号
                            WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount()
                                    .loadFromStockholderQuery(packet);
                            List<String> accountList = new ArrayList<String>(rowCount);
                            for (i = 0; i < rowCount; i++) {
                                packet.setIndex(i);
                                exchangeType = packet.getExchangeType();

                                if (DanBWDActivity.getExchangeType(outer.activity) == null) {// 查询第一个有效的
                                    if (i == 0) {
                                        /* 显示席位号 */
                                        DanBWDActivity.setSeatNo(outer.activity, packet.getSeatNo());
                                        DanBWDActivity.getSeatNoView(outer.activity).setText(
                                                DanBWDActivity.getSeatNoText(outer.activity));
                                        /* 显示资金帐号 */
                                        DanBWDActivity.getFundAccountView(outer.activity).setText(
                                                packet.getFundAccount());
                                    }
                                    accountList.add(packet.getStockAccount());
                                    found = true;
                                } else if (exchangeType.equals(DanBWDActivity.getExchangeType(outer.activity))) {
                                    if (!found) {// 只设一次
                                        /* 显示席位号 */
                                        DanBWDActivity.setSeatNo(outer.activity, packet.getSeatNo());
                                        DanBWDActivity.getSeatNoView(outer.activity).setText(
                                                DanBWDActivity.getSeatNoText(outer.activity));
                                        /* 显示资金帐号 */
                                        DanBWDActivity.getFundAccountView(outer.activity).setText(
                                                packet.getFundAccount());

                                        found = true;
                                    }
                                    accountList.add(packet.getStockAccount());
                                }
                            }
                            if (!found) {
                                outer.activity.showStatusMessage("该股票找不到对应股东账号！");
                            } else {
                                DanBWDActivity.setStockAccounts(outer.activity, accountList, DanBWDActivity
                                        .getCurrentStockKey(outer.activity));
                                // Query types 0 and 4 both copy the amount input into the amount
                                // text and send no further request; other types continue the chain
                                // as the 714 success branch does.
                                if (DanBWDActivity.getQueryType(outer.activity) == 0) {
                                    DanBWDActivity.setAmountText(outer.activity, DanBWDActivity.getAmountInput(
                                            outer.activity).getText().toString());
                                } else if (DanBWDActivity.getQueryType(outer.activity) == 4) {
                                    DanBWDActivity.setAmountText(outer.activity, DanBWDActivity.getAmountInput(
                                            outer.activity).getText().toString());
                                } else {
                                    if (DanBWDActivity.isSubmitMode(outer.activity)) { // 提交担保品，而非退还
                                        TradeQuoteRequests.queryStockByCode(DanBWDActivity.getHandler(outer.activity),
                                                DanBWDActivity.getSelectedStock(outer.activity).getStockCode(),//
                                                DanBWDActivity.findStockAccount(outer
                                                        .activity, DanBWDActivity.getCurrentStockKey(outer.activity)),//
                                                DanBWDActivity.getAccountInfo(outer.activity));
                                    } else { // 非提交担保品，只查一下行情
                                        TradeQuoteRequests.queryMarginStock(DanBWDActivity.getHandler(outer.activity),
                                                DanBWDActivity.getSelectedStock(outer.activity).getStockCode());
                                    }
                                }
                            }
                        }
                    }
                } else if (functionNo == 217) {
                    // Id 217 replies go to showStockExInfo only when an answer object was parsed.
                    MacsStockExQuery packet = new MacsStockExQuery(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        DanBWDActivity.showStockExInfo(outer.activity, packet);
                    }
                } else if (functionNo == 711) {// 担保物冻结
                    // Id 711 replies carry the freeze serial number. A usable one is saved on the
                    // activity before onSerialSaved is called, while a missing one or an empty
                    // result only shows an error dialog.
                    SecuCreditFreezePacket packet = new SecuCreditFreezePacket(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        // These error dialogs have only a message, with no title or buttons, and
                        // keep the builder's default of being cancelable.
                        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
                        int count = packet.getRowCount();
                        if (count > 0) {
                            String serialNo = packet.getSerialNo();
                            // trim() makes a serial number made only of spaces count as missing.
                            if (serialNo == null || serialNo.trim().length() <= 0) {
                                builder.setMessage("担保物冻结返回流水号失败!");
                                builder.show();
                            } else {
                                DanBWDActivity.saveSerialNo(outer.activity, serialNo);
                                DanBWDActivity.onSerialSaved(outer.activity);
                            }
                        } else {
                            builder.setMessage("担保物冻结失败!");
                            builder.show();
                        }
                    }
                } else if (functionNo == 712) {
                    // Id 712 replies report the result of a submit or a return. A row with a
                    // non-blank entrust number shows success and resets the form; a row whose
                    // entrust number is blank shows nothing.
                    MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
                        int count = packet.getRowCount();
                        if (count > 0) {
                            String entrustNo = packet.getEntrustNo();
                            if (entrustNo != null && entrustNo.trim().length() > 0) {
                                // Submit and return differ only in wording; both show the entrust
                                // number and reset the form.
                                if (DanBWDActivity.isSubmitMode(outer.activity)) { // 提交担保品
                                    String message = "担保品提交成功!\n委托编号:" + entrustNo;
                                    DanBWDActivity.showDialog(outer.activity, message);
                                    DanBWDActivity.resetForm(outer.activity);
                                } else { // 退还担保物
                                    String message = "担保品返还成功!\n委托编号:" + entrustNo;
                                    DanBWDActivity.showDialog(outer.activity, message);
                                    DanBWDActivity.resetForm(outer.activity);
                                }
                            }
                        } else {
                            if (DanBWDActivity.isSubmitMode(outer.activity)) {
                                // When the collateral was frozen, the user may tap the dialog
                                // button to release it. Otherwise nothing was frozen, and only the
                                // failure is shown.
                                if (DanBWDActivity.canUnfreeze(outer.activity)) { // 提交担保品可以系统解冻
                                    String message = "担保品提交失败!\n可能原因:" + packet.getErrorInfo();
                                    builder.setTitle("温馨提示");
                                    builder.setIcon(android.R.drawable.ic_dialog_info);
                                    builder.setMessage(message);
                                    // Unlike the 714 dialogs, this one stays cancelable, and only
                                    // a press of this button reaches UnfreezeDialogListener.
                                    builder.setNegativeButton("解冻担保物", new UnfreezeDialogListener(this));
                                    builder.show();
                                } else {
                                    String message = "担保品提交失败!\n可能原因:" + packet.getErrorInfo();
                                    DanBWDActivity.showDialog(outer.activity, message);
                                }
                            } else {
                                DanBWDActivity.showDialog(outer.activity, "担保品返还失败!");
                            }
                        }
                    }
                } else if (functionNo == 718) {
                    // Id 718 replies report an unfreeze. On success the message adds the serial
                    // number when present and shows 0 for a missing or empty current or enable
                    // amount; on failure it appends the error info.
                    SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        /* 解冻返回 */
                        String message;
                        int resultCount = packet.getRowCount();
                        if (resultCount > 0) {
                            String serialNo = packet.getSerialNo();
                            String currentAmount = packet.getCurrentAmount();
                            String enableAmount = packet.getEnableAmount();

                            message = "解冻成功!";
                            if (serialNo == null || "".equals(serialNo)) {
                            } else {
                                message += "\n解冻序列号:" + serialNo;
                            }
                            if (currentAmount == null || "".equals(currentAmount)) {
                                message += "\n当前数量:" + "0";
                            } else {
                                message += "\n当前数量:" + currentAmount;
                            }
                            if (enableAmount == null || "".equals(enableAmount)) {
                                message += "\n可用数量:" + "0";
                            } else {
                                message += "\n可用数量:" + enableAmount;
                            }
                        } else {
                            message = "解冻失败!";
                            message += "\n错误原因:" + packet.getErrorInfo();
                        }
                        // The dialog is shown in both outcomes, once the message is complete.
                        DanBWDActivity.showDialog(outer.activity, message);
                    }
                } else if (functionNo == 28036) {
                    // Id 28036 replies go straight to showCorssSysStocks; successful replies with
                    // any other id are ignored.
                    MarginCorssSysStocksQuery packet = new MarginCorssSysStocksQuery(bytes);
                    DanBWDActivity.showCorssSysStocks(outer.activity, packet);
                }
            }
        } else {
            // On a non-zero return code the body is not read; only the function id decides how the
            // error is shown.
            int functionNo = networkEvent.getFunctionId();
            // A failed eligibility check resets the form and shows the rejection dialog, with the
            // server's error text appended directly after the fixed message.
            if (functionNo == 714) {
                DanBWDActivity.resetForm(outer.activity);
                String message = "该股票不具备担保资格!";
                message += networkEvent.getErrorInfo();

                AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
                builder.setTitle("验证失败");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setMessage(message);
                builder.setNegativeButton("确定", null);
                builder.setCancelable(false);
                builder.show();
            } else if (functionNo == 712) {
                // In submit mode, a failed 712 call shows the error dialog and, when canUnfreeze
                // allows, unfreezes at once without asking, unlike the button offered when the
                // reply succeeds with no rows.
                if (DanBWDActivity.isSubmitMode(outer.activity)) { // 提交担保品
                    String message = "担保品提交失败!\n";
                    message += "可能原因:" + networkEvent.getErrorInfo();
                    DanBWDActivity.showDialog(outer.activity, message);
                    if (DanBWDActivity.canUnfreeze(outer.activity)) { // 提交担保品可以系统解冻
                        DanBWDActivity.unfreezeCollateral(outer.activity);
                    }
                } else {
                    Toast.makeText(outer.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every other failed id shows the server's error text in a short toast, as the
                // non-submit 712 case does.
                Toast.makeText(outer.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
