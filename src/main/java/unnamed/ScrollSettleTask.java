/*
 * Polls the horizontal scroll offset every 100 ms until it stops changing, then recomputes which
 * codes are in view, as loadCodes does. The third code is added only when it exists. It subscribes
 * again when new positions appear and otherwise only redraws.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.util.ArrayList;

/**
 * Waits until the scrolling stops, then requests or refreshes the visible indexes
 *
 */
class ScrollSettleTask implements Runnable {

	final ScrollTouchListener listener;
	ScrollSettleTask(ScrollTouchListener touchListener) {
		listener = touchListener;
	}

	@Override
	public void run() {
		int scrollX = listener.indexView.scrollView
				.getScrollX();

		// An unchanged offset since the last check means scrolling has stopped; otherwise the
		// offset is recorded and the check is reposted after 100 ms.
		if (scrollX == listener.lastScrollX) {
			if (listener.indexView.codes != null) {

				ArrayList<Integer> positions = new ArrayList<Integer>();

				// Example with half width 540: offset 1080 gives positions 2 and 3, while offset
				// 800 gives 1.48, so positions 1 and 2, plus 3 when there are at least four codes.
				if (scrollX % (SplashActivity.screenWidth / 2) == 0) {
					int index = scrollX
							/ (SplashActivity.screenWidth / 2);
					listener.indexView.codeInfos.clear();
					listener.indexView.codeInfos.add(LicenseUtil.parseCodeInfo(listener.indexView.codes[index]));
					listener.indexView.codeInfos.add(LicenseUtil
							.parseCodeInfo(listener.indexView.codes[index + 1]));
					positions.add(index);
					positions.add(index + 1);
				} else {
					double index = scrollX
							/ (SplashActivity.screenWidth / 2.0);
					listener.indexView.codeInfos.clear();
					listener.indexView.codeInfos.add(LicenseUtil.parseCodeInfo(listener.indexView.codes[(int) index]));
					positions.add((int) index);
					listener.indexView.codeInfos.add(LicenseUtil
							.parseCodeInfo(listener.indexView.codes[(int) index + 1]));
					positions.add((int) index + 1);
					if (listener.indexView.codes.length > 2.0 + index) {
						listener.indexView.codeInfos.add(LicenseUtil
								.parseCodeInfo(listener.indexView.codes[(int) index + 2]));
						positions.add((int) index + 2);
					}
				}
				// New positions trigger a fresh subscription; otherwise the models already hold
				// data and only the views are redrawn.
				if (listener.hasNewItems(positions.toArray((new Integer[0])))) {
					TradeQuoteRequests.subscribeTrendsForList(listener.indexView.codeInfos, HomeIndexView.requestBytes, null,
							listener.indexView.handler);
				} else {
					listener.indexView.refreshViews();
				}
				// Tells the registry that the codes in view have changed.
				QuoteRegistry.update(listener.indexView);
			}

		} else {
			listener.lastScrollX = scrollX;
			// new Handler() binds to the calling thread's looper, so the retry runs on that same
			// thread.
			new Handler().postDelayed(ScrollSettleTask.this, 100);
		}

	}

}
