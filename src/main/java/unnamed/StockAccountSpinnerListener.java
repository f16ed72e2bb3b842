/*
 * Listens for selections in DanBWDActivity's stock account spinner and reads the chosen row's text
 * when the row is a non-null TextView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class StockAccountSpinnerListener implements AdapterView.OnItemSelectedListener
{

    public StockAccountSpinnerListener(DanBWDActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // A row that is not a TextView throws ClassCastException, which the catch only prints.
            TextView txt = (TextView) view;
            if (txt != null)
            {
                String o = String.valueOf(txt.getText());
                if (txt != null && !LicenseUtil.isBlank(o))
                {
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the selection is ignored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    final DanBWDActivity activity;
}
