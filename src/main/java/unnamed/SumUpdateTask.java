package unnamed;

/**
 * Shows the amount that can be sold over all seats in the entrust view.
 */
class SumUpdateTask implements Runnable {
	final EntrustSplitHandler handler;
	final String totalAmount;

	SumUpdateTask(EntrustSplitHandler handler, String totalAmount) {
		this.handler = handler;
		this.totalAmount = totalAmount;
	}

	@Override
	public void run() {
		if (handler.entrustView != null) {
			handler.entrustView.setEnableAmount(totalAmount);
		}
	}
}
