package unnamed;

import android.view.View;

/**
 * The close button of the trade detail popup.
 */
public class DetailPopupCloseListener implements View.OnClickListener {

	final TradeDetailPopupWindow popup;

	public DetailPopupCloseListener(TradeDetailPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
