/*
 * Rebuilds the currency choices each time a bank is selected on the transfer screen. It takes the
 * account at the selected position, turns its currency code into a display name, and fills the
 * activity's code list and the currency spinner in step, for BankSecuritiesClickListener to read.
 * The currency row is shown only when a code was added. Afterwards the password rows are
 * refreshed, so they can match the newly selected account.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

import java.util.ArrayList;
import java.util.List;

public class BankSecuritiesSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final BankSecuritiesActivity activity;

  public BankSecuritiesSpinnerListener(BankSecuritiesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (BankSecuritiesActivity.getBankAccounts(this.activity) != null)
    {
      // The selected view is cast to TextView, so the bank spinner's item layout must be a
      // TextView.
      String selectedText = ((TextView)view).getText().toString();
      List moneyTypeNames = new ArrayList();
      // The code list is replaced on every selection, so a code from the previous bank cannot be
      // sent with the new one.
      BankSecuritiesActivity.setBankNames(this.activity, new ArrayList());
      // The selected text must equal the account's bank name at that position, and the account
      // must have a non-blank currency code. Otherwise the list stays empty and the currency row
      // is hidden.
      if ((selectedText.equals(BankSecuritiesActivity.getBankAccounts(this.activity)[position].getBankName())) && (BankSecuritiesActivity.getBankAccounts(this.activity)[position].getMoneyType() != null) && (BankSecuritiesActivity.getBankAccounts(this.activity)[position].getMoneyType().trim().length() > 0)) {
        String moneyTypeName = LicenseUtil.currencyName(BankSecuritiesActivity.getBankAccounts(this.activity)[position].getMoneyType());
        // A code without a usable display name is not added, which keeps the names and codes at
        // matching indexes.
        if ((moneyTypeName != null) && (moneyTypeName.trim().length() > 0))
        {
          moneyTypeNames.add(moneyTypeName);
          BankSecuritiesActivity.getBankNames(this.activity).add(BankSecuritiesActivity.getBankAccounts(this.activity)[position].getMoneyType());
        }
      }
      // Each selection adds at most one code, so the currency spinner gets either zero or one
      // entry.
      if (BankSecuritiesActivity.getBankNames(this.activity).size() > 0)
      {
        String[] names = new String[moneyTypeNames.size()];
        moneyTypeNames.toArray(names);
        ArrayAdapter adapter = new ArrayAdapter(this.activity, 0x1090008, names);
        adapter.setDropDownViewResource(17367049);
        BankSecuritiesActivity.getMoneyTypeSpinner(this.activity).setAdapter(adapter);
        BankSecuritiesActivity.getMoneyTypeRow(this.activity).setVisibility(0);
      }
      else
      {
        BankSecuritiesActivity.getMoneyTypeRow(this.activity).setVisibility(8);
      }
      // The password rows are refreshed only when the account array is present.
      BankSecuritiesActivity.refreshPwdRows(this.activity);
    }
    // The inputs are cleared on every selection, even before the bank list has loaded.
    this.activity.clearInputs();
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
