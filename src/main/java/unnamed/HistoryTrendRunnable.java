package unnamed;

/**
 * Shows the day of the trend just received, "20240105" as "2024-01-05".
 */
class HistoryTrendRunnable implements Runnable {
	final HistoryTrendDialog dialog;

	HistoryTrendRunnable(HistoryTrendDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		String day = String.valueOf(dialog.date);
		if (day.length() == 8) {
			day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
		}
		dialog.dateText.setText(day);
	}
}
