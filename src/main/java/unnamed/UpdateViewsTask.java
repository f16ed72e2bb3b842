package unnamed;

import android.widget.TextView;

/**
 * Writes one index tile on the UI thread: name, amount, price, change and percent. Price and
 * change take the up or down colour once a quote has set one, else the style's colours.
 */
class UpdateViewsTask implements Runnable {

	final HomeIndexView indexView;
	final TextView nameView;
	final IndexQuoteInfo model;
	final TextView moneyView;
	final TextView priceView;
	final TextView percentView;
	final TextView changeView;

	UpdateViewsTask(HomeIndexView indexView, TextView nameView, IndexQuoteInfo model, TextView moneyView,
			TextView priceView, TextView percentView, TextView changeView) {
		this.indexView = indexView;
		this.nameView = nameView;
		this.model = model;
		this.moneyView = moneyView;
		this.priceView = priceView;
		this.percentView = percentView;
		this.changeView = changeView;
	}

	@Override
	public void run() {
		if (nameView != null) {
			nameView.setText(model.name);
		}
		if (moneyView != null) {
			moneyView.setText(model.money);
		}
		int priceColor = model.colorIndex == -1 ? model.priceColor : model.colorIndex;
		int changeColor = model.colorIndex == -1 ? model.changeColor : model.colorIndex;
		if (priceView != null) {
			priceView.setText(model.priceText);
			priceView.setTextColor(priceColor);
		}
		if (changeView != null) {
			changeView.setText(model.changeText);
			changeView.setTextColor(changeColor);
		}
		if (percentView != null) {
			percentView.setText(model.percentText);
			percentView.setTextColor(changeColor);
		}
	}
}
