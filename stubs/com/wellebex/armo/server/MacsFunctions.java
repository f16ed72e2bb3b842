// Stand-in for the app's MACS server (registration, sites, versions, parameters, code lookups,
// my-stock lists, blocks, fund companies, stock news); not its code. Answers the MACS packets
// (com.wellebex.armo.sdk.common.busi.macs, subsystem 100: see each packet for its fields) and the
// SMS-code request 100/60006.
package com.wellebex.armo.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Data: the "macs" section of server-data.json. The codes are the securities of the "quote"
 * section (code, type, name) with the spellings of "macs"/"spell"; a code's exchange type follows
 * from its type (Shanghai "1", Shenzhen "2", none for an index or another market). Region and
 * other blocks are the quote section's "blocks"; stock news are the "info" section's articles.
 * State that requests change: "registrations" (per phone number: the SMS code issued, whether
 * the registration SMS came, the certificate once activated), "my_stocks" (per customer number),
 * "op_records".
 */
class MacsFunctions implements StandInServer.Area {
	static final int SUBSYSTEM = 100;
	static final int CODE_SEARCH = 200, BRANCHES = 202, VERSION = 204, BLOCK_STOCKS = 206, INFO_INDEX = 207,
			INFO_CONTENT = 208, REGISTER = 210, NOTICES = 211, OP_RECORD = 212, STOCK_EX = 217, NEIGHBORS = 218,
			MONEY_EXCHANGE = 219, UPLOAD_MY_STOCK = 226, DOWNLOAD_MY_STOCK = 227, SPECIAL_BLOCK = 228,
			STOCK_TYPES = 231, SITE = 232, PARAMS = 300, FUND_COMPANIES = 650, FUND_IN_COMPANY = 651,
			SMS_CODE = 60006;

	private final SecureRandom random = new SecureRandom();

	public void register(StandInServer server) {
		server.register(SUBSYSTEM, CODE_SEARCH, this::codeSearch);
		server.register(SUBSYSTEM, BRANCHES, this::branches);
		server.register(SUBSYSTEM, VERSION, this::version);
		server.register(SUBSYSTEM, BLOCK_STOCKS, this::blockStocks);
		server.register(SUBSYSTEM, INFO_INDEX, this::infoIndex);
		server.register(SUBSYSTEM, INFO_CONTENT, this::infoContent);
		server.register(SUBSYSTEM, REGISTER, this::registerPhone);
		server.register(SUBSYSTEM, NOTICES, this::notices);
		server.register(SUBSYSTEM, OP_RECORD, this::opRecord);
		server.register(SUBSYSTEM, STOCK_EX, this::stockEx);
		server.register(SUBSYSTEM, NEIGHBORS, this::neighbors);
		server.register(SUBSYSTEM, MONEY_EXCHANGE, this::moneyExchange);
		server.register(SUBSYSTEM, UPLOAD_MY_STOCK, this::uploadMyStock);
		server.register(SUBSYSTEM, DOWNLOAD_MY_STOCK, this::downloadMyStock);
		server.register(SUBSYSTEM, SPECIAL_BLOCK, this::specialBlock);
		server.register(SUBSYSTEM, STOCK_TYPES, this::stockTypes);
		server.register(SUBSYSTEM, SITE, this::site);
		server.register(SUBSYSTEM, PARAMS, this::params);
		server.register(SUBSYSTEM, FUND_COMPANIES, this::fundCompanies);
		server.register(SUBSYSTEM, FUND_IN_COMPANY, this::fundInCompany);
		server.register(SUBSYSTEM, SMS_CODE, this::smsCode);
	}

	static JSONObject macs(ServerCall call) throws JSONException {
		return call.data().getJSONObject("macs");
	}

	// ---- codes ----

	/** The securities of the quote data, in code order. */
	static List<JSONObject> securities(ServerCall call) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray all = call.data().getJSONObject("quote").getJSONArray("securities");
		for (int i = 0; i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				int byCode = a.optString("code").compareTo(b.optString("code"));
				return byCode != 0 ? byCode : a.optInt("type") - b.optInt("type");
			}
		});
		return list;
	}

	/** "1" for Shanghai, "2" for Shenzhen, "" for an index and for other markets. */
	static String exchangeType(int type) {
		if ((type & 0xFF) == 0) {
			return "";
		}
		if (type == 0x1205) {
			// the third market's shares (new third market trade, exchange 9)
			return "9";
		}
		switch (type & 0xFF00) {
		case 0x1100:
			return "1";
		case 0x1200:
			return "2";
		default:
			return "";
		}
	}

	static JSONObject codeRow(ServerCall call, JSONObject sec) throws JSONException {
		return new JSONObject().put("stock_code", sec.getString("code")).put("stock_name", sec.optString("name"))
				.put("stock_type", String.valueOf(sec.getInt("type")))
				.put("stock_py", macs(call).getJSONObject("spell").optString(sec.getString("code")))
				.put("exchange_type", exchangeType(sec.getInt("type")));
	}

	/**
	 * Codes, then spellings, that start with "code" (any case); "type" is a mask of markets, bit
	 * 1 << (market / 0x1000 - 1) (1 Shanghai/Shenzhen, 2 Hong Kong, 8 futures, 16 forex...), 0 for
	 * all; at most "count" rows.
	 */
	void codeSearch(ServerCall call) throws JSONException {
		String key = call.param("code") == null ? "" : call.param("code").trim().toUpperCase(Locale.ROOT);
		long mask = parseLong(call.param("type"), 0);
		int count = (int) parseLong(call.param("count"), Integer.MAX_VALUE);
		if (key.length() == 0) {
			return;
		}
		List<JSONObject> byCode = new ArrayList<JSONObject>();
		List<JSONObject> bySpell = new ArrayList<JSONObject>();
		for (JSONObject sec : securities(call)) {
			int market = (sec.getInt("type") & 0xF000) >> 12;
			if (mask != 0 && (market == 0 || (mask & (1L << (market - 1))) == 0)) {
				continue;
			}
			if (sec.getString("code").toUpperCase(Locale.ROOT).startsWith(key)) {
				byCode.add(sec);
			} else if (macs(call).getJSONObject("spell").optString(sec.getString("code")).startsWith(key)) {
				bySpell.add(sec);
			}
		}
		byCode.addAll(bySpell);
		for (int i = 0; i < byCode.size() && i < count; i++) {
			JSONObject row = codeRow(call, byCode.get(i));
			row.remove("exchange_type");
			call.addRow(row);
		}
	}

	/** Every security with exactly the code. */
	void stockEx(ServerCall call) throws JSONException {
		String code = call.param("code");
		for (JSONObject sec : securities(call)) {
			if (sec.getString("code").equalsIgnoreCase(code == null ? "" : code.trim())) {
				JSONObject row = codeRow(call, sec);
				row.remove("stock_py");
				call.addRow(row);
			}
		}
		if (call.answer.getRowCount() == 0) {
			// a code that trades without a quote (repurchases, graded funds, delisting shares):
			// the trade section's list of securities knows its market and kind
			JSONArray trade = call.data().getJSONObject("trade").getJSONArray("securities");
			for (int i = 0; i < trade.length(); i++) {
				JSONObject sec = trade.getJSONObject(i);
				String market = sec.optString("exchange_type");
				if (sec.optString("stock_code").equalsIgnoreCase(code == null ? "" : code.trim())
						&& ("1".equals(market) || "2".equals(market))) {
					// kinds as the quote's types have them: 1 shares, 3 bonds and repurchases, 8 LOFs
					int kind = "RB".contains(sec.optString("stock_type", "0")) ? 3 : "L".equals(sec.optString("stock_type")) ? 8 : 1;
					call.addRow(new JSONObject().put("stock_code", sec.optString("stock_code"))
							.put("stock_name", sec.optString("stock_name")).put("exchange_type", market)
							.put("stock_type", String.valueOf(("1".equals(market) ? 0x1100 : 0x1200) + kind)));
				}
			}
		}
	}

	/** Up to request_num codes of the input's type, in code order, around the input code. */
	void neighbors(ServerCall call) throws JSONException {
		String code = call.param("input_code");
		int type = (int) parseLong(call.param("input_code_type"), 0);
		int count = (int) parseLong(call.param("request_num"), 10);
		List<JSONObject> same = new ArrayList<JSONObject>();
		int at = -1;
		for (JSONObject sec : securities(call)) {
			if (sec.getInt("type") == type) {
				if (sec.getString("code").equals(code)) {
					at = same.size();
				}
				same.add(sec);
			}
		}
		if (at < 0) {
			call.fail("-1", "没有代码" + code);
			return;
		}
		int from = Math.max(0, Math.min(at - count / 2, same.size() - count));
		for (int i = from; i < same.size() && i < from + count; i++) {
			JSONObject row = codeRow(call, same.get(i));
			row.remove("stock_py");
			row.remove("exchange_type");
			call.addRow(row);
		}
	}

	/** The types of each code of a comma list ("code" or "type-code"). */
	void stockTypes(ServerCall call) throws JSONException {
		String codes = call.param("codes");
		if (codes == null) {
			return;
		}
		List<JSONObject> secs = securities(call);
		for (String item : codes.split(",")) {
			String code = item.substring(item.indexOf('-') + 1).trim();
			for (JSONObject sec : secs) {
				if (sec.getString("code").equals(code)) {
					call.addRow(new JSONObject().put("stock_code", code).put("stock_type", String.valueOf(sec.getInt("type"))));
				}
			}
		}
	}

	/** A page ("start", "count") of the members of the quote data's block with the name. */
	void blockStocks(ServerCall call) throws JSONException {
		JSONArray blocks = call.data().getJSONObject("quote").getJSONArray("blocks");
		JSONArray members = null;
		for (int i = 0; i < blocks.length(); i++) {
			if (blocks.getJSONObject(i).getString("name").equals(call.param("block_name"))) {
				members = blocks.getJSONObject(i).getJSONArray("members");
			}
		}
		if (members == null) {
			return;
		}
		List<JSONObject> secs = securities(call);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < members.length(); i++) {
			for (JSONObject sec : secs) {
				if (sec.getString("code").equals(members.getString(i)) && (sec.getInt("type") & 0xFF) != 0) {
					rows.add(new JSONObject().put("stock_code", sec.getString("code")).put("stock_type",
							String.valueOf(sec.getInt("type"))));
					break;
				}
			}
		}
		page(call, rows, parseLong(call.param("start"), 0), parseLong(call.param("count"), rows.size()));
	}

	/** The "type-code" members of a special block of the MACS data. */
	void specialBlock(ServerCall call) throws JSONException {
		JSONArray members = macs(call).getJSONObject("special_blocks").optJSONArray(String.valueOf(call.param("block_name")));
		if (members == null) {
			call.fail("-1", "没有板块" + call.param("block_name"));
			return;
		}
		for (int i = 0; i < members.length(); i++) {
			String[] typeCode = members.getString(i).split("-", 2);
			call.addRow(new JSONObject().put("stock_code", typeCode[1]).put("stock_type", typeCode[0]));
		}
	}

	// ---- my stocks ----

	/** Keeps the customer's "type-code" list; an empty list clears it. */
	void uploadMyStock(ServerCall call) throws JSONException {
		String customer = call.param("customer_no");
		if (customer == null || customer.trim().length() == 0) {
			call.fail("-1", "客户号为空");
			return;
		}
		String codes = call.param("code") == null ? "" : call.param("code").trim();
		macs(call).getJSONObject("my_stocks").put(customer, codes);
		call.addRow(new JSONObject().put("count", String.valueOf(codes.length() == 0 ? 0 : codes.split(",").length)));
	}

	/** What the customer's last upload kept: a row per code, with its code type as exchange_type. */
	void downloadMyStock(ServerCall call) throws JSONException {
		String codes = macs(call).getJSONObject("my_stocks").optString(String.valueOf(call.param("customer_no")));
		if (codes.length() == 0) {
			return;
		}
		for (String item : codes.split(",")) {
			String[] typeCode = item.split("-", 2);
			if (typeCode.length == 2) {
				call.addRow(new JSONObject().put("exchange_type", typeCode[0]).put("code", typeCode[1]));
			}
		}
	}

	// ---- registration ----

	JSONObject registration(ServerCall call, String phone) throws JSONException {
		JSONObject all = macs(call).getJSONObject("registrations");
		if (!all.has(phone)) {
			all.put(phone, new JSONObject());
		}
		return all.getJSONObject(phone);
	}

	/** Issues a new six-digit code to the phone (the SMS itself is not sent). */
	String issueCode(ServerCall call, String phone) throws JSONException {
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		registration(call, phone).put("sms_code", code).put("sms_time", now());
		return code;
	}

	/** 1: send a code; 2: activate with the code (pwd) or after the registration SMS; 3: check a certificate. */
	void registerPhone(ServerCall call) throws JSONException {
		String phone = call.param("mobile_tel");
		if (phone == null || phone.trim().length() < 11) {
			call.fail("-1", "手机号码不正确");
			return;
		}
		JSONObject reg = registration(call, phone);
		switch ((int) parseLong(call.param("action_in"), 0)) {
		case 1:
			issueCode(call, phone);
			if (call.param("content") != null && call.param("content").length() > 0) {
				reg.put("recommender", call.param("content"));
			}
			call.addRow(new JSONObject().put("mobile_tel", phone).put("certificate", ""));
			break;
		case 2:
			String pwd = call.param("pwd");
			boolean verified = pwd != null ? pwd.equals(reg.optString("sms_code", null)) : reg.optBoolean("sms_received");
			if (!verified) {
				call.fail(pwd != null ? "-2" : "-3", pwd != null ? "验证码不正确" : "未收到您的注册短信");
				return;
			}
			String certificate = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + phone;
			reg.remove("sms_code");
			reg.put("certificate", certificate).put("activated", now());
			call.addRow(new JSONObject().put("mobile_tel", phone).put("certificate", certificate));
			break;
		case 3:
			if (!reg.has("certificate") || !reg.getString("certificate").equals(call.param("certificate"))) {
				call.fail("-4", "证书失效");
				return;
			}
			call.addRow(new JSONObject().put("mobile_tel", phone).put("certificate", reg.getString("certificate")));
			break;
		default:
			call.fail("-1", "不支持的操作" + call.param("action_in"));
		}
	}

	/** 100/60006: issues an SMS code to user_phone_no. */
	void smsCode(ServerCall call) throws JSONException {
		String phone = call.param("user_phone_no");
		if (phone == null || phone.trim().length() == 0) {
			call.fail("-1", "手机号码为空");
			return;
		}
		issueCode(call, phone);
		call.addRow(new JSONObject().put("user_phone_no", phone).put("send_time", now()));
	}

	// ---- sites, versions, parameters ----

	/** The site of the asking channel: trade when the request came by the trade path (it carries the terminal field client_ver), else quote. */
	void site(ServerCall call) throws JSONException {
		String channel = call.param("client_ver") != null ? "trade" : "quote";
		JSONArray sites = macs(call).getJSONArray("sites");
		for (int i = 0; i < sites.length(); i++) {
			JSONObject site = sites.getJSONObject(i);
			if (site.getString("channel").equals(channel)) {
				call.addRow(new JSONObject().put("site_name", site.getString("site_name")).put("address", site.getString("address")));
			}
		}
	}

	void version(ServerCall call) throws JSONException {
		JSONObject version = macs(call).getJSONObject("version");
		call.addRow(new JSONObject().put("version", version.getString("version")).put("force_version",
				version.getString("force_version")));
	}

	/**
	 * Groups 1 (general, with the update versions from "version") and 2 (sites) when the client's
	 * client_version is below "params"/"version"; group 3 and 4 when client_req_version and
	 * client_sys_version are below theirs. Each group's "version" row comes with it.
	 */
	void params(ServerCall call) throws JSONException {
		JSONObject macs = macs(call);
		JSONObject general = macs.getJSONObject("params");
		if (parseLong(call.param("client_version"), 0) < general.getLong("version")) {
			JSONObject values = new JSONObject(general.getJSONObject("values").toString());
			JSONObject version = macs.getJSONObject("version");
			values.put("c_update_sug_ver", version.getString("version")).put("c_update_force_ver", version.getString("force_version"))
					.put("c_update_str", version.getString("update_info")).put("version", general.getString("version"));
			addParams(call, 1, values);
			JSONObject sites = macs.getJSONObject("site_params");
			addParams(call, 2, new JSONObject(sites.getJSONObject("values").toString()).put("version", sites.getString("version")));
		}
		String[] clientVersions = { call.param("client_req_version"), call.param("client_sys_version") };
		for (int group = 3; group <= 4; group++) {
			JSONObject data = macs.getJSONObject("groups").getJSONObject(String.valueOf(group));
			if (parseLong(clientVersions[group - 3], 0) >= data.getLong("version")) {
				continue;
			}
			call.addRow(paramRow(group, "version", data.getString("version")));
			JSONArray entries = data.getJSONArray("entries");
			for (int i = 0; i < entries.length(); i++) {
				JSONObject e = entries.getJSONObject(i);
				call.addRow(paramRow(group, e.getString("key"), "").put("show_name", e.getString("show_name"))
						.put("type", e.getString("type")).put("market_type", e.getString("market_type"))
						.put("enable", e.getString("enable")));
			}
		}
	}

	private void addParams(ServerCall call, int group, JSONObject values) throws JSONException {
		for (Iterator<String> keys = values.keys(); keys.hasNext();) {
			String key = keys.next();
			call.addRow(paramRow(group, key, values.getString(key)));
		}
	}

	private static JSONObject paramRow(int group, String key, String value) throws JSONException {
		return new JSONObject().put("group", String.valueOf(group)).put("key", key).put("value", value).put("show_name", "")
				.put("type", "").put("market_type", "").put("enable", "");
	}

	// ---- branches, notices, records, fund companies, exchange ----

	/** The branches of company_id (0: all). */
	void branches(ServerCall call) throws JSONException {
		long company = parseLong(call.param("company_id"), 0);
		JSONArray branches = macs(call).getJSONArray("branches");
		for (int i = 0; i < branches.length(); i++) {
			JSONObject b = branches.getJSONObject(i);
			if (company == 0 || b.getLong("company_id") == company) {
				call.addRow(new JSONObject().put("branch_no", b.getString("branch_no")).put("branch_name", b.getString("branch_name")));
			}
		}
	}

	/** The notices whose begin_date..end_date holds today, each with today's date as notice_date (yyyy-MM-dd). */
	void notices(ServerCall call) throws JSONException {
		String today = now().substring(0, 8);
		JSONArray notices = macs(call).getJSONArray("notifications");
		for (int i = 0; i < notices.length(); i++) {
			JSONObject n = notices.getJSONObject(i);
			if (n.getString("begin_date").compareTo(today) <= 0 && n.getString("end_date").compareTo(today) >= 0) {
				call.addRow(new JSONObject(n.toString()).put("notice_date",
						today.substring(0, 4) + "-" + today.substring(4, 6) + "-" + today.substring(6)));
			}
		}
	}

	/** Keeps the report; answers its number. */
	void opRecord(ServerCall call) throws JSONException {
		JSONArray records = macs(call).getJSONArray("op_records");
		JSONObject record = new JSONObject().put("time", now());
		for (String name : new String[] { "mobile_tel", "account", "op_type", "station", "locus", "client_type", "client_version" }) {
			record.put(name, call.param(name) == null ? "" : call.param(name));
		}
		records.put(record);
		call.addRow(new JSONObject().put("record_no", String.valueOf(records.length())));
	}

	void moneyExchange(ServerCall call) throws JSONException {
		String rate = macs(call).getJSONObject("money_exchange").optString(String.valueOf(call.param("money_type")), null);
		if (rate == null) {
			call.fail("-1", "没有币种" + call.param("money_type") + "的汇率");
			return;
		}
		call.addRow(new JSONObject().put("money_type", call.param("money_type")).put("exchange", rate));
	}

	/** A page of the fund companies, each with the number of its funds. */
	void fundCompanies(ServerCall call) throws JSONException {
		JSONArray companies = macs(call).getJSONArray("fund_companies");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < companies.length(); i++) {
			JSONObject c = companies.getJSONObject(i);
			rows.add(new JSONObject().put("fund_company", c.getString("fund_company")).put("company_name", c.getString("company_name"))
					.put("fund_count", String.valueOf(c.getJSONArray("funds").length())));
		}
		page(call, rows, parseLong(call.param("position_str"), 0), parseLong(call.param("request_num"), rows.size()));
	}

	void fundInCompany(ServerCall call) throws JSONException {
		JSONArray companies = macs(call).getJSONArray("fund_companies");
		for (int i = 0; i < companies.length(); i++) {
			JSONObject c = companies.getJSONObject(i);
			if (c.getString("fund_company").equals(call.param("fund_company"))) {
				JSONArray funds = c.getJSONArray("funds");
				for (int f = 0; f < funds.length(); f++) {
					call.addRow(new JSONObject(funds.getJSONObject(f).toString()));
				}
				return;
			}
		}
		call.fail("-1", "没有基金公司" + call.param("fund_company"));
	}

	// ---- stock news (the info section's articles) ----

	/** A page of the code's news, newest first; only those sent up to end_date when it is a date. */
	void infoIndex(ServerCall call) throws JSONException {
		String endDate = call.param("end_date");
		boolean bounded = endDate != null && endDate.matches("\\d{8}");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : InfoFunctions.articlesAbout(call, Collections.singletonList(call.param("code")))) {
			if (!bounded || a.getString("l_send_date").compareTo(endDate) <= 0) {
				rows.add(new JSONObject().put("serial_no", a.getString("serial_no")).put("vc_title", a.getString("vc_title"))
						.put("l_send_date", a.getString("l_send_date")).put("l_send_time", a.optString("l_send_time")).put("group", a.getString("group"))
						.put("filepath", a.getString("filepath")));
			}
		}
		page(call, rows, parseLong(call.param("position_str"), 0), parseLong(call.param("request_num"), rows.size()));
	}

	/** The text of an article, by serial_no, or else by group and filepath. */
	void infoContent(ServerCall call) throws JSONException {
		JSONArray articles = call.data().getJSONObject("info").getJSONArray("articles");
		for (int i = 0; i < articles.length(); i++) {
			JSONObject a = articles.getJSONObject(i);
			boolean match = call.param("serial_no") != null ? a.getString("serial_no").equals(call.param("serial_no"))
					: a.getString("group").equals(call.param("group")) && a.getString("filepath").equals(call.param("filepath"));
			if (match) {
				call.addRow(new JSONObject().put("serial_no", a.getString("serial_no")).put("content", a.getString("vc_sub_content")));
				return;
			}
		}
	}

	// ---- helpers ----

	/** Adds rows from offset, at most count of them. */
	static void page(ServerCall call, List<JSONObject> rows, long offset, long count) throws JSONException {
		for (long i = Math.max(0, offset); i < rows.size() && i < offset + count; i++) {
			call.addRow(rows.get((int) i));
		}
	}

	static long parseLong(String text, long otherwise) {
		try {
			return text == null || text.trim().length() == 0 ? otherwise : Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The server's time, yyyyMMddHHmmss. */
	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
	}
}
