package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Shows the current page of the info popup: its title, its date or id line, the content text
 * received so far in the chosen font size, the "page/count" number and the paging arrows.
 */
class ContentViewUpdater implements Runnable {

	final InfoContentPopup owner;

	ContentViewUpdater(InfoContentPopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int page = owner.pageIndex;
		if (owner.contentTitles != null && page < owner.contentTitles.length) {
			owner.contentTitleView.setText(owner.contentTitles[page]);
		}
		if (owner.contentIds != null && page < owner.contentIds.length) {
			owner.dateView.setText(owner.contentIds[page]);
		}
		owner.contentIdView.setText(owner.contentId == null ? "" : owner.contentId);
		owner.contentIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Resources.getSystem().getDisplayMetrics().scaledDensity * InfoContentPopup.textSize);
		owner.numberView.setText((page + 1) + "/" + owner.pageCount);
		owner.updatePageButtons();
	}
}
