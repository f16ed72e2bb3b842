/*
 * Reacts to taps on a row of the five-level quote table: it reads the TextView in the row's second
 * cell and passes its text, plus its tag as an int, to the view's presenter.
 */
package unnamed;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;

/**
 * 五档行情表格的点击事件
 * 
 */
public class FivePriceClickListener implements View.OnClickListener {

	final FivePriceInfoView fivePriceView;

	public FivePriceClickListener(final FivePriceInfoView view) {
	        this.fivePriceView = view;
	}

	@Override
	public void onClick(View view) {
		// Views that are not TableRows, and rows with fewer than three children, are ignored.
		if (!(view instanceof TableRow) || ((TableRow) view).getChildCount() < 3) {
			return;
		}
		if (((TableRow) view).getChildAt(1) instanceof TextView) {
			TextView textView = (TextView) ((TableRow) view).getChildAt(1);
			// Blank text or a missing presenter does nothing; the tag must hold an integer string,
			// or parseInt throws.
			if (FivePriceInfoView.getPresenter(this.fivePriceView) != null && !LicenseUtil.isBlank(textView.getText())) {
				FivePriceInfoView.getPresenter(this.fivePriceView).onPriceSelected(textView.getText().toString(),
						Integer.parseInt(textView.getTag().toString()));
			}
		}
	}
}
