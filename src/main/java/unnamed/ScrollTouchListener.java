package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;

/**
 * Watches the home index strip. When the finger lifts, ScrollSettleTask waits for the scroll to
 * stop and then subscribes the tiles in view.
 */
class ScrollTouchListener implements View.OnTouchListener {

	final HomeIndexView indexView;
	int lastScrollX = -1;
	/** Tile positions subscribed before; the first two are in view from the start. */
	private final HashSet<Integer> seenPositions = new HashSet<Integer>();

	ScrollTouchListener(HomeIndexView indexView) {
		this.indexView = indexView;
		seenPositions.add(0);
		seenPositions.add(1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			lastScrollX = -1;
			new Handler().postDelayed(new ScrollSettleTask(this), 100);
		}
		return false;
	}

	/**
	 * True when one of the positions was not in view before; all of them count as seen
	 * afterwards.
	 */
	boolean hasNewItems(Integer[] positions) {
		boolean found = false;
		for (Integer position : positions) {
			if (seenPositions.add(position)) {
				found = true;
			}
		}
		return found;
	}
}
