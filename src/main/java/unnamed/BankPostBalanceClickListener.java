/*
 * Handles the query button on the bank balance screen. It reads both password fields and the bank
 * and currency spinners, and checks that the chosen bank's password mode has the passwords it
 * needs. It then shows progress and sends the balance query with the activity's callback. The
 * currency codes it reads come from the list that BankPostBalanceSpinnerListener rebuilds on each
 * bank selection, so a currency code is sent only after a bank has been selected. Any failed check
 * shows a dialog and returns before anything is sent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

public class BankPostBalanceClickListener
  implements View.OnClickListener
{
  final BankPostBalanceActivity activity;

  public BankPostBalanceClickListener(BankPostBalanceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    String bankPassword = BankPostBalanceActivity.getBankPwdEdit(this.activity).getText().toString();
    String fundPassword = BankPostBalanceActivity.getSecuritiesPwdEdit(this.activity).getText().toString();
    int bankPosition = BankPostBalanceActivity.getBankTypeSpinner(this.activity).getSelectedItemPosition();
    // The money type stays empty when the activity has no currency list, for example when the
    // selected bank had no usable currency code, and the query is then sent with an empty
    // currency.
    String moneyType = "";
    if ((BankPostBalanceActivity.getBankList(this.activity) != null) && (BankPostBalanceActivity.getBankList(this.activity).size() > 0))
    {
      int moneyTypePosition = BankPostBalanceActivity.getMoneyTypeSpinner(this.activity).getSelectedItemPosition();
      if ((moneyTypePosition == -1) && (BankPostBalanceActivity.getBankList(this.activity) != null) && (moneyTypePosition > BankPostBalanceActivity.getBankList(this.activity).size() - 1))
      {
        this.activity.defaultMessage = "币种选择错误！";
        this.activity.showDialog(3);
        return;
      }
      // The currency spinner position indexes the code list directly, because the spinner listener
      // adds one display name and one code in step.
      moneyType = (String)BankPostBalanceActivity.getBankList(this.activity).get(moneyTypePosition);
    }
    // getSelectedItemPosition returns -1 when the bank spinner has no selection.
    if (bankPosition == -1)
    {
      this.activity.defaultMessage = "银行选择错误！";
      this.activity.showDialog(3);
    }
    else
    {
      // The bank spinner position indexes the account array, so the spinner entries must be in the
      // same order as that array.
      BankAccountInfo bankInfo = BankPostBalanceActivity.getBankInfos(this.activity)[bankPosition];
      String bankNo = bankInfo.getBankNo();
      String bankAccount = bankInfo.getBankAccount();
      // The fund account defaults to the logged-in account's. When the resolved query type is 2,
      // it is replaced by the fund account stored on the chosen bank record.
      String fundAccount = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount();
      if (BankPostBalanceActivity.getResolvedQueryType(this.activity) == 2) {
        fundAccount = bankInfo.getFundAccount();
      }
      // Mode 2 requires the bank password, 1 the fund password and 3 both. Any other mode sends
      // the query without checking either field.
      int passwordType = bankInfo.getPasswordMode();
      if (passwordType == 2)
      {
        if ((bankPassword == null) || (bankPassword.equals("")))
        {
          new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行密码！").show();
          return;
        }
      }
      else if (passwordType == 1)
      {
        if ((fundPassword == null) || (fundPassword.equals("")))
        {
          new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入资金密码！").show();
          return;
        }
      }
      else if (passwordType == 3)
      {
        // Checking for both passwords empty first gives one combined prompt instead of two dialogs
        // in a row.
        if (((bankPassword == null) || (bankPassword.equals(""))) && ((fundPassword == null) || (fundPassword.equals(""))))
        {
          new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行和资金密码！").show();
          return;
        }
        if ((bankPassword == null) || (bankPassword.equals("")))
        {
          new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行密码！").show();
          return;
        }
        if ((fundPassword == null) || (fundPassword.equals("")))
        {
          new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入资金密码！").show();
          return;
        }
      }
      this.activity.showProgress();
      // Both password strings are passed whatever the mode, together with the mode, the bank
      // account and the fund account chosen above.
      TradeQuoteRequests.queryBankBalance(bankNo, bankPassword, fundPassword, moneyType, BankPostBalanceActivity.getQueryTypeField(this.activity), BankPostBalanceActivity.getCallback(this.activity), passwordType, bankAccount, fundAccount);
    }
  }
}
