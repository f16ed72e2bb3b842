package unnamed;

/**
 * 五档行情中点选了一个价格（price 为该档价格文字，state 为该档的标记）
 */
public interface FivePriceData {
	void onPriceSelected(String price, int state);
}
