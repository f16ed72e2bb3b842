// Stand-in for the app's information server (news columns and articles, F10, exchange rates,
// world indices); not its code. Answers the info packets (com.wellebex.armo.sdk.common.busi.info,
// subsystem 101: see each packet for its fields) from the "info" section of server-data.json.
package com.wellebex.armo.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Data: "columns" (the column tree: a site code per column, each level two characters longer
 * than its parent's, e.g. HA > HA01 > HA0101), "articles" (serial_no, the column l_service_no,
 * the stock codes it is about, title, send date and time, text, and where the MACS server keeps
 * it: group, filepath), "forex" and "world_indices". Lists are newest first; a page starts at
 * the offset position_str, and a title row's position_str is the offset after it.
 */
class InfoFunctions implements StandInServer.Area {
	static final int SUBSYSTEM = 101;
	static final int COLUMNS = 20018, TITLES = 20526, TEXT = 20524, STOCK_COLUMN = 20527, STOCKS_NEWS = 50891,
			FOREX = 20298, WORLD_INDICES = 20296;

	public void register(StandInServer server) {
		server.register(SUBSYSTEM, COLUMNS, this::columns);
		server.register(SUBSYSTEM, TITLES, this::titles);
		server.register(SUBSYSTEM, TEXT, this::text);
		server.register(SUBSYSTEM, STOCK_COLUMN, this::stockColumn);
		server.register(SUBSYSTEM, STOCKS_NEWS, this::stocksNews);
		server.register(SUBSYSTEM, FOREX, this::forex);
		server.register(SUBSYSTEM, WORLD_INDICES, this::worldIndices);
	}

	static JSONObject info(ServerCall call) throws JSONException {
		return call.data().getJSONObject("info");
	}

	/** The articles, newest first. */
	static List<JSONObject> articles(ServerCall call) throws JSONException {
		JSONArray all = info(call).getJSONArray("articles");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return (b.optString("l_send_date") + b.optString("l_send_time")).compareTo(a.optString("l_send_date")
						+ a.optString("l_send_time"));
			}
		});
		return list;
	}

	/** The articles about any of the codes, newest first. */
	static List<JSONObject> articlesAbout(ServerCall call, List<String> codes) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject a : articles(call)) {
			JSONArray about = a.getJSONArray("codes");
			for (int i = 0; i < about.length(); i++) {
				if (codes.contains(about.getString(i))) {
					list.add(a);
					break;
				}
			}
		}
		return list;
	}

	private static long offset(ServerCall call) {
		return MacsFunctions.parseLong(call.param("position_str"), 0);
	}

	private static long count(ServerCall call) {
		return MacsFunctions.parseLong(call.param("request_num"), Integer.MAX_VALUE);
	}

	/** The columns below service_site, depth first. */
	void columns(ServerCall call) throws JSONException {
		String site = call.param("service_site") == null ? "" : call.param("service_site");
		JSONArray columns = info(call).getJSONArray("columns");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < columns.length(); i++) {
			JSONObject c = columns.getJSONObject(i);
			if (c.getString("vc_service_site").startsWith(site) && c.getString("vc_service_site").length() > site.length()) {
				rows.add(new JSONObject(c.toString()));
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return a.optString("vc_service_site").compareTo(b.optString("vc_service_site"));
			}
		});
		for (JSONObject row : rows) {
			call.addRow(row);
		}
	}

	/** A page of the titles of column service_no. */
	void titles(ServerCall call) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : articles(call)) {
			if (a.getString("l_service_no").equals(call.param("service_no"))) {
				rows.add(new JSONObject().put("serial_no", a.getString("serial_no")).put("vc_title", a.getString("vc_title"))
						.put("l_send_date", a.getString("l_send_date")).put("l_service_no", a.getString("l_service_no")));
			}
		}
		long offset = offset(call);
		for (long i = Math.max(0, offset); i < rows.size() && i < offset + count(call); i++) {
			call.addRow(rows.get((int) i).put("position_str", String.valueOf(i + 1)));
		}
	}

	/** An article's text, by serial_no. */
	void text(ServerCall call) throws JSONException {
		for (JSONObject a : articles(call)) {
			if (a.getString("serial_no").equals(call.param("serial_no"))) {
				call.addRow(new JSONObject().put("serial_no", a.getString("serial_no")).put("vc_title", a.getString("vc_title"))
						.put("l_send_date", a.getString("l_send_date")).put("vc_sub_content", a.getString("vc_sub_content")));
			}
		}
	}

	/** A page of the articles of column service_no about the stock code, with their texts. */
	void stockColumn(ServerCall call) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : articlesAbout(call, Collections.singletonList(call.param("code")))) {
			if (a.getString("l_service_no").equals(call.param("service_no"))) {
				rows.add(new JSONObject().put("serial_no", a.getString("serial_no")).put("vc_title", a.getString("vc_title"))
						.put("l_send_date", a.getString("l_send_date")).put("vc_sub_content", a.getString("vc_sub_content")));
			}
		}
		MacsFunctions.page(call, rows, offset(call), count(call));
	}

	/** A page of the news of a comma list of codes. */
	void stocksNews(ServerCall call) throws JSONException {
		String codes = call.param("code_str") == null ? "" : call.param("code_str");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : articlesAbout(call, Arrays.asList(codes.split(",")))) {
			rows.add(new JSONObject().put("index_no", a.getString("serial_no")).put("vc_title", a.getString("vc_title"))
					.put("l_send_date", a.getString("l_send_date")).put("l_send_time", a.getString("l_send_time"))
					.put("group", a.getString("group")).put("filepath", a.getString("filepath")));
		}
		MacsFunctions.page(call, rows, offset(call), count(call));
	}

	/** A page of the rates, of the base and local currency (code or name) when given. */
	void forex(ServerCall call) throws JSONException {
		JSONArray rates = info(call).getJSONArray("forex");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < rates.length(); i++) {
			JSONObject r = rates.getJSONObject(i);
			if (matches(call, r, "base_currency") && matches(call, r, "base_currency_name") && matches(call, r, "local_currency")
					&& matches(call, r, "local_currency_name")) {
				rows.add(new JSONObject(r.toString()));
			}
		}
		MacsFunctions.page(call, rows, offset(call), count(call));
	}

	private static boolean matches(ServerCall call, JSONObject row, String field) {
		String wanted = call.param(field);
		return wanted == null || wanted.length() == 0 || wanted.equals(row.optString(field));
	}

	/** A page of the world indices, each with its change (en_price_up) and change in percent (en_price_growth) worked out from en_close and en_pre_close. */
	void worldIndices(ServerCall call) throws JSONException {
		JSONArray indices = info(call).getJSONArray("world_indices");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < indices.length(); i++) {
			JSONObject row = new JSONObject(indices.getJSONObject(i).toString());
			BigDecimal close = new BigDecimal(row.getString("en_close"));
			BigDecimal pre = new BigDecimal(row.getString("en_pre_close"));
			BigDecimal up = close.subtract(pre);
			row.put("en_price_up", up.setScale(2, RoundingMode.HALF_UP).toPlainString());
			row.put("en_price_growth", up.multiply(BigDecimal.valueOf(100)).divide(pre, 2, RoundingMode.HALF_UP).toPlainString() + "%");
			rows.add(row);
		}
		MacsFunctions.page(call, rows, offset(call), count(call));
	}
}
