/*
 * Fills the seat number view of DanBWDActivity whenever a counterparty account is picked in a
 * spinner, looking the seat up in the activity's account info by the selected row's text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class CounterpartySpinnerListener implements AdapterView.OnItemSelectedListener
{

    public CounterpartySpinnerListener(DanBWDActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the seat of the selected counterparty account.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // A row view that is not a TextView throws here, and the catch below only prints the
            // stack trace, so the seat view keeps its old text.
            TextView txt = (TextView) view;
            if (txt != null)
            {
                String o = String.valueOf(txt.getText());
                // Null rows and blank text are skipped, leaving the seat view unchanged.
                if (txt != null && !LicenseUtil.isBlank(o))
                {
                    // The account prefix is removed before the seat lookup.
                    o = TradeAccountHelper.stripAccountPrefix(o);
                    DanBWDActivity.getSeatNoView(activity).setText(DanBWDActivity.getAccountInfo(activity).getSeatNo(o));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    final DanBWDActivity activity;
}
