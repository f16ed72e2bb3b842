/*
 * Callbacks a quote view receives: reset, real-time and fields packets paired with their
 * StockQuote, flag bytes, extra Bundle data, and changes in loading state.
 */
package unnamed;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

import java.util.List;

public interface QuoteViewCallback
{
	void onReset();
	void onRealTimeUpdate(StockQuote quote, QuoteRealTimePacket packet);
	void onFieldsUpdate(StockQuote quote, QuoteFieldsPacket packet);
	void onFlagsUpdate(StockQuote quote, List<Byte> flags);
	void onExtrasUpdate(StockQuote quote, Bundle bundle);
	void onLoadingChanged(boolean loading);
}
