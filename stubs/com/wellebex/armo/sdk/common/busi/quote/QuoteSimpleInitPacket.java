// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// market-init request and answer (function 5006), and the market data it leaves for the quote
// screens.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Request: the markets asked for, a comma list in the head ("markets"). Answer: a row per security
 * type with its market ("market_type", "market_name", "crc", "time_zone", "summer_time") and its
 * own "type", "type_name", "price_unit", "decimals", "total" and "sessions" (trading sessions as
 * "open-close" minutes after midnight, comma separated). Reading an answer makes it the data that
 * getInstance() and the static formats use, as the app keeps it until the next start (it may
 * store getAnsData() and read it again).
 */
public class QuoteSimpleInitPacket extends QuotePacket {
	public static final int FUNCTION_ID = 5006;

	public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("0");
	public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("0.00");
	public static final DecimalFormat DECIMALFORMAT_3 = new DecimalFormat("0.000");

	private static QuoteSimpleInitPacket instance;

	private final List<SimpleSecuMarketData> markets = new ArrayList<SimpleSecuMarketData>();
	private final List<Row> types = new ArrayList<Row>();

	/** A security type with what the formats and the trend screens need. */
	private static class Row {
		SimpleSecuType type;
		int marketType;
		int decimals;
		int timeZone;
		int summerTime;
		List<SecuTypeTime> sessions = new ArrayList<SecuTypeTime>();
	}

	public QuoteSimpleInitPacket() {
		super(FUNCTION_ID);
	}

	/** Reads an answer (throws IllegalArgumentException when the bytes are no market-init answer). */
	public QuoteSimpleInitPacket(byte[] body) {
		super(body);
		if (body == null) {
			return;
		}
		if (getFunctionId() != FUNCTION_ID) {
			throw new IllegalArgumentException("not a market-init answer");
		}
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			int marketType = intField("market_type");
			if (findMarket(marketType) == null) {
				markets.add(new SimpleSecuMarketData(new SecuCRC(marketType, intField("crc")), field("market_name")));
			}
			Row row = new Row();
			row.type = new SimpleSecuType(intField("type"), field("type_name"), (short) intField("price_unit"), (short) intField("total"));
			row.marketType = marketType;
			row.decimals = intField("decimals");
			row.timeZone = intField("time_zone");
			row.summerTime = intField("summer_time");
			String sessions = field("sessions");
			if (sessions != null && !sessions.isEmpty()) {
				for (String session : sessions.split(",")) {
					String[] times = session.split("-");
					row.sessions.add(new SecuTypeTime(Short.parseShort(times[0].trim()), Short.parseShort(times[1].trim())));
				}
			}
			types.add(row);
		}
		if (!markets.isEmpty()) {
			instance = this;
		}
	}

	/** The market data last read; empty before any was. */
	public static QuoteSimpleInitPacket getInstance() {
		if (instance == null) {
			instance = new QuoteSimpleInitPacket();
		}
		return instance;
	}

	public void addMarketType(Short marketType) {
		String markets = getHeadParam("markets");
		String type = String.valueOf(marketType & 0xFFFF);
		setHeadParam("markets", markets == null ? type : markets + "," + type);
	}

	/** The answer's body, which the constructor reads again. */
	public byte[] getAnsData() {
		return toByteArray();
	}

	public List<SimpleSecuMarketData> getSecuMarketList() {
		return markets;
	}

	public List<SecuCRC> getMarketCRCList() {
		List<SecuCRC> list = new ArrayList<SecuCRC>();
		for (SimpleSecuMarketData market : markets) {
			list.add(market.secuCRC);
		}
		return list;
	}

	private SimpleSecuMarketData findMarket(int marketType) {
		for (SimpleSecuMarketData market : markets) {
			if (market.secuCRC.marketType == marketType) {
				return market;
			}
		}
		return null;
	}

	private Row row(int codeType) {
		codeType &= 0xFFFF;
		for (Row row : types) {
			if (row.type.stockType == codeType) {
				return row;
			}
		}
		return null;
	}

	/** The type, or null when the market data hold none such. */
	public SimpleSecuType getSecuType(int codeType) {
		Row row = row(codeType);
		return row == null ? null : row.type;
	}

	/** The types of a market and bourse (0x4100 gives the Dalian types), in code type order. */
	public SimpleSecuType[] getSecuTypeList(int bourseMarket) {
		List<SimpleSecuType> list = typesWhere(0xFF00, bourseMarket);
		return list.isEmpty() ? null : list.toArray(new SimpleSecuType[0]);
	}

	/** The types of a market (0x1000), in code type order. */
	public List<SimpleSecuType> getSecuTypeListBySort(short market) {
		return typesWhere(0xF000, market);
	}

	private List<SimpleSecuType> typesWhere(int mask, int value) {
		List<SimpleSecuType> list = new ArrayList<SimpleSecuType>();
		for (Row row : types) {
			if ((row.type.stockType & mask) == (value & mask)) {
				list.add(row.type);
			}
		}
		Collections.sort(list, new Comparator<SimpleSecuType>() {
			public int compare(SimpleSecuType a, SimpleSecuType b) {
				return a.stockType - b.stockType;
			}
		});
		return list;
	}

	/** The trading sessions of a type, or null when unknown. */
	public List<SecuTypeTime> getOpenCloseTime(int codeType) {
		Row row = row(codeType);
		return row == null ? null : row.sessions;
	}

	/** The market's time zone as hhmm east of UTC, or -1 for the local one. */
	public int getTimeZone(CodeInfo code) {
		Row row = code == null ? null : row(code.getCodeType());
		return row == null ? -1 : row.timeZone;
	}

	/** 1 while the market keeps summer time, else 0. */
	public int getSummerTimeFlag(CodeInfo code) {
		Row row = code == null ? null : row(code.getCodeType());
		return row == null ? 0 : row.summerTime;
	}

	/** Decimals of the code's prices (2 when the type is unknown). */
	public static int getDecimalPointSize(CodeInfo code) {
		Row row = code == null ? null : getInstance().row(code.getCodeType());
		return row == null ? 2 : row.decimals;
	}

	public static DecimalFormat getDecimalFormat(CodeInfo code) {
		switch (getDecimalPointSize(code)) {
		case 0:
			return DECIMALFORMAT_0;
		case 3:
			return DECIMALFORMAT_3;
		default:
			return DECIMALFORMAT_2;
		}
	}
}
