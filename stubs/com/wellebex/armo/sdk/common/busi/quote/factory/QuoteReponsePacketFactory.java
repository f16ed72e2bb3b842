// Stand-in for the network SDK (not the vendor's code), written from the app's callers: reads a
// quote answer body into the packet class of its function id.
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

public class QuoteReponsePacketFactory {
	/** The answer as its packet class; null for a null body or a function that is not a quote one. */
	public static QuotePacket getQuotePacket(byte[] body) {
		if (body == null) {
			return null;
		}
		switch (new TablePacket(body).getFunctionId()) {
		case QuoteFieldsPacket.FUNCTION_ID:
			return new QuoteFieldsPacket(body);
		case QuoteRealTimePacket.FUNCTION_ID:
			return new QuoteRealTimePacket(body);
		case QuoteRtdAutoPacket.FUNCTION_ID:
			return new QuoteRtdAutoPacket(body);
		case QuoteTrendPacket.FUNCTION_ID:
			return new QuoteTrendPacket(body);
		case QuoteLeadTrendPacket.FUNCTION_ID:
			return new QuoteLeadTrendPacket(body);
		case QuoteHisTrendPacket.FUNCTION_ID:
			return new QuoteHisTrendPacket(body);
		case QuoteKlinePacket.FUNCTION_ID:
			return new QuoteKlinePacket(body);
		case QuoteBigKlinePacket.BIG_FUNCTION_ID:
			return new QuoteBigKlinePacket(body);
		case QuoteSimpleXR.FUNCTION_ID:
			return new QuoteSimpleXR(body);
		case QuoteSimpleStockInfoPacket.FUNCTION_ID:
			return new QuoteSimpleStockInfoPacket(body);
		case QuoteLimitTickPacket.FUNCTION_ID:
			return new QuoteLimitTickPacket(body);
		case QuoteCurrDayTickQueryPacket.FUNCTION_ID:
			return new QuoteCurrDayTickQueryPacket(body);
		case QuoteMacsSortPacket.FUNCTION_ID:
			return new QuoteMacsSortPacket(body);
		case QuoteMacsBlockPacket.BLOCK_FUNCTION_ID:
			return new QuoteMacsBlockPacket(body);
		case QuoteMacsStockBlockPacket.STOCK_BLOCK_FUNCTION_ID:
			return new QuoteMacsStockBlockPacket(body);
		case QuoteSimpleAHPacket.FUNCTION_ID:
			return new QuoteSimpleAHPacket(body);
		case QuoteDDXQueryPacket.FUNCTION_ID:
			return new QuoteDDXQueryPacket(body);
		case QuoteMoneyFlowPacket.FUNCTION_ID:
			return new QuoteMoneyFlowPacket(body);
		case QuoteVolumeEyePacket.FUNCTION_ID:
			return new QuoteVolumeEyePacket(body);
		case QuoteSimpleInitPacket.FUNCTION_ID:
			return new QuoteSimpleInitPacket(body);
		case QuoteComboPacket.FUNCTION_ID:
			return new QuoteComboPacket(body);
		default:
			return null;
		}
	}
}
