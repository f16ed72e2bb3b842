/*
 * Applies one network reply to the repayment screen reached through the owner's activity. On a
 * zero return code it hides progress and branches on the function id. It either fills the
 * debt-summary views, reports a repayment result and refreshes the screen, copies margin account
 * data into the current account, or passes the event to onContractNoReceived. Other ids, and
 * replies with no body, do nothing beyond hiding progress. A non-zero return code hides progress
 * and shows the event's error text in a short toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

class MarginEventRunnable implements Runnable {
    final NetworkEventHolder owner;
    final Message message;

    MarginEventRunnable(NetworkEventHolder holder, Message message) {
        this.owner = holder;
        this.message = message;
    }

    @Override
    public void run() {
        // message.obj is cast directly to INetworkEvent.
        INetworkEvent event = ((INetworkEvent) this.message.obj);
        if (event.getReturnCode() == 0) {
            int functionId = event.getFunctionId();
            byte[] messageBody = event.getMessageBody();
            // Progress is hidden before the body check, so it disappears even when the body is
            // null.
            this.owner.activity.hideProgress();
            if (messageBody != null) {
                if (functionId == 705) {
                    MarginDebitSummaryQuery debitQuery = new MarginDebitSummaryQuery(messageBody);
                    if ((debitQuery != null) && (debitQuery.getAnsDataObj() != null)) {
                        boolean hasRows = false;
                        // A summary with no rows goes to handleEmptyDebitSummary instead of
                        // updating any view.
                        if (debitQuery.getRowCount() > 0) {
                            hasRows = true;
                            String enableBalance = debitQuery.getEnableBalance();
                            // Each view is written only when its value is non-empty, so an empty
                            // field leaves the previous text in place.
                            if (!LicenseUtil.isEmpty(((CharSequence) enableBalance))) {
                                XianJinHaiKuanActivity.getEnableBalanceView(this.owner.activity).setText(enableBalance);
                            }
                            // In balance-only mode, only the enable-balance view is updated.
                            if (!XianJinHaiKuanActivity.isBalanceOnly(this.owner.activity)) {
                                String financeDebit = debitQuery.getFinanceDebit();
                                String enableReturnBalance = debitQuery.getEnableReturnBalance();
                                String fareDebit;
                                // The compact fare takes precedence over the fare debit when it is
                                // non-empty. For example, a compact fare of "12.00" and a fare
                                // debit of "15.00" shows "12.00"; an empty compact fare shows
                                // "15.00".
                                if (LicenseUtil.isEmpty(((CharSequence) debitQuery.getFinCompactFare()))) {
                                    fareDebit = debitQuery.getFareDebit();
                                } else {
                                    fareDebit = debitQuery.getFinCompactFare();
                                }
                                String interestDebit;
                                // The compact interest takes precedence over the interest debit in
                                // the same way.
                                if (LicenseUtil.isEmpty(((CharSequence) debitQuery.getFinCompactInterest()))) {
                                    interestDebit = debitQuery.getInterestDebit();
                                } else {
                                    interestDebit = debitQuery.getFinCompactInterest();
                                }
                                if (!LicenseUtil.isEmpty(((CharSequence) enableReturnBalance))) {
                                    XianJinHaiKuanActivity.getEnableReturnBalanceView(this.owner.activity).setText(enableReturnBalance);
                                }
                                if (!LicenseUtil.isEmpty(((CharSequence) financeDebit))) {
                                    XianJinHaiKuanActivity.getFinanceDebitView(this.owner.activity).setText(financeDebit);
                                }
                                if (!LicenseUtil.isEmpty(((CharSequence) fareDebit))) {
                                    XianJinHaiKuanActivity.getFareDebitView(this.owner.activity).setText(fareDebit);
                                }
                                if (!LicenseUtil.isEmpty(((CharSequence) interestDebit))) {
                                    XianJinHaiKuanActivity.getInterestDebitView(this.owner.activity).setText(interestDebit);
                                }
                            }
                        }
                        if (!hasRows) {
                            XianJinHaiKuanActivity.handleEmptyDebitSummary(this.owner.activity);
                        }
                    }
                } else if (functionId == 707) {
                    MarginFinReturnPacket returnPacket = new MarginFinReturnPacket(messageBody);
                    if ((returnPacket != null) && (returnPacket.getAnsDataObj() != null)) {
                        // Any returned row counts as success. The serial and entrust numbers are
                        // appended only when they are non-blank. For example, serial "A1" with an
                        // empty entrust number gives "还款成功！流水号为：A1".
                        if (returnPacket.getRowCount() > 0) {
                            String resultMessage = "还款成功！";
                            if (returnPacket.getSerialNo().trim().length() > 0) {
                                resultMessage = (resultMessage + "流水号为：" + returnPacket.getSerialNo());
                            }
                            if (returnPacket.getEntrustNo().trim().length() > 0) {
                                resultMessage = (resultMessage + "委托号为：" + returnPacket.getEntrustNo());
                            }
                            new AlertDialog.Builder(this.owner.activity).setTitle(R.string.trade_dialog_title).setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda).setMessage(resultMessage).show();
                        } else {
                            new AlertDialog.Builder(this.owner.activity).setTitle(R.string.trade_dialog_title).setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda).setMessage("还款失败！").show();
                        }
                        // The entered amount is cleared and refreshRepaymentData is called after
                        // either outcome, but only when the reply packet had data.
                        this.owner.activity.clearRepayAmount();
                        this.owner.activity.refreshRepaymentData();
                    }
                } else if (functionId == 0x0197) {
                    MarginStockAccountQuery accountQuery = new MarginStockAccountQuery(messageBody);
                    if ((accountQuery != null) && ((accountQuery.getAnsDataObj() != null) && (accountQuery.getRowCount() > 0))) {
                        // Account data is copied only from a reply with at least one row. The
                        // target account is the shared current account in the application's data
                        // handler.
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromMarginStockQuery(accountQuery);
                    }
                } else if (0x02D0 == functionId) {
                    // This id (the contract list) is not parsed here; the whole event is handed to
                    // the activity.
                    this.owner.activity.onContractNoReceived(event);
                }
            }
        } else {
            // On the error path, progress is hidden and the event's error text is shown in a short
            // toast.
            this.owner.activity.hideProgress();
            Toast.makeText(this.owner.activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
