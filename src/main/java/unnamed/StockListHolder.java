/*
 * Holds a public list of StockQuote values, also exposed through a getter.
 */
package unnamed;

import java.util.List;

public class StockListHolder {
	public List<StockQuote> stocks;
	
	public List<StockQuote> getStocks() {
		return stocks;
	}
}
