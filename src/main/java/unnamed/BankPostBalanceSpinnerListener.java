/*
 * Rebuilds the currency choices each time a bank is selected on the balance screen. It takes the
 * account at the selected position, turns its currency code into a display name, and fills the
 * activity's code list and the currency spinner in step, so that the click listener can read the
 * code at the currency spinner's position. The currency row is shown only when a code was added,
 * and row visibility is updated afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

import java.util.ArrayList;
import java.util.List;

public class BankPostBalanceSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final BankPostBalanceActivity activity;

  public BankPostBalanceSpinnerListener(BankPostBalanceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (BankPostBalanceActivity.getBankInfos(this.activity) != null)
    {
      // The selected view is cast to TextView, so the bank spinner's item layout must be a
      // TextView.
      String selectedText = ((TextView)view).getText().toString();
      List moneyTypeNames = new ArrayList();
      // A new list replaces the old one on every selection, so codes from the previously selected
      // bank never carry over.
      BankPostBalanceActivity.setBankList(this.activity, new ArrayList());
      // The selected text must equal the bank name of the account at that position. If it does not
      // match, or the code is blank, the list stays empty and the currency row is hidden.
      if ((selectedText.equals(BankPostBalanceActivity.getBankInfos(this.activity)[position].getBankName())) && (BankPostBalanceActivity.getBankInfos(this.activity)[position].getMoneyType() != null) && (BankPostBalanceActivity.getBankInfos(this.activity)[position].getMoneyType().trim().length() > 0)) {
        String moneyTypeName = LicenseUtil.currencyName(BankPostBalanceActivity.getBankInfos(this.activity)[position].getMoneyType());
        // A code whose display name is null or blank is dropped, so the names and codes keep
        // matching indexes.
        if ((moneyTypeName != null) && (moneyTypeName.trim().length() > 0))
        {
          moneyTypeNames.add(moneyTypeName);
          BankPostBalanceActivity.getBankList(this.activity).add(BankPostBalanceActivity.getBankInfos(this.activity)[position].getMoneyType());
        }
      }
      // Each selection adds at most one code, so the spinner gets either zero or one entry.
      if (BankPostBalanceActivity.getBankList(this.activity).size() > 0)
      {
        String[] names = new String[moneyTypeNames.size()];
        moneyTypeNames.toArray(names);
        ArrayAdapter adapter = new ArrayAdapter(this.activity, 0x1090008, names);
        adapter.setDropDownViewResource(17367049);
        BankPostBalanceActivity.getMoneyTypeSpinner(this.activity).setAdapter(adapter);
        BankPostBalanceActivity.getMoneyTypeRow(this.activity).setVisibility(0);
      }
      else
      {
        BankPostBalanceActivity.getMoneyTypeRow(this.activity).setVisibility(8);
      }
      BankPostBalanceActivity.callUpdateRowVisibility(this.activity);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
