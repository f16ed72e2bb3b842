/*
 * Handles the transfer button for moving money between a bank and the trading account. It reads
 * the passwords, the bank and currency spinners and the amount. It checks them against the chosen
 * account's in-password mode or out-password mode, depending on the transfer direction. It then
 * builds one of three packets, chosen by the activity's money type: TransferPacket for 1,
 * FutsBankFutuTransBillPacket for 2 and MarginBankTransferPacket for 3. Each packet gets the
 * passwords its mode requires, the currency, bank number, amount, fund account and a direction
 * flag, and is sent with the activity's callback. The currency codes come from the list that
 * BankSecuritiesSpinnerListener rebuilds on each bank selection.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

public class BankSecuritiesClickListener
  implements View.OnClickListener
{
  final BankSecuritiesActivity activity;

  public BankSecuritiesClickListener(BankSecuritiesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    String bankPassword = BankSecuritiesActivity.getBankPwdEdit(this.activity).getText().toString();
    String fundPassword = BankSecuritiesActivity.getSecuritiesPwdEdit(this.activity).getText().toString();
    int bankPosition = BankSecuritiesActivity.getBankTypeSpinner(this.activity).getSelectedItemPosition();
    // The money type stays empty when there is no currency list, and the packet then carries an
    // empty currency.
    String moneyType = "";
    if ((BankSecuritiesActivity.getBankNames(this.activity) != null) && (BankSecuritiesActivity.getBankNames(this.activity).size() > 0))
    {
      int moneyTypePosition = BankSecuritiesActivity.getMoneyTypeSpinner(this.activity).getSelectedItemPosition();
      if ((moneyTypePosition == -1) && (BankSecuritiesActivity.getBankNames(this.activity) != null) && (moneyTypePosition > BankSecuritiesActivity.getBankNames(this.activity).size() - 1))
      {
        this.activity.defaultMessage = "币种选择错误！";
        this.activity.showDialog(3);
        return;
      }
      // Despite its getter's name, this list holds currency codes added by the spinner listener,
      // indexed like the currency spinner.
      moneyType = (String)BankSecuritiesActivity.getBankNames(this.activity).get(moneyTypePosition);
    }
    if (bankPosition == -1)
    {
      this.activity.defaultMessage = "银行选择错误！";
      this.activity.showDialog(3);
    }
    else
    {
      // The bank spinner position indexes the account array. The account's stored fund account may
      // be empty; the packet-building step replaces an empty one with the logged-in account's.
      BankAccountInfo bankInfo = BankSecuritiesActivity.getBankAccounts(this.activity)[bankPosition];
      String bankNo = bankInfo.getBankNo();
      String fundAccount = bankInfo.getFundAccount();
      String bankAccount = bankInfo.getBankAccount();
      // Transfers from bank to stock check the in-password mode; the other direction checks the
      // out-password mode. In both, 2 requires the bank password, 1 the fund password and 3 both.
      // Any other value skips the checks.
      if (BankSecuritiesActivity.isBankToStock(this.activity))
      {
        if (bankInfo.getInPasswordType() == 2)
        {
          // Because of trim(), a password made only of spaces counts as empty. These messages go
          // to the status line, not to a dialog.
          if (bankPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("银行密码不能为空！");
            return;
          }
        }
        else if (bankInfo.getInPasswordType() == 1)
        {
          if (fundPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("资金密码不能为空！");
            return;
          }
        }
        else if (bankInfo.getInPasswordType() == 3)
        {
          // In mode 3 the bank password is checked first, so when both are empty only the
          // bank-password message appears.
          if (bankPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("银行密码不能为空！");
            return;
          }
          if (fundPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("资金密码不能为空！");
            return;
          }
        }
      }
      else
      {
        if (bankInfo.getOutPasswordType() == 2)
        {
          if (bankPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("银行密码不能为空！");
            return;
          }
        }
        else if (bankInfo.getOutPasswordType() == 1)
        {
          if (fundPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("资金密码不能为空！");
            return;
          }
        }
        else if (bankInfo.getOutPasswordType() == 3)
        {
          if (bankPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("银行密码不能为空！");
            return;
          }
          if (fundPassword.trim().length() <= 0)
          {
            this.activity.showStatusMessage("资金密码不能为空！");
            return;
          }
        }
      }
      // The amount is parsed only to reject text that is not a number; the original string is what
      // gets sent. For example "100.5" passes, while "abc" or an empty field throws
      // NumberFormatException and shows the error dialog.
      String balance = BankSecuritiesActivity.getBalanceEdit(this.activity).getText().toString();
      try
      {
        Double.parseDouble(balance);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
        this.activity.defaultMessage = "转账金额不正确！";
        this.activity.showDialog(3);
        return;
      }
      // Money type 1 sends TransferPacket, 3 sends MarginBankTransferPacket and 2 sends
      // FutsBankFutuTransBillPacket. Any other value sends nothing and shows no progress.
      if (BankSecuritiesActivity.getMoneyType(this.activity) == 1)
      {
        TransferPacket transferPacket = new TransferPacket();
        // Only the passwords the mode requires are set on the packet. With a mode outside 1 to 3,
        // the packet carries neither password.
        if (BankSecuritiesActivity.isBankToStock(this.activity))
        {
          if (bankInfo.getInPasswordType() == 2) {
            transferPacket.setBankPassword(bankPassword);
          } else if (bankInfo.getInPasswordType() == 1) {
            transferPacket.setFundPassword(fundPassword);
          } else if (bankInfo.getInPasswordType() == 3) {
            transferPacket.setBankPassword(bankPassword);
            transferPacket.setFundPassword(fundPassword);
          }
        }
        else if (bankInfo.getOutPasswordType() == 2) {
          transferPacket.setBankPassword(bankPassword);
        } else if (bankInfo.getOutPasswordType() == 1) {
          transferPacket.setFundPassword(fundPassword);
        } else if (bankInfo.getOutPasswordType() == 3) {
          transferPacket.setBankPassword(bankPassword);
          transferPacket.setFundPassword(fundPassword);
        }
        transferPacket.setMoneyType(moneyType);
        transferPacket.setBankNum(bankNo);
        transferPacket.setOccurBalance(balance);
        // An empty stored fund account falls back to the logged-in account's fund account. The
        // same fallback is repeated in the other two branches.
        if ((fundAccount == null) || ("".equals(fundAccount))) {
          transferPacket.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
        } else {
          transferPacket.setFundAccount(fundAccount);
        }
        transferPacket.setBankAccount(bankAccount);
        // The direction is "1" for bank to stock and "2" otherwise. All three packet types use
        // this mapping.
        transferPacket.setTransferDirection(BankSecuritiesActivity.isBankToStock(this.activity) ? "1" : "2");
        // Progress is shown just before sending; BankSecuritiesHandler hides it if the request
        // fails.
        this.activity.showProgress();
        TradeQuoteRequests.sendTransfer(transferPacket, BankSecuritiesActivity.getCallback(this.activity));
      }
      else if (BankSecuritiesActivity.getMoneyType(this.activity) == 3)
      {
        MarginBankTransferPacket marginPacket = new MarginBankTransferPacket();
        if (BankSecuritiesActivity.isBankToStock(this.activity))
        {
          if (bankInfo.getInPasswordType() == 2) {
            marginPacket.setBankPassword(bankPassword);
          } else if (bankInfo.getInPasswordType() == 1) {
            marginPacket.setFundPassword(fundPassword);
          } else if (bankInfo.getInPasswordType() == 3) {
            marginPacket.setBankPassword(bankPassword);
            marginPacket.setFundPassword(fundPassword);
          }
        }
        else if (bankInfo.getOutPasswordType() == 2) {
          marginPacket.setBankPassword(bankPassword);
        } else if (bankInfo.getOutPasswordType() == 1) {
          marginPacket.setFundPassword(fundPassword);
        } else if (bankInfo.getOutPasswordType() == 3) {
          marginPacket.setBankPassword(bankPassword);
          marginPacket.setFundPassword(fundPassword);
        }
        marginPacket.setMoneyType(moneyType);
        marginPacket.setBankNo(bankNo);
        marginPacket.setOccurBalance(balance);
        // The margin and futures packets take the bank account through setInfoByParam under the
        // key "bank_account", while TransferPacket uses setBankAccount.
        marginPacket.setInfoByParam("bank_account", bankInfo.getBankAccount());
        if ((fundAccount == null) || ("".equals(fundAccount))) {
          marginPacket.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
        } else {
          marginPacket.setFundAccount(fundAccount);
        }
        marginPacket.setTransferDirection(BankSecuritiesActivity.isBankToStock(this.activity) ? "1" : "2");
        this.activity.showProgress();
        TradeQuoteRequests.sendMarginBankTransfer(marginPacket, BankSecuritiesActivity.getCallback(this.activity));
      }
      else if (BankSecuritiesActivity.getMoneyType(this.activity) == 2)
      {
        FutsBankFutuTransBillPacket futuresPacket = new FutsBankFutuTransBillPacket();
        if (BankSecuritiesActivity.isBankToStock(this.activity))
        {
          if (bankInfo.getInPasswordType() == 2) {
            futuresPacket.setBankPassword(bankPassword);
          } else if (bankInfo.getInPasswordType() == 1) {
            futuresPacket.setFundPassword(fundPassword);
          } else if (bankInfo.getInPasswordType() == 3) {
            futuresPacket.setBankPassword(bankPassword);
            futuresPacket.setFundPassword(fundPassword);
          }
        }
        else if (bankInfo.getOutPasswordType() == 2) {
          futuresPacket.setBankPassword(bankPassword);
        } else if (bankInfo.getOutPasswordType() == 1) {
          futuresPacket.setFundPassword(fundPassword);
        } else if (bankInfo.getOutPasswordType() == 3) {
          futuresPacket.setBankPassword(bankPassword);
          futuresPacket.setFundPassword(fundPassword);
        }
        futuresPacket.setMoneyType(moneyType);
        futuresPacket.setBankNo(bankNo);
        futuresPacket.setOccurBalance(balance);
        futuresPacket.setInfoByParam("bank_account", bankInfo.getBankAccount());
        if ((fundAccount == null) || ("".equals(fundAccount))) {
          futuresPacket.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
        } else {
          futuresPacket.setFundAccount(fundAccount);
        }
        // Direction and progress are handled as in the other two branches: "1" for bank to stock,
        // and progress is shown just before the send.
        futuresPacket.setTransferDirection(BankSecuritiesActivity.isBankToStock(this.activity) ? "1" : "2");
        this.activity.showProgress();
        TradeQuoteRequests.sendFutsBankTransfer(futuresPacket, BankSecuritiesActivity.getCallback(this.activity));
      }
    }
  }
}
