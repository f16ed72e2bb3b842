/*
 * Routes clicks from the content popup's buttons. It handles font size up or down in steps of 2
 * within the popup's bounds, close, and previous or next page. Each page change requests that
 * page's content.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;

class InfoContentClickListener implements View.OnClickListener {
	final InfoContentPopup owner;

	InfoContentClickListener(InfoContentPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.info_content_add:
			if (owner.textSize < owner.maxFontSize) {
				// The new size is applied in pixels as scaledDensity times textSize, which matches
				// sp units. From 22 with a maximum of 24, one tap gives 24 and further taps do
				// nothing.
				owner.textSize = owner.textSize + 2;
				owner.contentIdView.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						(Resources.getSystem()
								.getDisplayMetrics().scaledDensity * owner.textSize));
				owner.updateFontButtons();
			}
			break;
		case R.id.info_content_reduce:
			if (owner.textSize > owner.minFontSize) {
				owner.textSize = owner.textSize - 2;
				owner.contentIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						Resources.getSystem().getDisplayMetrics().scaledDensity
								* owner.textSize);
				owner.updateFontButtons();
			}
			break;
		case R.id.info_content_close:
			owner.dismissPopup();
			break;
		case R.id.previous_page:
			// Paging stays within 0 to pageCount - 1. pageIndex is changed before requestContent
			// because the typed request reads keys and types at that index.
			if (owner.pageIndex > 0) {
				owner.pageIndex = owner.pageIndex - 1;
				owner.requestContent(owner.contentSerials[owner.pageIndex],
						owner.messageHandler);
			}
			break;
		case R.id.next_page:
			if (owner.pageIndex < owner.pageCount - 1) {
				owner.pageIndex = owner.pageIndex + 1;
				owner.requestContent(owner.contentSerials[owner.pageIndex],
						owner.messageHandler);
			}
			break;
		default:
			break;
		}
	}
}
