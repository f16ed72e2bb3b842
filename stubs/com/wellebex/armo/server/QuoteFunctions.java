// Stand-in for the app's quote server; not its code. Answers the quote requests of the network SDK
// stand-in (com.wellebex.armo.sdk.common.busi.quote: see each packet for its fields) from the
// "quote" section of server-data.json.
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The data give each code its previous close, today's change and volume and a few figures; the
 * rest is worked out here, the same way for every request: today's trend (a path from the open to
 * the last price over the trading minutes, seeded by the code), the ticks, the order book and
 * the money flow that follow from it, and the daily bars before today (walked back from the
 * previous close, with the ex-right events of the data). The trading day is the last weekday up
 * to today. An index's rising and falling stocks and its lead line come from the codes of the
 * types it lists ("of"); a block's figures from its members.
 */
class QuoteFunctions implements StandInServer.Area {
	static final int SUBSYSTEM = 109;
	static final int INIT = 5006, COMBO = 36862, FIELDS = 1039, REAL_TIME = 516, RTD_AUTO = 2561,
			STOCK_INFO = 1030, TREND = 769, LEAD_TREND = 1794, HIS_TREND = 772, KLINE = 518, BIG_KLINE = 520,
			XR = 1037, LIMIT_TICK = 1539, DAY_TICK = 1538, SORT = 5009, BLOCK_SORT = 5011, STOCK_BLOCKS = 5012,
			AH = 5005, DDX = 5008, MONEY_FLOW = 105, VOLUME_EYE = 5010;
	/** Bars of daily history, today's included. */
	static final int HISTORY = 300;

	/** Functions are registered for the quote subsystem (109) only, so ids other areas use stay theirs. */
	public void register(StandInServer server) {
		int[] single = { FIELDS, REAL_TIME, STOCK_INFO, TREND, LEAD_TREND, HIS_TREND, KLINE, BIG_KLINE, XR,
				LIMIT_TICK, DAY_TICK, SORT, BLOCK_SORT, STOCK_BLOCKS, AH, DDX, VOLUME_EYE, INIT };
		for (int function : single) {
			server.register(SUBSYSTEM, function, call -> new Market(call).serve(function, call.request, call.answer));
		}
		// the codes of a quote subscription request come on the event, not in a body
		server.register(SUBSYSTEM, RTD_AUTO, call -> {
			Market market = new Market(call);
			for (Sec sec : market.codes(call.subscribeCodes)) {
				market.realTime(sec, call.answer, false);
			}
		});
		server.register(SUBSYSTEM, COMBO, call -> {
			Market market = new Market(call);
			for (int i = 0; i < call.request.getRowCount(); i++) {
				call.request.setIndex(i);
				TablePacket request = new TablePacket(call.request.getInfoByParam("packet").getBytes(StandardCharsets.UTF_8));
				TablePacket answer = new TablePacket(SUBSYSTEM, request.getFunctionId());
				answer.setHeadParam("error_no", "0");
				answer.setHeadParam("error_info", "");
				try {
					market.serve(request.getFunctionId(), request, answer);
				} catch (Exception e) {
					fail(answer, "-1", String.valueOf(e));
				}
				if (call.answer.getRowCount() > 0) {
					call.answer.getAnsDataObj().appendRow();
				}
				call.answer.setInfoByParam("packet", new String(answer.toByteArray(), StandardCharsets.UTF_8));
			}
		});
		// An event that only carries a quote subscription (no packet, so subsystem and function 0):
		// "105" pushes the money flow of its codes.
		server.register(0, 0, call -> {
			if (call.subscribeType == null) {
				call.fail("-1", "功能号0未提供");
				return;
			}
			if ("105".equals(call.subscribeType)) {
				Market market = new Market(call);
				for (Sec sec : market.codes(call.subscribeCodes)) {
					TablePacket push = new TablePacket(SUBSYSTEM, MONEY_FLOW);
					push.setHeadParam("error_no", "0");
					push.setHeadParam("error_info", "");
					market.moneyFlow(sec, push);
					call.server.push(push);
				}
			}
		});
	}

	static void fail(TablePacket answer, String errorNo, String info) {
		answer.setHeadParam("error_no", errorNo);
		answer.setHeadParam("error_info", info);
		answer.clearAnsData();
	}

	/** Appends a row (the first write of an empty table makes its first row). */
	static void newRow(TablePacket answer) {
		if (answer.getRowCount() > 0) {
			answer.getAnsDataObj().appendRow();
		}
	}

	static String decimal(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	static String thousandths(double value) {
		return String.valueOf(Math.round(value * 1000));
	}

	/** yyyymmdd of a calendar day. */
	static int ymd(Calendar day) {
		return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
	}

	/** A security type of the data. */
	static class Type {
		int type, decimals, bourse, zone = -1, summer;
		String name, bourseName, sessions;
		/** Trading minutes, as [open, close] pairs of minutes after midnight. */
		List<int[]> times = new ArrayList<int[]>();
	}

	/** The market data as one request sees them. */
	class Market {
		final JSONObject data;
		final Map<Integer, Type> types = new LinkedHashMap<Integer, Type>();
		final List<Sec> secs = new ArrayList<Sec>();
		final List<Block> blocks = new ArrayList<Block>();
		/** The trading days, oldest first; the last is the data's day. */
		final int[] days = new int[HISTORY];

		Market(ServerCall call) throws JSONException {
			data = call.data().getJSONObject("quote");
			JSONArray bourses = data.getJSONArray("bourses");
			for (int b = 0; b < bourses.length(); b++) {
				JSONObject bourse = bourses.getJSONObject(b);
				JSONArray list = bourse.getJSONArray("types");
				for (int t = 0; t < list.length(); t++) {
					JSONArray item = list.getJSONArray(t);
					Type type = new Type();
					type.type = item.getInt(0);
					type.name = item.getString(1);
					type.decimals = item.getInt(2);
					type.bourse = bourse.getInt("type");
					type.bourseName = bourse.getString("name");
					type.zone = bourse.optInt("zone", -1);
					type.summer = bourse.optInt("summer", 0);
					type.sessions = bourse.getString("sessions");
					for (String session : type.sessions.split(",")) {
						String[] times = session.split("-");
						type.times.add(new int[] { Integer.parseInt(times[0]), Integer.parseInt(times[1]) });
					}
					types.put(type.type, type);
				}
			}
			JSONArray list = data.getJSONArray("securities");
			for (int i = 0; i < list.length(); i++) {
				secs.add(new Sec(this, list.getJSONObject(i)));
			}
			JSONArray blockList = data.getJSONArray("blocks");
			for (int i = 0; i < blockList.length(); i++) {
				blocks.add(new Block(this, blockList.getJSONObject(i)));
			}
			Calendar day = Calendar.getInstance();
			for (int i = HISTORY - 1; i >= 0; i--) {
				while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					day.add(Calendar.DAY_OF_MONTH, -1);
				}
				days[i] = ymd(day);
				day.add(Calendar.DAY_OF_MONTH, -1);
			}
		}

		Sec find(String code, int type) {
			for (Sec sec : secs) {
				if (sec.code.equals(code) && sec.type == (type & 0xFFFF)) {
					return sec;
				}
			}
			return null;
		}

		Sec find(String code) {
			for (Sec sec : secs) {
				if (sec.code.equals(code)) {
					return sec;
				}
			}
			return null;
		}

		Block block(String code) {
			for (Block block : blocks) {
				if (block.code.equals(code)) {
					return block;
				}
			}
			return null;
		}

		/** The known codes of a "codeType-code" list (all codes for an empty list). */
		List<Sec> codes(String text) {
			if (text == null || text.trim().isEmpty()) {
				return secs;
			}
			List<Sec> list = new ArrayList<Sec>();
			for (String item : text.split(",")) {
				int dash = item.indexOf('-');
				Sec sec = dash > 0 ? find(item.substring(dash + 1).trim(), Integer.parseInt(item.substring(0, dash).trim())) : find(item.trim());
				if (sec != null) {
					list.add(sec);
				}
			}
			return list;
		}

		/** The codes of the request's rows that the data know. */
		List<Sec> rowCodes(TablePacket request) {
			List<Sec> list = new ArrayList<Sec>();
			for (int i = 0; i < request.getRowCount(); i++) {
				request.setIndex(i);
				Sec sec = find(request.getInfoByParam("code"), parseInt(request.getInfoByParam("code_type"), 0));
				if (sec != null) {
					list.add(sec);
				}
			}
			return list;
		}

		/** The code of a single-code request; null (and the answer an error) when unknown. */
		Sec headCode(TablePacket request, TablePacket answer) {
			Sec sec = find(String.valueOf(request.getHeadParam("code")), parseInt(request.getHeadParam("code_type"), 0));
			if (sec == null) {
				fail(answer, "-1", "无此代码:" + request.getHeadParam("code"));
			} else {
				answer.setHeadParam("code", sec.code);
				answer.setHeadParam("code_type", String.valueOf(sec.type));
			}
			return sec;
		}

		void serve(int function, TablePacket request, TablePacket answer) throws JSONException {
			switch (function) {
			case INIT:
				init(request, answer);
				break;
			case FIELDS:
				for (Sec sec : rowCodes(request)) {
					newRow(answer);
					codeColumns(answer, sec.code, sec.type);
					for (int tag : tags(request)) {
						answer.setInfoByParam("t" + tag, sec.tag(tag));
					}
				}
				break;
			case REAL_TIME:
			case STOCK_INFO: {
				Sec sec = find(String.valueOf(request.getHeadParam("code")), parseInt(request.getHeadParam("code_type"), 0));
				if (sec == null) {
					fail(answer, "-1", "无此代码:" + request.getHeadParam("code"));
				} else if (function == STOCK_INFO) {
					codeColumns(answer, sec.code, sec.type);
					answer.setInfoByParam("prev_close", sec.price(sec.prev));
				} else {
					realTime(sec, answer, false);
				}
				break;
			}
			case TREND:
			case LEAD_TREND: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					trend(sec, sec.day(), answer, function == LEAD_TREND);
				}
				break;
			}
			case HIS_TREND: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					hisTrend(sec, parseInt(request.getHeadParam("date"), 0), answer);
				}
				break;
			}
			case KLINE:
			case BIG_KLINE: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					kline(sec, request, answer);
				}
				break;
			}
			case XR: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					xr(sec, answer);
				}
				break;
			}
			case LIMIT_TICK:
			case DAY_TICK: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					ticks(sec, function == DAY_TICK, request, answer);
				}
				break;
			}
			case SORT:
			case BLOCK_SORT:
			case STOCK_BLOCKS:
				sort(function, request, answer);
				break;
			case AH:
				ah(request, answer);
				break;
			case DDX:
				for (Sec sec : rowCodes(request)) {
					newRow(answer);
					codeColumns(answer, sec.code, sec.type);
					answer.setInfoByParam("ddx1", decimal(sec.ddx(1), 3));
					answer.setInfoByParam("ddx3", decimal(sec.ddx(3), 3));
					answer.setInfoByParam("ddx10", decimal(sec.ddx(10), 3));
				}
				break;
			case VOLUME_EYE: {
				Sec sec = headCode(request, answer);
				if (sec != null) {
					volumeEye(sec, request, answer);
				}
				break;
			}
			default:
				fail(answer, "-1", "功能号" + function + "未提供");
			}
		}

		void codeColumns(TablePacket answer, String code, int type) {
			answer.setInfoByParam("code", code);
			answer.setInfoByParam("code_type", String.valueOf(type));
		}

		/** Market init: a row per security type of the bourses of the markets asked for. */
		void init(TablePacket request, TablePacket answer) {
			List<Integer> markets = new ArrayList<Integer>();
			for (String market : String.valueOf(request.getHeadParam("markets")).split(",")) {
				markets.add(parseInt(market, -1) & 0xF000);
			}
			String crc = String.valueOf(ymd(Calendar.getInstance()));
			for (Type type : types.values()) {
				if (!markets.contains(type.bourse & 0xF000)) {
					continue;
				}
				int total = 0;
				for (Sec sec : secs) {
					if (sec.type == type.type || (type.type == 0x1301 && sec.isAShare())) {
						total++;
					}
				}
				newRow(answer);
				answer.setInfoByParam("market_type", String.valueOf(type.bourse));
				answer.setInfoByParam("market_name", type.bourseName);
				answer.setInfoByParam("crc", crc);
				answer.setInfoByParam("time_zone", String.valueOf(type.zone));
				answer.setInfoByParam("summer_time", String.valueOf(type.summer));
				answer.setInfoByParam("type", String.valueOf(type.type));
				answer.setInfoByParam("type_name", type.name);
				answer.setInfoByParam("price_unit", "1000");
				answer.setInfoByParam("decimals", String.valueOf(type.decimals));
				answer.setInfoByParam("total", String.valueOf(total));
				answer.setInfoByParam("sessions", type.sessions);
			}
		}

		/** A row of QuoteRealTimePacket's columns (in the head instead when head is true). */
		void realTime(Sec sec, TablePacket answer, boolean head) {
			Day day = sec.day();
			Map<String, String> values = new LinkedHashMap<String, String>();
			values.put("code", sec.code);
			values.put("code_type", String.valueOf(sec.type));
			values.put("new_price", sec.price(day.last));
			values.put("open", sec.price(day.open));
			values.put("high", sec.price(day.high));
			values.put("low", sec.price(day.low));
			values.put("prev_close", sec.price(sec.prev));
			values.put("avg_price", sec.price(day.volumeTotal == 0 ? day.last : day.money / day.volumeTotal));
			values.put("volume", String.valueOf(day.volumeTotal));
			values.put("money", decimal(sec.moneyShown(day.money), 0));
			values.put("current", String.valueOf(day.volume[day.volume.length - 1]));
			values.put("minutes", String.valueOf(day.minutes.length - 1));
			values.put("minute", String.valueOf(day.minutes[day.minutes.length - 1]));
			for (int level = 1; level <= 5; level++) {
				values.put("buy_price" + level, sec.price(day.bidPrice[level - 1]));
				values.put("buy_count" + level, String.valueOf(day.bidVolume[level - 1]));
				values.put("sell_price" + level, sec.price(day.askPrice[level - 1]));
				values.put("sell_count" + level, String.valueOf(day.askVolume[level - 1]));
			}
			values.put("inside", String.valueOf(day.inside));
			values.put("outside", String.valueOf(day.outside));
			values.put("per_hand", String.valueOf(sec.lot()));
			values.put("up_limit", sec.price(sec.upLimit()));
			values.put("down_limit", sec.price(sec.downLimit()));
			if (sec.market() == 0x4000) {
				values.put("settlement", sec.price(sec.round(day.volumeTotal == 0 ? day.last : day.money / day.volumeTotal)));
				values.put("pre_settlement", sec.price(sec.o.optDouble("pre_settle", sec.prev)));
				values.put("open_interest", String.valueOf(sec.o.optLong("oi")));
				values.put("pre_open_interest", String.valueOf(sec.o.optLong("oi_prev")));
			}
			if (sec.isIndex()) {
				int rise = 0, fall = 0, traded = 0;
				List<Sec> members = sec.members();
				for (Sec member : members) {
					double change = member.day().last - member.prev;
					rise += change > 0 ? 1 : 0;
					fall += change < 0 ? 1 : 0;
					traded += member.vol > 0 ? 1 : 0;
				}
				values.put("rise_count", String.valueOf(rise));
				values.put("fall_count", String.valueOf(fall));
				values.put("total_stocks", String.valueOf(members.size()));
				values.put("traded_stocks", String.valueOf(traded));
			}
			if (!head) {
				newRow(answer);
			}
			for (Map.Entry<String, String> value : values.entrySet()) {
				if (head) {
					answer.setHeadParam(value.getKey(), value.getValue());
				} else {
					answer.setInfoByParam(value.getKey(), value.getValue());
				}
			}
		}

		/** The head's real-time values and a row per trend point (see QuoteTrendAbstractPacket). */
		void trend(Sec sec, Day day, TablePacket answer, boolean lead) {
			realTime(sec, answer, true);
			List<Sec> members = lead ? sec.members() : Collections.<Sec>emptyList();
			int hand = sec.hand();
			for (int i = 0; i < day.minutes.length; i++) {
				newRow(answer);
				answer.setInfoByParam("m", String.valueOf(day.minutes[i]));
				answer.setInfoByParam("p", sec.price(day.price[i]));
				answer.setInfoByParam("a", sec.price(day.average[i]));
				answer.setInfoByParam("v", String.valueOf(day.volume[i] / hand));
				if (lead) {
					double sum = 0;
					int count = 0;
					for (Sec member : members) {
						Day other = member.day();
						if (i < other.price.length && member.prev > 0) {
							sum += (other.price[i] / member.prev - 1) * 10000;
							count++;
						}
					}
					answer.setInfoByParam("l", String.valueOf(Math.round(count == 0 ? (day.price[i] / sec.prev - 1) * 10000 : sum / count)));
				}
			}
		}

		/** The trend of a past day, worked out from that day's bar. */
		void hisTrend(Sec sec, int date, TablePacket answer) {
			Bars bars = sec.daily();
			int k = -1;
			for (int i = 0; i < bars.size(); i++) {
				if (bars.date[i] == date) {
					k = i;
				}
			}
			if (k < 0) {
				fail(answer, "-1", "没有" + date + "的走势");
				return;
			}
			double before = k > 0 ? bars.close[k - 1] : bars.reference[0];
			Day day = k == bars.size() - 1 ? sec.day()
					: new Day(sec, before, bars.open[k], bars.close[k], bars.high[k], bars.low[k], bars.volume[k] * sec.hand(), date);
			trend(sec, day, answer, false);
			answer.setHeadParam("date", String.valueOf(date));
			answer.setHeadParam("prev_close", sec.price(before));
		}

		void kline(Sec sec, TablePacket request, TablePacket answer) {
			int period = parseInt(request.getHeadParam("period"), 16);
			Bars bars = sec.bars(period);
			int count = Math.max(0, parseInt(request.getHeadParam("day"), 90));
			int end = Math.max(0, bars.size() - Math.max(0, parseInt(request.getHeadParam("begin"), 0)));
			int start = Math.max(0, end - count);
			answer.setHeadParam("period", String.valueOf(period));
			answer.setHeadParam("prev_close", sec.price(start > 0 ? bars.close[start - 1] : bars.reference[0]));
			for (int i = start; i < end; i++) {
				newRow(answer);
				answer.setInfoByParam("d", String.valueOf(bars.date[i]));
				answer.setInfoByParam("o", sec.price(bars.open[i]));
				answer.setInfoByParam("h", sec.price(bars.high[i]));
				answer.setInfoByParam("l", sec.price(bars.low[i]));
				answer.setInfoByParam("c", sec.price(bars.close[i]));
				answer.setInfoByParam("v", String.valueOf(bars.volume[i]));
				answer.setInfoByParam("m", decimal(bars.money[i], 0));
			}
		}

		void xr(Sec sec, TablePacket answer) throws JSONException {
			for (JSONObject event : sec.events()) {
				newRow(answer);
				answer.setInfoByParam("date", String.valueOf(days[HISTORY - 1 - event.getInt("ago")]));
				answer.setInfoByParam("give", String.valueOf(event.optDouble("give", 0)));
				answer.setInfoByParam("allot", String.valueOf(event.optDouble("allot", 0)));
				answer.setInfoByParam("allot_price", String.valueOf(event.optDouble("allot_price", 0)));
				answer.setInfoByParam("dividend", String.valueOf(event.optDouble("dividend", 0)));
			}
		}

		/** The latest "count" ticks, or "count" ticks from trading minute "min" moved by "offset". */
		void ticks(Sec sec, boolean fromMinute, TablePacket request, TablePacket answer) {
			Day day = sec.day();
			int n = day.minutes.length;
			int count = Math.max(0, parseInt(request.getHeadParam("count"), 20));
			int start;
			if (fromMinute) {
				start = Math.max(0, parseInt(request.getHeadParam("min"), 0) - 1) + parseInt(request.getHeadParam("offset"), 0);
				start = Math.max(0, Math.min(start, n - 1));
			} else {
				start = Math.max(0, n - count);
			}
			for (int i = start; i < n && i < start + count; i++) {
				newRow(answer);
				answer.setInfoByParam("m", String.valueOf(i + 1));
				answer.setInfoByParam("p", sec.price(day.price[i]));
				answer.setInfoByParam("v", String.valueOf(day.volume[i]));
				answer.setInfoByParam("b", sec.price(day.tickBid[i]));
				answer.setInfoByParam("s", sec.price(day.tickAsk[i]));
			}
		}

		/** Rankings of codes (5009) and blocks (5011, 5012); see QuoteMacsSortPacket. */
		void sort(int function, TablePacket request, TablePacket answer) {
			int marketType = parseInt(request.getHeadParam("market_type"), 0) & 0xFFFF;
			String stock = request.getHeadParam("stock");
			String stockCode = stock == null ? "" : stock.substring(stock.indexOf('-') + 1);
			List<Item> items = new ArrayList<Item>();
			if (function == SORT) {
				List<Sec> list;
				Block block = block(stockCode);
				if (request.getRowCount() > 0) {
					list = rowCodes(request);
				} else if (block != null) {
					list = block.members;
				} else {
					list = new ArrayList<Sec>();
					boolean exact = false;
					for (Sec sec : secs) {
						exact |= sec.type == marketType;
					}
					for (Sec sec : secs) {
						if (sec.type == marketType
								|| (!exact && (marketType & 0x0F00) == 0x0300 && (marketType & 0xF0FF) == 0x1001 && sec.isAShare())
								|| (!exact && (marketType & 0xFF) == 0
										&& (sec.type & ((marketType & 0x0F00) == 0 ? 0xF000 : 0xFF00)) == marketType)) {
							list.add(sec);
						}
					}
				}
				items.addAll(list);
			} else {
				for (Block block : blocks) {
					boolean holds = false;
					for (Sec member : block.members) {
						holds |= member.code.equals(stockCode);
					}
					if (function == STOCK_BLOCKS ? holds : block.type == marketType) {
						items.add(block);
					}
				}
			}
			int sequence = parseInt(request.getHeadParam("sequence_id"), 0);
			boolean rising = "0".equals(request.getHeadParam("order"));
			List<Item> sorted = new ArrayList<Item>(items);
			// codes named in the request (my stocks) with no sort field keep the request's order
			if (sequence != 0 || request.getRowCount() == 0) Collections.sort(sorted, new Comparator<Item>() {
				public int compare(Item a, Item b) {
					int order = Double.compare(a.sortKey(sequence), b.sortKey(sequence));
					if (order == 0) {
						order = a.code().compareTo(b.code());
						return order;
					}
					return rising ? order : -order;
				}
			});
			int begin = Math.max(0, parseInt(request.getHeadParam("begin"), 0));
			int count = Math.max(0, parseInt(request.getHeadParam("count"), sorted.size()));
			answer.setHeadParam("total", String.valueOf(sorted.size()));
			for (int i = begin; i < sorted.size() && i < begin + count; i++) {
				Item item = sorted.get(i);
				newRow(answer);
				codeColumns(answer, item.code(), item.type());
				for (int tag : tags(request)) {
					answer.setInfoByParam("t" + tag, function == SORT ? ((Sec) item).rankTag(tag) : item.tag(tag));
				}
			}
		}

		void ah(TablePacket request, TablePacket answer) throws JSONException {
			JSONArray pairs = data.getJSONArray("ah");
			int begin = Math.max(0, parseInt(request.getHeadParam("begin"), 0));
			int count = Math.max(0, parseInt(request.getHeadParam("count"), pairs.length()));
			for (int i = begin; i < pairs.length() && i < begin + count; i++) {
				Sec a = find(pairs.getJSONArray(i).getString(0));
				Sec h = find(pairs.getJSONArray(i).getString(1));
				if (a == null || h == null) {
					continue;
				}
				newRow(answer);
				for (Sec sec : new Sec[] { a, h }) {
					String side = sec == a ? "_a" : "_h";
					answer.setInfoByParam("code" + side, sec.code);
					answer.setInfoByParam("type" + side, String.valueOf(sec.type));
					answer.setInfoByParam("name" + side, sec.name);
					answer.setInfoByParam("price" + side, thousandths(sec.day().last));
				}
			}
		}

		/** QuoteMoneyFlowPacket's answer: a row per flow, all orders (1) and by size (2 to 5). */
		void moneyFlow(Sec sec, TablePacket answer) {
			answer.setHeadParam("code", sec.code);
			answer.setHeadParam("code_type", String.valueOf(sec.type));
			double[][] today = sec.flows(0);
			double[][] sum = new double[2][5];
			for (int back = 0; back < 5; back++) {
				double[][] flows = sec.flows(back);
				for (int f = 0; f < 5; f++) {
					sum[0][f] += flows[0][f];
					sum[1][f] += flows[1][f];
				}
			}
			for (int f = 0; f < 5; f++) {
				newRow(answer);
				answer.setInfoByParam("flow", String.valueOf(f + 1));
				answer.setInfoByParam("in", decimal(today[0][f], 0));
				answer.setInfoByParam("out", decimal(today[1][f], 0));
				answer.setInfoByParam("in_sum", decimal(sum[0][f], 0));
				answer.setInfoByParam("out_sum", decimal(sum[1][f], 0));
			}
		}

		/** Daily candles of the period asked, with the days of unusual volume marked. */
		void volumeEye(Sec sec, TablePacket request, TablePacket answer) {
			Bars bars = sec.bars(parseInt(request.getHeadParam("period"), 16));
			int month = parseInt(request.getHeadParam("month"), 0);
			int first = month > 0 ? Math.max(0, bars.size() - month * 21) : 0;
			int end = Math.max(first, bars.size() - Math.max(0, parseInt(request.getHeadParam("begin"), 0)));
			int count = parseInt(request.getHeadParam("count"), end - first);
			int start = count > 0 ? Math.max(first, end - count) : first;
			answer.setHeadParam("candle_width", "5");
			for (int i = start; i < end; i++) {
				double average = 0;
				double top = 0;
				for (int b = Math.max(0, i - 5); b < i; b++) {
					average += bars.volume[b] / 5.0;
				}
				for (int b = Math.max(0, i - 20); b < i; b++) {
					top = Math.max(top, bars.close[b]);
				}
				boolean up = bars.close[i] >= bars.open[i];
				int signal = i >= 5 && bars.volume[i] > 1.5 * average ? (up ? 1 : 2) : 0;
				int signalColor = signal == 1 ? 0xFF0000 : signal == 2 ? (bars.close[i] < 0.9 * top ? 0 : 0x00FF00) : 0;
				newRow(answer);
				answer.setInfoByParam("d", String.valueOf(bars.date[i]));
				answer.setInfoByParam("o", thousandths(bars.open[i]));
				answer.setInfoByParam("h", thousandths(bars.high[i]));
				answer.setInfoByParam("l", thousandths(bars.low[i]));
				answer.setInfoByParam("c", thousandths(bars.close[i]));
				answer.setInfoByParam("color", String.valueOf(up ? 0xFF0000 : 0x00FF00));
				answer.setInfoByParam("signal_color", String.valueOf(signalColor));
				answer.setInfoByParam("signal", String.valueOf(signal));
			}
		}
	}

	/** The field tags of a request ("fields", a comma list). */
	static List<Integer> tags(TablePacket request) {
		List<Integer> tags = new ArrayList<Integer>();
		String fields = request.getHeadParam("fields");
		for (String tag : fields == null ? new String[0] : fields.split(",")) {
			if (!tag.trim().isEmpty()) {
				tags.add(parseInt(tag, 0));
			}
		}
		return tags;
	}

	static int parseInt(String text, int otherwise) {
		try {
			return text == null ? otherwise : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** A row of a ranking: a code or a block. */
	interface Item {
		String code();

		int type();

		String tag(int tag);

		double sortKey(int sequence);
	}

	/** A code of the data. */
	static class Sec implements Item {
		final Market market;
		final JSONObject o;
		final String code, name;
		final int type;
		final double prev, chg;
		final long vol;
		private Day day;
		private Bars daily;

		Sec(Market market, JSONObject o) throws JSONException {
			this.market = market;
			this.o = o;
			code = o.getString("code");
			name = o.getString("name");
			type = o.getInt("type");
			prev = o.getDouble("prev");
			chg = o.getDouble("chg");
			vol = o.getLong("vol");
		}

		public String code() {
			return code;
		}

		public int type() {
			return type;
		}

		int market() {
			return type & 0xF000;
		}

		int kind() {
			return type & 0xFF;
		}

		boolean isIndex() {
			return kind() == 0 && market() != 0x4000 && market() != 0x5000;
		}

		boolean isAShare() {
			return market() == 0x1000 && (kind() == 1 || kind() == 6 || kind() == 13) && (type & 0x0F00) != 0x0300;
		}

		Type typeInfo() {
			Type info = market.types.get(type);
			if (info == null) {
				info = new Type();
				info.decimals = 2;
				info.times.add(new int[] { 570, 900 });
			}
			return info;
		}

		double tickSize() {
			return Math.pow(10, -typeInfo().decimals);
		}

		double round(double price) {
			double tick = tickSize();
			return Math.round(price / tick) * tick;
		}

		String price(double price) {
			return decimal(price, typeInfo().decimals);
		}

		/** Shares in a lot, as the quote screens count volume. */
		int hand() {
			return market() != 0x1000 ? 1 : kind() == 3 ? 10 : 100;
		}

		/** Shares in a trading lot. */
		int lot() {
			return o.has("lot") ? o.optInt("lot") : hand();
		}

		/** An index of the Shanghai/Shenzhen market gives its turnover in hundreds of yuan. */
		double moneyShown(double money) {
			return isIndex() && market() == 0x1000 ? money / 100 : money;
		}

		/** The daily price limit in percent, 0 for none. */
		double limitPercent() {
			if (market() == 0x1000 && !isIndex() && kind() != 3) {
				return type == 0x120d ? 20 : 10;
			}
			return market() == 0x4000 ? 7 : 0;
		}

		double upLimit() {
			double base = market() == 0x4000 ? o.optDouble("pre_settle", prev) : prev;
			return limitPercent() == 0 ? 0 : round(base * (1 + limitPercent() / 100));
		}

		double downLimit() {
			double base = market() == 0x4000 ? o.optDouble("pre_settle", prev) : prev;
			return limitPercent() == 0 ? 0 : round(base * (1 - limitPercent() / 100));
		}

		/** Typical daily move, as a fraction. */
		double spread() {
			if (isIndex()) {
				return 0.009;
			}
			switch (market()) {
			case 0x4000:
				return 0.012;
			case 0x5000:
				return 0.003;
			default:
				return kind() == 3 ? 0.001 : kind() == 4 || kind() == 8 || kind() == 9 ? 0.008 : 0.018;
			}
		}

		/** The codes an index is worked out over. */
		List<Sec> members() {
			List<Sec> list = new ArrayList<Sec>();
			JSONArray of = o.optJSONArray("of");
			for (int i = 0; of != null && i < of.length(); i++) {
				for (Sec sec : market.secs) {
					if (sec.type == of.optInt(i)) {
						list.add(sec);
					}
				}
			}
			return list;
		}

		Day day() {
			if (day == null) {
				day = new Day(this, prev, Double.NaN, round(prev * (1 + chg / 100)), Double.NaN, Double.NaN, vol, 0);
			}
			return day;
		}

		List<JSONObject> events() {
			List<JSONObject> list = new ArrayList<JSONObject>();
			JSONArray all = market.data.optJSONArray("xr");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject event = all.optJSONObject(i);
				if (code.equals(event.optString("code")) && event.optInt("ago") > 0 && event.optInt("ago") < HISTORY) {
					list.add(event);
				}
			}
			return list;
		}

		/** Daily bars: walked back from the previous close, today's from the day's trend. */
		Bars daily() {
			if (daily != null) {
				return daily;
			}
			Bars bars = new Bars(HISTORY);
			Random random = new Random((code + "#daily").hashCode());
			double sd = spread();
			Day today = day();
			int last = HISTORY - 1;
			bars.close[last] = today.last;
			bars.close[last - 1] = prev;
			for (int k = last - 1; k >= 0; k--) {
				double change = Math.max(-3 * sd, Math.min(3 * sd, random.nextGaussian() * sd));
				double reference = bars.close[k] / (1 + change);
				bars.reference[k] = reference;
				if (k > 0) {
					double before = reference;
					for (JSONObject event : events()) {
						if (event.optInt("ago") == last - k) {
							before = reference * (1 + event.optDouble("give", 0) + event.optDouble("allot", 0))
									+ event.optDouble("dividend", 0) - event.optDouble("allot", 0) * event.optDouble("allot_price", 0);
						}
					}
					bars.close[k - 1] = Math.max(tickSize(), round(before));
				}
				double open = round(reference * (1 + random.nextGaussian() * sd * 0.3));
				bars.open[k] = open;
				bars.high[k] = round(Math.max(open, bars.close[k]) * (1 + Math.abs(random.nextGaussian()) * sd * 0.5));
				bars.low[k] = round(Math.min(open, bars.close[k]) * (1 - Math.abs(random.nextGaussian()) * sd * 0.5));
				long volume = Math.round(vol * (0.5 + random.nextDouble()) / hand());
				bars.volume[k] = volume;
				bars.money[k] = o.has("money") ? o.optDouble("money") * volume * hand() / Math.max(1, vol)
						: volume * hand() * (open + bars.high[k] + bars.low[k] + bars.close[k]) / 4;
			}
			bars.reference[last] = prev;
			bars.open[last] = today.open;
			bars.high[last] = today.high;
			bars.low[last] = today.low;
			bars.volume[last] = today.volumeTotal / hand();
			bars.money[last] = today.money;
			for (int k = 0; k <= last; k++) {
				bars.date[k] = market.days[k];
			}
			daily = bars;
			return bars;
		}

		/** Bars of a K-line period: 16 day, 128 week, 144 month, else minutes of today. */
		Bars bars(int period) {
			Bars days = daily();
			switch (period) {
			case 16:
				return days;
			case 128:
			case 144: {
				List<int[]> groups = new ArrayList<int[]>();
				Calendar day = Calendar.getInstance();
				int key = -1;
				for (int k = 0; k < days.size(); k++) {
					int date = (int) days.date[k];
					day.set(date / 10000, date / 100 % 100 - 1, date % 100);
					int group = period == 144 ? date / 100 : day.get(Calendar.YEAR) * 100 + day.get(Calendar.WEEK_OF_YEAR);
					if (group != key) {
						groups.add(new int[] { k, k });
						key = group;
					}
					groups.get(groups.size() - 1)[1] = k;
				}
				return days.merge(groups);
			}
			default: {
				int minutes = period == 192 ? 1 : period == 48 ? 5 : period == 64 ? 15 : period == 80 ? 30 : 60;
				Day today = day();
				Bars points = new Bars(today.minutes.length);
				int date = market.days[HISTORY - 1];
				for (int i = 0; i < points.size(); i++) {
					points.date[i] = (date - 19900000L) * 10000 + today.minutes[i] / 60 * 100 + today.minutes[i] % 60;
					points.open[i] = i == 0 ? today.open : today.price[i - 1];
					points.close[i] = today.price[i];
					points.high[i] = Math.max(points.open[i], points.close[i]);
					points.low[i] = Math.min(points.open[i], points.close[i]);
					points.volume[i] = today.volume[i] / hand();
					points.money[i] = today.volume[i] * today.price[i];
					points.reference[i] = i == 0 ? prev : today.price[i - 1];
				}
				List<int[]> groups = new ArrayList<int[]>();
				for (int i = 0; i < points.size(); i++) {
					if (i <= 1 || (i - 1) % minutes == 0) {
						groups.add(new int[] { i, i });
					}
					groups.get(groups.size() - 1)[1] = i;
				}
				// the opening point joins the first bar
				if (groups.size() > 1) {
					groups.get(1)[0] = 0;
					groups.remove(0);
				}
				return points.merge(groups);
			}
			}
		}

		/**
		 * Money bought [0] and sold [1] by flow (0 all, 1 small, 2 medium, 3 large, 4 extra large),
		 * today (back 0) or back days before.
		 */
		double[][] flows(int back) {
			Random random = new Random((code + "#flow").hashCode());
			double[] weights = new double[4];
			double total = 0;
			for (int f = 0; f < 4; f++) {
				weights[f] = (0.35 - 0.07 * f) * (0.8 + 0.4 * random.nextDouble());
				total += weights[f];
			}
			double[][] flows = new double[2][5];
			if (back == 0) {
				Day day = day();
				for (int i = 0; i < day.price.length; i++) {
					double before = i == 0 ? prev : day.price[i - 1];
					boolean in = day.price[i] > before || (day.price[i] == before && i % 2 == 0);
					double money = day.volume[i] * day.price[i];
					for (int f = 0; f < 4; f++) {
						flows[in ? 0 : 1][f + 1] += money * weights[f] / total;
					}
				}
			} else {
				Bars bars = daily();
				int k = bars.size() - 1 - back;
				if (k < 1) {
					return flows;
				}
				double change = bars.close[k] / bars.close[k - 1] - 1;
				double share = Math.max(0.2, Math.min(0.8, 0.5 + change * 5));
				for (int f = 0; f < 4; f++) {
					flows[0][f + 1] = bars.money[k] * share * weights[f] / total;
					flows[1][f + 1] = bars.money[k] * (1 - share) * weights[f] / total;
				}
			}
			for (int side = 0; side < 2; side++) {
				flows[side][0] = flows[side][1] + flows[side][2] + flows[side][3] + flows[side][4];
			}
			return flows;
		}

		/** Net money of the large and extra large orders. */
		double mainInflow(int back) {
			double[][] flows = flows(back);
			return flows[0][3] + flows[0][4] - flows[1][3] - flows[1][4];
		}

		/** DDX summed over the last "days" days: main inflow against the floating value, in percent. */
		double ddx(int days) {
			double floating = o.optDouble("float", 0) * 10000;
			if (floating <= 0) {
				return 0;
			}
			Bars bars = daily();
			double sum = 0;
			for (int back = 0; back < days; back++) {
				sum += mainInflow(back) / (floating * bars.close[bars.size() - 1 - back]) * 100;
			}
			return sum;
		}

		/** The value of a field tag (see QuoteFieldsPacket), "" when the code has none. */
		public String tag(int tag) {
			Day day = day();
			switch (tag) {
			case 1:
				return name;
			case 2:
				return thousandths(prev);
			case 3:
				return o.has("eps") ? thousandths(o.optDouble("eps")) : "";
			case 4:
				return o.has("shares") ? String.valueOf(o.optLong("shares")) : "";
			case 5:
				return o.has("float") ? String.valueOf(o.optLong("float")) : "";
			case 7:
				return thousandths(upLimit());
			case 8:
				return thousandths(downLimit());
			case 14: {
				Bars bars = daily();
				long sum = 0;
				for (int k = bars.size() - 6; k < bars.size() - 1; k++) {
					sum += bars.volume[k] * hand();
				}
				return String.valueOf(Math.round(sum / 5.0 / Math.max(1, day.minutes.length - 1)));
			}
			case 40:
				return o.has("bvps") ? thousandths(o.optDouble("bvps")) : "";
			case 41:
				return o.has("q") ? String.valueOf(o.optInt("q")) : "";
			case 46:
				return thousandths(day.open);
			case 47:
				return thousandths(day.high);
			case 48:
				return thousandths(day.low);
			case 49:
				return thousandths(day.last);
			case 50:
				return String.valueOf(day.volumeTotal);
			case 51:
				return decimal(moneyShown(day.money), 0);
			case 72:
				return thousandths((day.last / prev - 1) * 100);
			case 77:
				return String.valueOf(lot());
			case 84:
				return o.has("oi") ? String.valueOf(o.optLong("oi")) : "";
			case 93:
				return o.optDouble("eps", 0) > 0 ? thousandths(day.last / o.optDouble("eps")) : "";
			case 98:
				return o.has("oi") ? String.valueOf(o.optLong("oi") - o.optLong("oi_prev")) : "";
			case 102:
				return decimal(ddx(1), 3);
			case 103:
				return decimal(ddx(3), 3);
			case 104:
				return decimal(ddx(10), 3);
			case 105:
				return decimal(mainInflow(0), 0);
			default:
				if (tag >= 53 && tag <= 71 && tag % 2 == 1) {
					int level = (tag - 53) / 2 % 5;
					return String.valueOf(tag < 63 ? day.bidVolume[level] : day.askVolume[level]);
				}
				return "";
			}
		}

		/**
		 * A tag of a code ranking's row (5009): the quote lists' worked-out columns come as text
		 * to show, 7 amplitude %, 14 rise speed % (last five minutes), 8 turnover %, 40 volume
		 * ratio, 41 order ratio %, 3 price/earnings (the year's, eps of quarter q times 4 / q), 93
		 * price/book ("" without the data); any other tag as tag(int) gives it.
		 */
		String rankTag(int tag) {
			Day day = day();
			double eps = o.optDouble("eps", 0), bvps = o.optDouble("bvps", 0), floatShares = o.optDouble("float", 0);
			int n = day.price.length;
			switch (tag) {
			case 7:
				return decimal((day.high - day.low) / prev * 100, 2);
			case 14:
				return n > 5 ? decimal((day.last / day.price[n - 6] - 1) * 100, 2) : "";
			case 8:
				return floatShares > 0 ? decimal(day.volumeTotal / (floatShares * 10000) * 100, 2) : "";
			case 40:
				return decimal(sortKey(10060), 2);
			case 41:
				return decimal(sortKey(10071) * 100, 2);
			case 3:
				return eps > 0 && o.optInt("q") > 0 ? decimal(day.last / eps * o.optInt("q") / 4, 2) : "";
			case 93:
				return bvps > 0 ? decimal(day.last / bvps, 2) : "";
			default:
				return tag(tag);
			}
		}

		/** The value a ranking sorts by (see QuoteMacsSortPacket's sequence ids). */
		public double sortKey(int sequence) {
			Day day = day();
			switch (sequence) {
			case 10049:
			case 10170:
			case 10180:
				return day.last;
			case 10050:
			case 10177:
				return day.last - prev;
			case 10051:
			case 10171:
				return day.volumeTotal;
			case 10053:
			case 10156:
				return day.high;
			case 10054:
			case 10157:
				return day.low;
			case 10057:
			case 10178:
				return day.last / prev - 1;
			case 10059:
				return prev;
			case 10060: {
				double perMinute = Double.parseDouble(tag(14));
				return perMinute <= 0 ? 0 : day.volumeTotal / (double) (day.minutes.length - 1) / perMinute;
			}
			case 10067:
				return day.money;
			case 10070:
				return (day.high - day.low) / prev;
			case 10071: {
				long bids = 0, asks = 0;
				for (int level = 0; level < 5; level++) {
					bids += day.bidVolume[level];
					asks += day.askVolume[level];
				}
				return bids + asks == 0 ? 0 : (bids - asks) / (double) (bids + asks);
			}
			case 10154:
				return day.open;
			case 10172:
				return o.optLong("oi");
			case 11000:
				return ddx(1);
			case 11001:
				return ddx(3);
			case 11002:
				return ddx(10);
			case 11003:
				return mainInflow(0);
			default:
				if (sequence > 0 && sequence < 10000) {
					try {
						return Double.parseDouble(tag(sequence));
					} catch (NumberFormatException e) {
						return 0;
					}
				}
				return 0;
			}
		}
	}

	/** A block and its members. */
	static class Block implements Item {
		final String code, name;
		final int type;
		final List<Sec> members = new ArrayList<Sec>();

		Block(Market market, JSONObject o) throws JSONException {
			code = o.getString("code");
			name = o.getString("name");
			type = o.getInt("type");
			JSONArray list = o.getJSONArray("members");
			for (int i = 0; i < list.length(); i++) {
				Sec sec = market.find(list.getString(i));
				if (sec != null) {
					members.add(sec);
				}
			}
		}

		public String code() {
			return code;
		}

		public int type() {
			return type;
		}

		/** The members' change weighted by their floating value, in percent. */
		double change() {
			double weights = 0, sum = 0;
			for (Sec sec : members) {
				double weight = Math.max(1, sec.o.optDouble("float", 1)) * sec.prev;
				weights += weight;
				sum += weight * (sec.day().last / sec.prev - 1) * 100;
			}
			return weights == 0 ? 0 : sum / weights;
		}

		Sec leader() {
			Sec leader = null;
			for (Sec sec : members) {
				if (leader == null || sec.day().last / sec.prev > leader.day().last / leader.prev) {
					leader = sec;
				}
			}
			return leader;
		}

		int count(int sign) {
			int count = 0;
			for (Sec sec : members) {
				count += Math.signum(sec.day().last - sec.prev) == sign ? 1 : 0;
			}
			return count;
		}

		public String tag(int tag) {
			Sec leader = leader();
			switch (tag) {
			case 1:
			case 110:
			case 113:
				return name;
			case 114:
				return code;
			case 115:
				return "0";
			case 94:
				return String.valueOf(count(1));
			case 95:
				return String.valueOf(count(-1));
			case 72:
				return thousandths(change());
			case 112:
				// the block list's worked-out columns (112, 116) come as text to show, as rankTag's do
				return decimal(change(), 2);
			case 50:
			case 51: {
				double sum = 0;
				for (Sec sec : members) {
					sum += tag == 50 ? sec.day().volumeTotal : sec.day().money;
				}
				return decimal(sum, 0);
			}
			case 108:
				return leader == null ? "" : leader.name;
			case 116:
				return leader == null ? "" : decimal((leader.day().last / leader.prev - 1) * 100, 2);
			default:
				return "";
			}
		}

		public double sortKey(int sequence) {
			if (sequence == 10057 || sequence == 10178) {
				return change();
			}
			try {
				return sequence > 0 && sequence < 10000 ? Double.parseDouble(tag(sequence)) : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	/** One trading day of a code, a point a minute from the first open. */
	static class Day {
		final int[] minutes;
		final double[] price, average, tickBid, tickAsk;
		final long[] volume;
		final double open, last, high, low, money;
		final long volumeTotal, inside, outside;
		final double[] bidPrice = new double[5], askPrice = new double[5];
		final long[] bidVolume = new long[5], askVolume = new long[5];

		/**
		 * From the previous close to the last price (open, high and low given for a past day, NaN
		 * to work them out), with the day's volume; date seeds a past day.
		 */
		Day(Sec sec, double prev, double open, double last, double high, double low, long dayVolume, int date) {
			Random random = new Random((sec.code + "#" + date).hashCode());
			List<Integer> list = new ArrayList<Integer>();
			for (int[] session : sec.typeInfo().times) {
				for (int m = list.isEmpty() ? session[0] : session[0] + 1; m <= session[1]; m++) {
					list.add(m);
				}
			}
			int n = list.size();
			minutes = new int[n];
			for (int i = 0; i < n; i++) {
				minutes[i] = list.get(i);
			}
			double sd = sec.spread();
			this.open = Double.isNaN(open) ? sec.round(prev * (1 + (last / prev - 1) * (random.nextDouble() * 0.9 - 0.3))) : open;
			this.last = last;
			double[] walk = new double[n];
			for (int i = 1; i < n; i++) {
				walk[i] = walk[i - 1] + random.nextGaussian();
			}
			price = new double[n];
			double scale = prev * sd * 0.25;
			double up = sec.upLimit(), down = sec.downLimit();
			for (int i = 0; i < n; i++) {
				double t = n == 1 ? 1 : i / (double) (n - 1);
				double p = this.open + (last - this.open) * t + scale * (walk[i] - t * walk[n - 1]) / Math.sqrt(n);
				if (up > 0) {
					p = Math.max(down, Math.min(up, p));
				}
				if (!Double.isNaN(high)) {
					p = Math.max(low, Math.min(high, p));
				}
				price[i] = Math.max(sec.tickSize(), sec.round(p));
			}
			price[0] = this.open;
			price[n - 1] = last;
			if (!Double.isNaN(high) && n > 2) {
				price[1 + random.nextInt(n - 2)] = high;
				price[1 + random.nextInt(n - 2)] = low;
			}
			double h = price[0], l = price[0];
			for (double p : price) {
				h = Math.max(h, p);
				l = Math.min(l, p);
			}
			this.high = h;
			this.low = l;
			volume = new long[n];
			double[] weights = new double[n];
			double weightSum = 0;
			for (int i = 0; i < n; i++) {
				weights[i] = 1 + 1.5 * (Math.exp(-i / 20.0) + Math.exp(-(n - 1 - i) / 20.0)) + 0.5 * random.nextDouble();
				weightSum += weights[i];
			}
			int lot = sec.hand();
			long given = 0;
			for (int i = 0; i < n; i++) {
				volume[i] = Math.round(dayVolume * weights[i] / weightSum / lot) * lot;
				given += volume[i];
			}
			volume[n - 1] = Math.max(0, volume[n - 1] + dayVolume - given);
			average = new double[n];
			tickBid = new double[n];
			tickAsk = new double[n];
			double tick = sec.tickSize();
			double cumulativeMoney = 0;
			long cumulativeVolume = 0, atBid = 0, atAsk = 0;
			for (int i = 0; i < n; i++) {
				cumulativeMoney += volume[i] * price[i];
				cumulativeVolume += volume[i];
				average[i] = cumulativeVolume == 0 ? price[i] : sec.round(cumulativeMoney / cumulativeVolume);
				boolean buyer = i == 0 ? price[i] >= prev : price[i] > price[i - 1] || (price[i] == price[i - 1] && i % 2 == 0);
				tickAsk[i] = buyer ? price[i] : price[i] + tick;
				tickBid[i] = buyer ? price[i] - tick : price[i];
				if (buyer) {
					atAsk += volume[i];
				} else {
					atBid += volume[i];
				}
			}
			volumeTotal = cumulativeVolume;
			money = sec.o.has("money") && date == 0 ? sec.o.optDouble("money") : cumulativeMoney;
			inside = atBid;
			outside = atAsk;
			if (sec.isIndex()) {
				for (Sec member : sec.members()) {
					Day other = member.day();
					for (int level = 0; level < 5; level++) {
						bidVolume[level] += other.bidVolume[level];
						askVolume[level] += other.askVolume[level];
					}
				}
			} else if (sec.market() != 0x5000) {
				for (int level = 0; level < 5; level++) {
					bidPrice[level] = sec.round(tickBid[n - 1] - level * tick);
					askPrice[level] = sec.round(tickAsk[n - 1] + level * tick);
					bidVolume[level] = (5 + random.nextInt(400)) * (long) sec.lot();
					askVolume[level] = (5 + random.nextInt(400)) * (long) sec.lot();
				}
			}
		}
	}

	/** Bars, oldest first. reference is the close each bar's change is measured from. */
	static class Bars {
		final long[] date, volume;
		final double[] open, high, low, close, money, reference;

		Bars(int n) {
			date = new long[n];
			volume = new long[n];
			open = new double[n];
			high = new double[n];
			low = new double[n];
			close = new double[n];
			money = new double[n];
			reference = new double[n];
		}

		int size() {
			return date.length;
		}

		/** A bar per group of bars ([first, last] indexes), dated by its last bar. */
		Bars merge(List<int[]> groups) {
			Bars merged = new Bars(groups.size());
			for (int g = 0; g < groups.size(); g++) {
				int first = groups.get(g)[0], last = groups.get(g)[1];
				merged.date[g] = date[last];
				merged.open[g] = open[first];
				merged.close[g] = close[last];
				merged.reference[g] = reference[first];
				merged.high[g] = high[first];
				merged.low[g] = low[first];
				for (int k = first; k <= last; k++) {
					merged.high[g] = Math.max(merged.high[g], high[k]);
					merged.low[g] = Math.min(merged.low[g], low[k]);
					merged.volume[g] += volume[k];
					merged.money[g] += money[k];
				}
			}
			return merged;
		}
	}
}
