// Stand-in for the app's trade server; not its code. What the trade functions (TradeFunctions)
// share for one request: the request's fields, the "trade" section of server-data.json (accounts,
// products, orders), prices, numbers and dates, and the writing of the answer.
package com.wellebex.armo.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

final class TradeLedger {
	/** A request the server turns down: the answer carries this error number and text. */
	static final class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final String errorNo;

		Refused(String errorNo, String info) {
			super(info);
			this.errorNo = errorNo;
		}
	}

	static final String[] STATUS_NAMES = { "未报", "待报", "已报", "已报待撤", "部成待撤", "部撤", "已撤", "部成", "已成", "废单" };

	final ServerCall call;
	final JSONObject trade;

	TradeLedger(ServerCall call) throws JSONException {
		this.call = call;
		trade = call.data().getJSONObject("trade");
	}

	/** A request field, trimmed; "" when missing. */
	String param(String name) {
		String value = call.param(name);
		return value == null ? "" : value.trim();
	}

	/** The first of the fields that is not empty, or "". */
	String first(String... names) {
		for (String name : names) {
			if (param(name).length() > 0) {
				return param(name);
			}
		}
		return "";
	}

	/** A positive number that the request must give. */
	BigDecimal positive(String name, String what) throws Refused {
		BigDecimal value = number(param(name));
		if (value.signum() <= 0) {
			throw new Refused("-50", what + "不正确");
		}
		return value;
	}

	static BigDecimal number(String text) {
		try {
			return text == null || text.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String count(BigDecimal value) {
		return value.stripTrailingZeros().toPlainString();
	}

	/** The next order, serial or session number of the server. */
	String nextNo() throws JSONException {
		int no = trade.optInt("next_no", 1);
		trade.put("next_no", no + 1);
		return String.valueOf(no);
	}

	// ---- dates: the app counts days in GMT+8

	static Calendar calendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
	}

	static String date(Calendar c) {
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	static String today() {
		return date(calendar());
	}

	static String daysAgo(int days) {
		Calendar c = calendar();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return date(c);
	}

	static String now() {
		Calendar c = calendar();
		return String.format("%02d%02d%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	/** An entry's date: the one it was made on, or "ago" days before today for recorded data. */
	static String dateOf(JSONObject entry) {
		String date = entry.optString("entrust_date");
		return date.length() > 0 ? date : daysAgo(entry.optInt("ago"));
	}

	/** True when the entry's date lies in the request's start/begin and end dates (each optional). */
	boolean inRange(JSONObject entry) {
		String date = dateOf(entry);
		String start = first("start_date", "begin_date").replace("-", "");
		String end = first("end_date").replace("-", "");
		return (start.length() == 0 || date.compareTo(start) >= 0) && (end.length() == 0 || date.compareTo(end) <= 0);
	}

	// ---- arrays and lookups

	static JSONArray array(JSONObject owner, String key) throws JSONException {
		JSONArray array = owner.optJSONArray(key);
		if (array == null) {
			array = new JSONArray();
			owner.put(key, array);
		}
		return array;
	}

	static List<JSONObject> items(JSONObject owner, String key) throws JSONException {
		JSONArray array = array(owner, key);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The first item whose fields have the given values (pairs of name and value), or null. */
	static JSONObject find(JSONObject owner, String key, String... pairs) throws JSONException {
		for (JSONObject item : items(owner, key)) {
			boolean match = true;
			for (int i = 0; i < pairs.length; i += 2) {
				match &= pairs[i + 1].equals(item.optString(pairs[i]));
			}
			if (match) {
				return item;
			}
		}
		return null;
	}

	static void remove(JSONObject owner, String key, JSONObject item) throws JSONException {
		JSONArray array = array(owner, key);
		for (int i = 0; i < array.length(); i++) {
			if (array.get(i) == item) {
				array.remove(i);
				return;
			}
		}
	}

	static void add(JSONObject item, String field, BigDecimal delta, boolean asMoney) throws JSONException {
		BigDecimal value = number(item.optString(field)).add(delta);
		item.put(field, asMoney ? money(value) : count(value));
	}

	// ---- accounts

	/** The account type that serves a subsystem: 1 securities, 2 futures, 3 margin. */
	static String typeOf(int system) {
		return system == 112 ? "3" : system == 111 ? "2" : "1";
	}

	JSONObject account(String type, String fundAccount) throws JSONException {
		return find(trade, "accounts", "account_type", type, "fund_account", fundAccount);
	}

	/** The account of the request's fund_account, of the kind the subsystem serves. */
	JSONObject account() throws JSONException, Refused {
		String fundAccount = param("fund_account");
		if (fundAccount.length() == 0) {
			throw new Refused("-20", "请先登录交易账户");
		}
		JSONObject account = account(typeOf(call.system), fundAccount);
		if (account == null && call.system == 103) {
			// a margin account logs in through the securities subsystem too (asset_type 1)
			account = account("3", fundAccount);
		}
		if (account == null) {
			throw new Refused("-21", "资金账号" + fundAccount + "不存在");
		}
		return account;
	}

	JSONObject money(JSONObject account, String moneyType) throws JSONException {
		String type = moneyType.length() == 0 ? "0" : moneyType;
		JSONObject money = find(account, "money", "money_type", type);
		if (money == null) {
			money = new JSONObject().put("money_type", type).put("current_balance", "0.00").put("enable_balance", "0.00");
			array(account, "money").put(money);
		}
		return money;
	}

	/** Takes value from the money that is free to use; refuses when there is not enough. */
	void spend(JSONObject account, String moneyType, BigDecimal value, boolean fromCurrent) throws JSONException, Refused {
		JSONObject money = money(account, moneyType);
		if (number(money.optString("enable_balance")).compareTo(value) < 0) {
			throw new Refused("-55", "可用资金不足");
		}
		add(money, "enable_balance", value.negate(), true);
		if (fromCurrent) {
			add(money, "current_balance", value.negate(), true);
		}
	}

	void receive(JSONObject account, String moneyType, BigDecimal value, boolean toCurrent) throws JSONException {
		JSONObject money = money(account, moneyType);
		add(money, "enable_balance", value, true);
		if (toCurrent) {
			add(money, "current_balance", value, true);
		}
	}

	JSONObject holder(JSONObject account, String exchangeType, String stockAccount) throws JSONException {
		for (JSONObject holder : items(account, "holders")) {
			if ((exchangeType.length() == 0 || exchangeType.equals(holder.optString("exchange_type")))
					&& (stockAccount.length() == 0 || stockAccount.equals(holder.optString("stock_account")))) {
				return holder;
			}
		}
		return null;
	}

	JSONObject position(JSONObject account, String code, String stockAccount) throws JSONException {
		for (JSONObject position : items(account, "positions")) {
			if (code.equals(position.optString("stock_code"))
					&& (stockAccount.length() == 0 || stockAccount.equals(position.optString("stock_account")))) {
				return position;
			}
		}
		return null;
	}

	/** The position of code in stock account, made empty when there is none yet. */
	JSONObject holding(JSONObject account, JSONObject security, String stockAccount) throws JSONException {
		JSONObject position = position(account, security.optString("stock_code"), stockAccount);
		if (position == null) {
			position = new JSONObject().put("stock_code", security.optString("stock_code"))
					.put("exchange_type", security.optString("exchange_type")).put("stock_account", stockAccount)
					.put("current_amount", "0").put("enable_amount", "0").put("cost_price", "0");
			array(account, "positions").put(position);
		}
		return position;
	}

	// ---- products and prices

	JSONObject security(String code) throws JSONException {
		return code.length() == 0 ? null : find(trade, "securities", "stock_code", code);
	}

	JSONObject security(String code, String what) throws JSONException, Refused {
		JSONObject security = security(code);
		if (security == null) {
			throw new Refused("-52", what + "代码" + code + "不存在");
		}
		return security;
	}

	String name(String code) throws JSONException {
		JSONObject security = security(code);
		return security == null ? "" : security.optString("stock_name");
	}

	/** The last price: from the quote section when it has the code, else the price given here. */
	BigDecimal price(String code, String ownPrice) throws JSONException {
		BigDecimal own = number(ownPrice);
		JSONObject quote = call.data().optJSONObject("quote");
		JSONArray codes = quote == null ? null : quote.optJSONArray("securities");
		for (int i = 0; codes != null && i < codes.length(); i++) {
			JSONObject sec = codes.getJSONObject(i);
			if (code.equals(sec.optString("code")) && sec.has("prev")) {
				BigDecimal change = BigDecimal.valueOf(sec.optDouble("chg", 0)).movePointLeft(2);
				BigDecimal last = BigDecimal.valueOf(sec.getDouble("prev")).multiply(BigDecimal.ONE.add(change));
				return last.setScale(Math.max(2, own.scale()), RoundingMode.HALF_UP);
			}
		}
		return own;
	}

	/** The previous close in the quote section, or null when it has not the code. */
	BigDecimal prevClose(String code) throws JSONException {
		JSONObject quote = call.data().optJSONObject("quote");
		JSONArray codes = quote == null ? null : quote.optJSONArray("securities");
		for (int i = 0; codes != null && i < codes.length(); i++) {
			JSONObject sec = codes.getJSONObject(i);
			if (code.equals(sec.optString("code")) && sec.has("prev")) {
				return BigDecimal.valueOf(sec.getDouble("prev"));
			}
		}
		return null;
	}

	BigDecimal price(JSONObject security) throws JSONException {
		return price(security.optString("stock_code"), security.optString("price"));
	}

	JSONObject fund(String code) throws JSONException, Refused {
		JSONObject fund = find(trade, "funds", "fund_code", code);
		if (fund == null) {
			throw new Refused("-52", "基金代码" + code + "不存在");
		}
		return fund;
	}

	String companyName(String company) throws JSONException {
		JSONObject found = find(trade, "fund_companies", "fund_company", company);
		return found == null ? "" : found.optString("company_name");
	}

	/** The risk level that a score reaches. */
	JSONObject riskLevel(BigDecimal score) throws JSONException {
		JSONObject reached = null;
		for (JSONObject level : items(trade, "risk_levels")) {
			if (score.compareTo(number(level.optString("min_score"))) >= 0) {
				reached = level;
			}
		}
		return reached;
	}

	String riskLevelName(String level) throws JSONException {
		JSONObject found = find(trade, "risk_levels", "level", level);
		return found == null ? "" : found.optString("name");
	}

	// ---- orders

	/** A new order of today on the account, with its number. */
	JSONObject order(JSONObject account, String kind) throws JSONException {
		JSONObject order = new JSONObject().put("entrust_no", nextNo()).put("entrust_date", today()).put("entrust_time",
				now())
				.put("kind", kind).put("entrust_status", "2").put("business_amount", "0").put("business_price", "0");
		array(account, "orders").put(order);
		return order;
	}

	/** Withdraws an order that is not yet done and gives back what it held. */
	void withdraw(JSONObject account, JSONObject order) throws JSONException, Refused {
		if (order == null) {
			throw new Refused("-57", "委托不存在");
		}
		if (!"2".equals(order.optString("entrust_status"))) {
			throw new Refused("-58", "委托" + order.optString("entrust_no") + "当前状态不能撤单");
		}
		order.put("entrust_status", "6");
		BigDecimal balance = number(order.optString("frozen_balance"));
		if (balance.signum() > 0) {
			receive(account, order.optString("money_type"), balance, false);
		}
		JSONArray frozen = order.optJSONArray("frozen_positions");
		for (int i = 0; frozen != null && i < frozen.length(); i++) {
			JSONArray item = frozen.getJSONArray(i);
			JSONObject position = position(account, item.getString(0), item.getString(1));
			if (position != null) {
				add(position, "enable_amount", number(item.getString(2)), false);
			}
		}
		BigDecimal shares = number(order.optString("frozen_shares"));
		if (shares.signum() > 0) {
			JSONObject share = find(account, "fund_shares", "fund_code", order.optString("fund_code"));
			if (share != null) {
				add(share, "enable_shares", shares, true);
			}
		}
		BigDecimal quota = number(order.optString("frozen_quota"));
		if (quota.signum() > 0) {
			add(account.getJSONObject("credit"), order.optString("quota_field"), quota.negate(), true);
		}
		String hold = order.optString("frozen_hold");
		if (hold.length() > 0) {
			JSONObject position = find(account, "holds", "contract_code", order.optString("contract_code"), "entrust_bs",
					hold);
			if (position != null) {
				add(position, "enable_amount", number(order.optString("entrust_amount")), false);
			}
		}
	}

	/** Holds amount of a position for the order; refuses when less is free. */
	void freeze(JSONObject order, JSONObject position, BigDecimal amount) throws JSONException, Refused {
		if (position == null || number(position.optString("enable_amount")).compareTo(amount) < 0) {
			throw new Refused("-56", "可用数量不足");
		}
		add(position, "enable_amount", amount.negate(), false);
		array(order, "frozen_positions").put(new JSONArray().put(position.optString("stock_code"))
				.put(position.optString("stock_account")).put(count(amount)));
	}

	/** Holds money of the account for the order. */
	void freezeMoney(JSONObject account, JSONObject order, BigDecimal value) throws JSONException, Refused {
		spend(account, order.optString("money_type"), value, false);
		order.put("frozen_balance", money(value));
	}

	JSONObject orderOf(JSONObject account, String entrustNo) throws JSONException {
		return find(account, "orders", "entrust_no", entrustNo);
	}

	/** The orders of some kinds (any kind when none given) of today or, with dates asked, of those days. */
	List<JSONObject> orders(JSONObject account, boolean todayOnly, String... kinds) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject order : items(account, "orders")) {
			boolean kindMatch = kinds.length == 0;
			for (String kind : kinds) {
				kindMatch |= kind.equals(order.optString("kind", "stock"));
			}
			if (kindMatch && (todayOnly ? today().equals(dateOf(order)) : inRange(order))) {
				list.add(order);
			}
		}
		return list;
	}

	/** An order as a list shows it: names, date and what is not stored worked out. */
	JSONObject shown(JSONObject order) throws JSONException {
		JSONObject row = new JSONObject(order.toString());
		String bs = order.optString("entrust_bs");
		row.put("entrust_date", dateOf(order));
		row.put("stock_name", order.has("stock_code") ? name(order.optString("stock_code")) : "");
		row.put("entrust_bs_name", "1".equals(bs) ? "买入" : "2".equals(bs) ? "卖出" : "");
		row.put("bs_name", "1".equals(bs) ? "买" : "2".equals(bs) ? "卖" : "");
		int status = order.optInt("entrust_status", 2);
		row.put("entrust_status_name", status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
		row.put("status_name", row.optString("entrust_status_name"));
		row.put("cancel_flag", "2".equals(order.optString("entrust_status")) ? "1" : "0");
		row.put("business_balance", money(number(order.optString("business_amount"))
				.multiply(number(order.optString("business_price")))));
		row.put("init_date", dateOf(order)).put("date", dateOf(order));
		return row;
	}

	// ---- the answer

	/** Adds one answer row of name and value pairs. */
	void row(Object... pairs) throws JSONException {
		JSONObject row = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		call.addRow(row);
	}

	/**
	 * Answers a list with its display data. The spec names the columns in order, comma separated:
	 * "name:title" is shown in the detail, a leading "*" puts the column in the list row (up to six,
	 * in order), and a bare "name" is sent without being shown. Every row carries every column and
	 * its number in position_str; a request with position_str gets the rows after that one, and
	 * with request_num at most that many.
	 */
	void table(String spec, List<JSONObject> rows) throws JSONException {
		List<String> columns = new ArrayList<String>();
		List<String> listed = new ArrayList<String>();
		List<String> detail = new ArrayList<String>();
		for (String item : spec.split(",")) {
			boolean inList = item.startsWith("*");
			String column = inList ? item.substring(1) : item;
			int colon = column.indexOf(':');
			String name = colon < 0 ? column : column.substring(0, colon);
			columns.add(name);
			if (colon >= 0) {
				call.answer.setHeadParam("title." + name, column.substring(colon + 1));
				detail.add(name);
			}
			if (inList) {
				listed.add(name);
			}
		}
		if (!columns.contains("position_str")) {
			columns.add("position_str");
		}
		call.answer.setHeadParam("list_columns", String.join(",", listed));
		call.answer.setHeadParam("detail_columns", String.join(",", detail));
		// the columns stand even when no row does
		for (String column : columns) {
			call.answer.setInfoByParam(column, "");
		}
		call.answer.deleteRow(0);
		int from = number(param("position_str")).intValue();
		int most = number(param("request_num")).intValue();
		for (int i = Math.max(from, 0); i < rows.size() && (most <= 0 || i < from + most); i++) {
			JSONObject row = new JSONObject(rows.get(i).toString()).put("position_str", String.valueOf(i + 1));
			call.answer.getAnsDataObj().appendRow();
			for (String column : columns) {
				call.answer.setInfoByParam(column, row.has(column) ? String.valueOf(row.get(column)) : "");
			}
		}
	}
}
