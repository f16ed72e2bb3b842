// Stand-in for the app's trade server; not its code. Answers the trade requests of the network SDK
// stand-in (com.wellebex.armo.sdk.common.busi.trade.*, busi.margin.*: see each packet for its
// function and fields, and the app's generic TradeQuery requests) from the "trade" section of
// server-data.json, through TradeLedger.
package com.wellebex.armo.server;

import com.wellebex.armo.server.TradeLedger.Refused;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The subsystems are 103 (securities accounts), 112 (margin accounts), 111 (futures accounts)
 * and 104 (fund contracts); a request names its account by fund_account, as the app sends it
 * after the login. A login checks the account (fund account or client id) and password given.
 * Orders of any kind (stock, margin, fund, ETF, futures, third market, quote repurchase, cash
 * product) check the code, the money, the holding or the quota they need, freeze it and are
 * listed by the day's queries under their entrust number until a cancel withdraws them and gives
 * back what they froze; orders stay reported (status 2) and do not fill. Transfers move money
 * between bank and account at once. Queries list what the state holds, with the titles and list
 * columns that the trade list pages read (TradeLedger.table).
 */
class TradeFunctions implements StandInServer.Area {
	/** One trade function over the ledger of its request. */
	interface Step {
		void serve(TradeLedger t) throws Exception;
	}

	private StandInServer server;

	public void register(StandInServer server) {
		this.server = server;
		int[] common = { 103, 112 };
		// logins, passwords, client data
		on(common, 200, this::login);
		on(new int[] { 111 }, 28017, this::login);
		on(common, 201, this::password);
		on(new int[] { 111 }, 28018, this::password);
		on(common, 415, this::clientInfo);
		on(common, 407, this::holders);
		on(new int[] { 111 }, 1500, this::futuresAccounts);
		on(new int[] { 112 }, 28035, this::linkedHolders);
		on(new int[] { 103 }, 207, this::addRights);
		on(common, 262, t -> signAgreement(t, "delist_agreement_status"));
		on(common, 264, t -> signAgreement(t, "risk_agreement_status"));
		on(new int[] { 103 }, 7424, this::riskState);
		on(new int[] { 103 }, 240, this::setRiskLevel);
		on(new int[] { 103 }, 28339, this::questions);
		on(new int[] { 103 }, 28340, this::answerQuestions);
		// stocks
		on(common, 300, this::sellable);
		on(common, 301, this::buyable);
		on(common, 302, this::entrust);
		on(common, 304, this::cancel);
		on(common, 401, this::todayOrders);
		on(common, 402, this::todayDeals);
		on(common, 403, this::positions);
		on(common, 405, this::moneyQuery);
		on(new int[] { 103 }, 406, this::allotNumbers);
		on(new int[] { 103 }, 408, this::bonds);
		on(common, 411, this::historyDeals);
		on(common, 412, this::flows);
		on(common, 308, this::flows);
		on(new int[] { 103 }, 414, this::ballots);
		on(common, 421, this::historyOrders);
		// banks
		on(new int[] { 103, 111, 112 }, 452, this::banks);
		on(common, 500, this::transfer);
		on(new int[] { 111 }, 1011, this::transfer);
		on(common, 502, this::bankBalance);
		on(new int[] { 111 }, 1013, this::bankBalance);
		on(common, 501, this::transfers);
		on(common, 418, this::transfers);
		on(new int[] { 111 }, 1012, this::transfers);
		on(new int[] { 103 }, 9601, this::mixedBanks);
		on(new int[] { 103, 111, 112 }, 9602, this::mixedAccounts);
		on(new int[] { 103 }, 9603, this::allot);
		on(new int[] { 103, 111, 112 }, 9604, this::allots);
		on(new int[] { 103, 111, 112 }, 9605, this::allots);
		registerFunds();
		registerEtfs();
		registerMargin();
		registerFutures();
		registerRepurchase();
		registerThirdMarket();
	}

	/** Registers a step for each of the subsystems given (other areas serve the same ids for theirs). */
	private void on(int[] systems, int function, Step step) {
		for (int system : systems) {
			server.register(system, function, call -> {
				try {
					step.serve(new TradeLedger(call));
				} catch (Refused e) {
					call.fail(e.errorNo, e.getMessage());
				}
			});
		}
	}

	// ---- logins and client data

	private static final String LOGIN_FAILED = "账号或密码错误";

	private void login(TradeLedger t) throws Exception {
		String content = t.param("account_content");
		// input_content names what the content is: 1 a fund account, 6 a client id, 5 a stock account
		String kind = t.param("input_content");
		String[] types = t.call.system == 103 ? new String[] { "1", "3" } : new String[] { TradeLedger.typeOf(t.call.system) };
		JSONObject found = null;
		for (String type : types) {
			for (JSONObject account : TradeLedger.items(t.trade, "accounts")) {
				if (found == null && type.equals(account.optString("account_type")) && content.length() > 0
						&& (!"5".equals(kind) && !"6".equals(kind) && content.equals(account.optString("fund_account"))
								|| !"1".equals(kind) && !"5".equals(kind) && content.equals(account.optString("client_id"))
								|| !"1".equals(kind) && !"6".equals(kind) && t.holder(account, "", content) != null)) {
					found = account;
				}
			}
		}
		if (found == null || !found.optString("password").equals(t.param("password"))) {
			throw new Refused("-61", LOGIN_FAILED);
		}
		String session = "S" + t.nextNo();
		found.put("session_no", session);
		t.call.setToken(session);
		boolean valid = TradeLedger.today().compareTo(found.optString("corp_end_date", "0")) <= 0;
		t.row("fund_account", found.optString("fund_account"), "client_id", found.optString("client_id"),
				"client_name", found.optString("client_name"), "branch_no", found.optString("branch_no"),
				"session_no", session, "user_code", found.optString("client_id"), "user_data", found.optString("fund_account"),
				"alert_info", "", "login_date", TradeLedger.today(), "login_time", TradeLedger.now(),
				"init_date", TradeLedger.today(), "corp_end_date", found.optString("corp_end_date"),
				"corp_risk_level", found.optString("corp_risk_level"),
				"corp_risklevel_name", t.riskLevelName(found.optString("corp_risk_level")),
				// the login's flag as the trade menu reads it: 0 assessed and valid, 1 expired, 2 never assessed
				"valid_flag", found.optString("corp_risk_level").isEmpty() ? "2" : valid ? "0" : "1",
				"asset_type", "3".equals(found.optString("account_type")) ? "1" : "0",
				"client_rights", found.optString("client_rights"), "user_param1", "", "user_param2", "", "user_param3", "");
	}

	/** Password type 1 fund, 2 trade (the login's), 3 communication; the old one must match. */
	private void password(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String type = t.param("password_type");
		String field = "1".equals(type) ? "fund_password" : "3".equals(type) ? "comm_password" : "password";
		String newPassword = t.param("new_password");
		if (!account.optString(field).equals(t.first("password", "old_password"))) {
			throw new Refused("-62", "原密码错误");
		}
		if (newPassword.length() == 0 || (t.param("new_password_check").length() > 0
				&& !newPassword.equals(t.param("new_password_check")))) {
			throw new Refused("-63", "新密码不正确");
		}
		account.put(field, newPassword);
		t.row("password_type", type, "serial_no", t.nextNo());
	}

	private static final String[] CLIENT_FIELDS = { "fund_account", "client_id", "client_name", "branch_no", "id_kind", "id_no",
			"mobiletelephone", "phonecode", "address", "zipcode", "e_mail", "nationality", "province", "city", "section",
			"open_date", "client_status", "client_type", "organ_prop", "corp_risk_level", "session_no" };

	private void clientInfo(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject row = new JSONObject();
		for (String field : CLIENT_FIELDS) {
			row.put(field, account.optString(field));
		}
		row.put("user_data", account.optString("fund_account"));
		row.put("remark", "");
		t.call.addRow(row);
	}

	private static final String HOLDER_SPEC = "*exchange_name:市场,*stock_account:股东账号,*seat_no:席位号,*main_flag_name:主账号,"
			+ "fund_account:资金账号,exchange_type,main_flag,delist_agreement_status,risk_agreement_status,client_id,branch_no";

	static String exchangeName(String exchangeType) {
		switch (exchangeType) {
		case "1":
			return "上海A";
		case "2":
			return "深圳A";
		case "9":
			return "股转系统";
		default:
			return exchangeType;
		}
	}

	private List<JSONObject> holderRows(TradeLedger t, JSONObject account, String exchangeType) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject holder : TradeLedger.items(account, "holders")) {
			if (exchangeType.length() == 0 || exchangeType.equals(holder.optString("exchange_type"))) {
				JSONObject row = new JSONObject(holder.toString());
				row.put("exchange_name", exchangeName(holder.optString("exchange_type")));
				row.put("main_flag_name", "1".equals(holder.optString("main_flag")) ? "是" : "否");
				row.put("fund_account", account.optString("fund_account"));
				row.put("client_id", account.optString("client_id"));
				row.put("branch_no", account.optString("branch_no"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** The stock holder accounts, of one market when the request names it or a code of it. */
	private void holders(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String exchangeType = t.param("exchange_type");
		JSONObject security = t.security(t.param("stock_code"));
		if (exchangeType.length() == 0 && security != null) {
			exchangeType = security.optString("exchange_type");
		}
		t.table(HOLDER_SPEC, holderRows(t, account, exchangeType));
	}

	/** The holder accounts of the securities account that goes with the margin account. */
	private void linkedHolders(TradeLedger t) throws Exception {
		JSONObject margin = t.account();
		JSONObject linked = t.account("1", margin.optString("linked_fund_account"));
		if (linked == null) {
			throw new Refused("-21", "没有对应的普通资金账号");
		}
		List<JSONObject> rows = holderRows(t, linked, t.param("exchange_type"));
		String stockAccount = t.param("stock_account");
		rows.removeIf(row -> stockAccount.length() > 0 && !stockAccount.equals(row.optString("stock_account")));
		t.table(HOLDER_SPEC, rows);
	}

	private void futuresAccounts(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject item : TradeLedger.items(account, "futures_accounts")) {
			rows.add(new JSONObject(item.toString()).put("fund_account", account.optString("fund_account")));
		}
		t.table("*futu_exch_type:交易所,*futures_account:交易编码,*seat_no:席位号,fund_account:资金账号", rows);
	}

	private void addRights(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		StringBuilder rights = new StringBuilder(account.optString("client_rights"));
		for (char right : t.param("client_rights").toCharArray()) {
			if (rights.indexOf(String.valueOf(right)) < 0) {
				rights.append(right);
			}
		}
		account.put("client_rights", rights.toString());
		t.row("client_rights", rights.toString(), "serial_no", t.nextNo());
	}

	/** batch_info is "exchange type,stock account"; the agreement of that holder account is signed. */
	private void signAgreement(TradeLedger t, String field) throws Exception {
		JSONObject account = t.account();
		String[] batch = t.param("batch_info").split(",");
		JSONObject holder = batch.length < 2 ? null : t.holder(account, batch[0].trim(), batch[1].trim());
		if (holder == null) {
			throw new Refused("-53", "股东账号不存在");
		}
		holder.put(field, "Y");
		t.row("exchange_type", holder.optString("exchange_type"), "stock_account", holder.optString("stock_account"),
				"error_code", "0", "error_result", "签署成功");
	}

	/** The client's risk assessment: level, name, whether it is still valid and until when. */
	private void riskState(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String level = account.optString("client_risklevel", account.optString("corp_risk_level"));
		boolean valid = TradeLedger.today().compareTo(account.optString("corp_end_date", "0")) <= 0;
		t.row("valid_date", account.optString("corp_end_date"), "client_risklevel", level,
				"client_risklevel_name", t.riskLevelName(level), "valid_flag", valid ? "1" : "0", "op_status", "1",
				"corp_risk_level", account.optString("corp_risk_level"));
	}

	private void setRiskLevel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String level = t.param("corp_risk_level");
		if (t.riskLevelName(level).length() == 0) {
			throw new Refused("-64", "风险等级不正确");
		}
		account.put("corp_risk_level", level);
		t.row("corp_risk_level", level, "corp_risklevel_name", t.riskLevelName(level));
	}

	/** The questions of the suitability assessment, a row for each choice. */
	private void questions(TradeLedger t) throws Exception {
		t.account();
		for (JSONObject question : TradeLedger.items(t.trade, "questions")) {
			for (int i = 0; i < question.getJSONArray("choices").length(); i++) {
				org.json.JSONArray choice = question.getJSONArray("choices").getJSONArray(i);
				t.row("question_no", question.optString("question_no"), "question_kind", question.optString("question_kind"),
						"question_text", question.optString("question_text"), "question_choice", choice.getString(0),
						"choice_text", choice.getString(1), "choice_score", choice.getString(2));
			}
		}
	}

	/**
	 * The score of answers ("...;"-separated, each a comma list with the question number and the
	 * choice at the given places) against the questions' own scores.
	 */
	private BigDecimal score(TradeLedger t, String answers, int questionAt, int choiceAt) throws Exception {
		BigDecimal total = BigDecimal.ZERO;
		for (String answer : answers.split(";")) {
			String[] parts = answer.split(",");
			if (parts.length <= Math.max(questionAt, choiceAt)) {
				continue;
			}
			JSONObject question = TradeLedger.find(t.trade, "questions", "question_no", parts[questionAt].trim());
			if (question == null) {
				throw new Refused("-65", "题目" + parts[questionAt] + "不存在");
			}
			for (int i = 0; i < question.getJSONArray("choices").length(); i++) {
				org.json.JSONArray choice = question.getJSONArray("choices").getJSONArray(i);
				if (choice.getString(0).equals(parts[choiceAt].trim())) {
					total = total.add(TradeLedger.number(choice.getString(2)));
				}
			}
		}
		return total;
	}

	private void answerQuestions(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		BigDecimal total = score(t, t.param("batch_entrust_info"), 0, 1);
		JSONObject level = t.riskLevel(total);
		Calendar end = TradeLedger.calendar();
		end.add(Calendar.YEAR, 2);
		account.put("corp_risk_level", level.optString("level"));
		account.put("corp_end_date", TradeLedger.date(end));
		t.row("total_score", TradeLedger.count(total), "corp_risk_level", level.optString("level"),
				"invest_advice", level.optString("advice"), "corp_end_date", TradeLedger.date(end));
	}

	// ---- stock trading (securities accounts, and margin accounts for their own holdings)

	/** Kinds of orders that the stock entrust and deal queries list. */
	private static final String[] EXCHANGE_KINDS = { "stock", "etf", "third", "credit" };

	static BigDecimal unit(JSONObject security) {
		BigDecimal unit = TradeLedger.number(security.optString("buy_unit"));
		return unit.signum() > 0 ? unit : BigDecimal.valueOf(100);
	}

	/** The security of the request, checked against the exchange type when one is given. */
	private JSONObject requestedSecurity(TradeLedger t) throws Exception {
		JSONObject security = t.security(t.param("stock_code"), "证券");
		String exchangeType = t.param("exchange_type");
		if (exchangeType.length() > 0 && !exchangeType.equals(security.optString("exchange_type"))) {
			throw new Refused("-52", "证券代码" + security.optString("stock_code") + "不属于该市场");
		}
		return security;
	}

	/** The holder account of the request (or the account's first one of the code's market). */
	private JSONObject requestedHolder(TradeLedger t, JSONObject account, JSONObject security) throws Exception {
		JSONObject holder = t.holder(account, security.optString("exchange_type"), t.param("stock_account"));
		if (holder == null) {
			throw new Refused("-53", "没有该市场的股东账号");
		}
		return holder;
	}

	/**
	 * The price of an order: a limit price (property 0, empty or N, 4 a repurchase's rate, every third-market
	 * property) must be above zero and, when the quote has the code, within a tenth of the
	 * previous close; other properties trade at the last price.
	 */
	private BigDecimal orderPrice(TradeLedger t, JSONObject security) throws Exception {
		String prop = t.param("entrust_prop");
		// "N" (an ETF subscription entrust) takes no price: it is priced at the ETF's
		boolean limit = prop.length() == 0 || "0".equals(prop) || "4".equals(prop)
				|| "9".equals(security.optString("exchange_type"));
		if (!limit) {
			return t.price(security);
		}
		BigDecimal price = TradeLedger.number(t.param("entrust_price"));
		if (price.signum() <= 0) {
			throw new Refused("-54", "委托价格不正确");
		}
		BigDecimal prev = t.prevClose(security.optString("stock_code"));
		if (prev != null && price.subtract(prev).abs().compareTo(prev.movePointLeft(1).add(new BigDecimal("0.005"))) > 0) {
			throw new Refused("-54", "委托价格超出涨跌幅限制");
		}
		return price;
	}

	/** Whole shares of the request's entrust_amount. */
	private static BigDecimal wholeAmount(TradeLedger t) throws Refused {
		BigDecimal amount = t.positive("entrust_amount", "委托数量");
		if (amount.stripTrailingZeros().scale() > 0) {
			throw new Refused("-50", "委托数量不正确");
		}
		return amount;
	}

	private void sellable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		BigDecimal enable;
		if ("R".equals(security.optString("stock_type"))) {
			BigDecimal face = TradeLedger.number(security.optString("face_value", "100"));
			BigDecimal money = TradeLedger.number(t.money(account, "0").optString("enable_balance"));
			enable = money.divide(face.multiply(unit(security)), 0, RoundingMode.DOWN).multiply(unit(security));
		} else {
			JSONObject position = t.position(account, security.optString("stock_code"), t.param("stock_account"));
			enable = position == null ? BigDecimal.ZERO : TradeLedger.number(position.optString("enable_amount"));
		}
		t.row("stock_code", security.optString("stock_code"), "stock_name", security.optString("stock_name"),
				"exchange_type", security.optString("exchange_type"), "enable_amount", TradeLedger.count(enable));
	}

	/** How many shares the account's free money buys at the price, with the code's warnings. */
	private void buyable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		boolean creation = etfAtNominalPrice(t, security);
		BigDecimal price = creation ? t.price(security) : orderPrice(t, security);
		BigDecimal money = TradeLedger.number(t.money(account, "0").optString("enable_balance"));
		BigDecimal unit = creation ? TradeLedger.number(security.optString("creation_unit")) : unit(security);
		BigDecimal enable = money.divide(price.multiply(unit), 0, RoundingMode.DOWN).multiply(unit);
		t.row("stock_code", security.optString("stock_code"), "stock_name", security.optString("stock_name"),
				"exchange_type", security.optString("exchange_type"), "enable_amount", TradeLedger.count(enable),
				"stock_plate", security.optString("stock_plate"), "delist_date", security.optString("delist_date"),
				"residual_days", security.optString("residual_days"), "warning_info", security.optString("warning_info"),
				"elig_riskmatch_flag", "1");
	}

	/**
	 * An order on the exchange: a buy holds its cost in money (a repurchase sell, which lends money,
	 * too), a sell holds the shares.
	 */
	private JSONObject placeOrder(TradeLedger t, JSONObject account, String kind) throws Exception {
		JSONObject security = requestedSecurity(t);
		JSONObject holder = requestedHolder(t, account, security);
		String bs = t.param("entrust_bs");
		if ("P".equals(t.param("entrust_prop")) && bs.length() == 0) {
			// a warrant exercise (property P) gives up the warrants held, as a sell does
			bs = "2";
		}
		if (!"1".equals(bs) && !"2".equals(bs)) {
			throw new Refused("-50", "买卖方向不正确");
		}
		BigDecimal amount = wholeAmount(t);
		BigDecimal price = orderPrice(t, security);
		boolean repo = "R".equals(security.optString("stock_type"));
		if (("1".equals(bs) || repo) && amount.remainder(unit(security)).signum() != 0) {
			throw new Refused("-50", "委托数量须为" + TradeLedger.count(unit(security)) + "的整数倍");
		}
		JSONObject order = t.order(account, kind);
		order.put("exchange_type", security.optString("exchange_type")).put("stock_account",
				holder.optString("stock_account"))
				.put("stock_code", security.optString("stock_code")).put("entrust_bs", bs)
				.put("entrust_prop", t.param("entrust_prop").length() == 0 ? "0" : t.param("entrust_prop"))
				.put("entrust_price", price.toPlainString()).put("entrust_amount", TradeLedger.count(amount))
				.put("seat_no", holder.optString("seat_no"));
		try {
			if (repo && "2".equals(bs)) {
				t.freezeMoney(account, order, amount.multiply(TradeLedger.number(security.optString("face_value", "100"))));
			} else if ("1".equals(bs) && !repo) {
				t.freezeMoney(account, order, amount.multiply(price));
			} else if ("2".equals(bs)) {
				t.freeze(order, t.position(account, security.optString("stock_code"), holder.optString("stock_account")),
						amount);
			}
		} catch (Refused e) {
			TradeLedger.remove(account, "orders", order);
			throw e;
		}
		return order;
	}

	/**
	 * The ETF purchase and redemption page asks and orders an ETF at the nominal price 1 with no
	 * property: a creation or redemption in creation units at the ETF's own price.
	 */
	private static boolean etfAtNominalPrice(TradeLedger t, JSONObject security) {
		return "T".equals(security.optString("stock_type")) && "1".equals(t.param("entrust_price"))
				&& t.param("entrust_prop").length() == 0;
	}

	private void entrust(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		if (etfAtNominalPrice(t, requestedSecurity(t))) {
			etfOrder(t, "1", "2".equals(t.param("entrust_bs")) ? "赎回" : "申购");
			return;
		}
		JSONObject order = placeOrder(t, account, "stock");
		t.row("entrust_no", order.optString("entrust_no"), "serial_no", order.optString("entrust_no"));
	}

	private void cancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject order = t.orderOf(account, t.param("entrust_no"));
		t.withdraw(account, order);
		t.row("entrust_no", order.optString("entrust_no"), "stock_code", order.optString("stock_code"));
	}

	static final String ORDER_SPEC = "*stock_name:证券名称,*stock_code:证券代码,*entrust_price:委托价格,*entrust_amount:委托数量,"
			+ "*entrust_bs_name:买卖方向,*entrust_status_name:委托状态,entrust_no:委托编号,entrust_date:委托日期,"
			+ "entrust_time:委托时间,business_amount:成交数量,business_price:成交价格,stock_account:股东账号,"
			+ "exchange_type,entrust_bs,entrust_prop,entrust_status,cancel_flag,bs_name,seat_no,init_date,status_name";

	static final String DEAL_SPEC = "*stock_name:证券名称,*stock_code:证券代码,*business_price:成交价格,*business_amount:成交数量,"
			+ "*entrust_bs_name:买卖方向,*business_balance:成交金额,entrust_no:委托编号,entrust_date:成交日期,"
			+ "entrust_time:成交时间,stock_account:股东账号,exchange_type,entrust_bs,bs_name,init_date,date";

	private List<JSONObject> orderRows(TradeLedger t, List<JSONObject> orders, boolean deals) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String code = t.param("stock_code");
		boolean cancelable = "1".equals(t.param("action_in"));
		for (JSONObject order : orders) {
			JSONObject row = t.shown(order);
			if ((code.length() == 0 || code.equals(order.optString("stock_code")))
					&& (!cancelable || "1".equals(row.optString("cancel_flag")))
					&& (!deals || TradeLedger.number(order.optString("business_amount")).signum() > 0)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private void todayOrders(TradeLedger t) throws Exception {
		t.table(ORDER_SPEC, orderRows(t, t.orders(t.account(), true, EXCHANGE_KINDS), false));
	}

	private void historyOrders(TradeLedger t) throws Exception {
		t.table(ORDER_SPEC, orderRows(t, t.orders(t.account(), false, EXCHANGE_KINDS), false));
	}

	private void todayDeals(TradeLedger t) throws Exception {
		t.table(DEAL_SPEC, orderRows(t, t.orders(t.account(), true, EXCHANGE_KINDS), true));
	}

	private void historyDeals(TradeLedger t) throws Exception {
		t.table(DEAL_SPEC, orderRows(t, t.orders(t.account(), false, EXCHANGE_KINDS), true));
	}

	static final String POSITION_SPEC = "*stock_name:证券名称,*stock_code:证券代码,*current_amount:当前数量,*enable_amount:可用数量,"
			+ "*last_price:最新价,*income_balance:浮动盈亏,cost_price:成本价,market_value:市值,stock_account:股东账号,"
			+ "exchange_type,seat_no,hold_profit";

	/** A position row: its value at the last price and its gain over the cost. */
	private JSONObject positionRow(TradeLedger t, JSONObject account, JSONObject position) throws JSONException {
		JSONObject security = t.security(position.optString("stock_code"));
		BigDecimal last = security == null ? TradeLedger.number(position.optString("cost_price")) : t.price(security);
		BigDecimal current = TradeLedger.number(position.optString("current_amount"));
		BigDecimal income = last.subtract(TradeLedger.number(position.optString("cost_price"))).multiply(current);
		JSONObject holder = t.holder(account, position.optString("exchange_type"), position.optString("stock_account"));
		return new JSONObject(position.toString()).put("stock_name",
				security == null ? "" : security.optString("stock_name"))
				.put("last_price", last.toPlainString()).put("market_value", TradeLedger.money(last.multiply(current)))
				.put("income_balance", TradeLedger.money(income)).put("hold_profit", TradeLedger.money(income))
				.put("seat_no", holder == null ? "" : holder.optString("seat_no"));
	}

	private List<JSONObject> positionRows(TradeLedger t, JSONObject account) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String code = t.param("stock_code");
		String stockAccount = t.param("stock_account");
		for (JSONObject position : TradeLedger.items(account, "positions")) {
			if ((code.length() == 0 || code.equals(position.optString("stock_code")))
					&& (stockAccount.length() == 0 || stockAccount.equals(position.optString("stock_account")))
					&& TradeLedger.number(position.optString("current_amount")).signum() > 0) {
				rows.add(positionRow(t, account, position));
			}
		}
		return rows;
	}

	private void positions(TradeLedger t) throws Exception {
		t.table(POSITION_SPEC, positionRows(t, t.account()));
	}

	private void bonds(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = positionRows(t, account);
		rows.removeIf(row -> {
			try {
				JSONObject security = t.security(row.optString("stock_code"));
				return security == null || !"B".equals(security.optString("stock_type"));
			} catch (JSONException e) {
				return true;
			}
		});
		t.table(POSITION_SPEC, rows);
	}

	static String moneyName(String moneyType) {
		return "1".equals(moneyType) ? "美元" : "2".equals(moneyType) ? "港币" : "人民币";
	}

	/** The money of each currency with the value of the holdings. */
	private void moneyQuery(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		BigDecimal marketValue = BigDecimal.ZERO;
		BigDecimal income = BigDecimal.ZERO;
		for (JSONObject position : TradeLedger.items(account, "positions")) {
			JSONObject row = positionRow(t, account, position);
			marketValue = marketValue.add(TradeLedger.number(row.optString("market_value")));
			income = income.add(TradeLedger.number(row.optString("income_balance")));
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String moneyType = t.param("money_type");
		for (JSONObject money : TradeLedger.items(account, "money")) {
			if (moneyType.length() == 0 || moneyType.equals(money.optString("money_type"))) {
				BigDecimal current = TradeLedger.number(money.optString("current_balance"));
				BigDecimal enable = TradeLedger.number(money.optString("enable_balance"));
				boolean home = "0".equals(money.optString("money_type"));
				rows.add(new JSONObject(money.toString()).put("money_name", moneyName(money.optString("money_type")))
						.put("fetch_balance", TradeLedger.money(enable)).put("frozen_balance",
						TradeLedger.money(current.subtract(enable)))
						.put("market_value", TradeLedger.money(home ? marketValue : BigDecimal.ZERO))
						.put("asset_balance", TradeLedger.money(current.add(home ? marketValue : BigDecimal.ZERO)))
						.put("income_balance", TradeLedger.money(home ? income : BigDecimal.ZERO)));
			}
		}
		t.table("*money_name:币种,*current_balance:资金余额,*enable_balance:可用资金,*fetch_balance:可取资金,*market_value:证券市值,"
				+ "*asset_balance:总资产,frozen_balance:冻结资金,income_balance:浮动盈亏,money_type", rows);
	}

	/** Entries of an account list in the request's dates, with their date and the code's name. */
	private List<JSONObject> dated(TradeLedger t, JSONObject owner, String key) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject entry : TradeLedger.items(owner, key)) {
			if (t.inRange(entry)) {
				String date = TradeLedger.dateOf(entry);
				JSONObject row = new JSONObject(entry.toString()).put("init_date", date).put("date", date).put("business_date", date);
				if (entry.has("stock_code") && !entry.has("stock_name")) {
					row.put("stock_name", t.name(entry.optString("stock_code")));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private void flows(TradeLedger t) throws Exception {
		t.table("*init_date:日期,*business_name:业务名称,*occur_balance:发生金额,*post_balance:资金余额,*stock_name:证券名称,"
				+ "*serial_no:流水号,stock_code:证券代码,money_type,date,business_date", dated(t, t.account(), "flows"));
	}

	private void allotNumbers(TradeLedger t) throws Exception {
		t.table("*stock_name:证券名称,*stock_code:证券代码,*begin_no:起始配号,*amount:配号数量,*init_date:配号日期,date",
				dated(t, t.account(), "allot_numbers"));
	}

	private void ballots(TradeLedger t) throws Exception {
		t.table("*stock_name:证券名称,*stock_code:证券代码,*business_amount:中签数量,*business_price:中签价格,*init_date:中签日期,date",
				dated(t, t.account(), "ballots"));
	}

	/** Adds an entry to the account's money flow with the balance after it. */
	private void flow(TradeLedger t, JSONObject account, String serialNo, String business, BigDecimal value,
			String moneyType)
			throws JSONException {
		TradeLedger.array(account, "flows").put(new JSONObject().put("serial_no", serialNo).put("entrust_date",
				TradeLedger.today())
				.put("business_name", business).put("occur_balance", TradeLedger.money(value))
				.put("money_type", moneyType.length() == 0 ? "0" : moneyType)
				.put("post_balance", t.money(account, moneyType).optString("current_balance")));
	}

	// ---- banks

	private void banks(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject bank : TradeLedger.items(account, "banks")) {
			if ((t.param("bank_no").length() == 0 || t.param("bank_no").equals(bank.optString("bank_no")))
					&& (t.param("money_type").length() == 0 || t.param("money_type").equals(bank.optString("money_type")))) {
				JSONObject row = new JSONObject(bank.toString()).put("fund_account", account.optString("fund_account"))
						.put("showpassword", bank.optString("bank_password_require")).put("money_name",
						moneyName(bank.optString("money_type")));
				row.remove("bank_password");
				row.remove("bank_balance");
				rows.add(row);
			}
		}
		t.table("*bank_name:银行名称,*bank_account:银行账号,*money_name:币种,bank_no,money_type,fund_account,"
				+ "bank_password_require,showpassword,main_flag", rows);
	}

	/** The bank of the request, with the passwords the request gives checked. */
	private JSONObject checkedBank(TradeLedger t, JSONObject account) throws Exception {
		JSONObject bank = TradeLedger.find(account, "banks", "bank_no", t.param("bank_no"));
		if (bank == null) {
			throw new Refused("-81", "银行" + t.param("bank_no") + "未签约");
		}
		if (t.param("bank_password").length() > 0 && !t.param("bank_password").equals(bank.optString("bank_password"))) {
			throw new Refused("-82", "银行密码错误");
		}
		if (t.param("fund_password").length() > 0 && !t.param("fund_password").equals(account.optString("fund_password"))) {
			throw new Refused("-83", "资金密码错误");
		}
		return bank;
	}

	/** transfer_direction 1 moves money from the bank into the account, 2 back to the bank. */
	private void transfer(TradeLedger t) throws Exception {
		JSONObject account = subOwner(t);
		// a multi-bank transfer names the sub account of its bank: the money moves there
		JSONObject sub = account == null ? null : TradeLedger.find(account, "sub_accounts", "fund_account", t.param("fund_account"));
		account = account == null ? t.account() : account;
		JSONObject bank = checkedBank(t, account);
		BigDecimal value = t.positive("occur_balance", "转账金额");
		String moneyType = bank.optString("money_type");
		boolean in = "1".equals(t.param("transfer_direction"));
		if (in) {
			if (TradeLedger.number(bank.optString("bank_balance")).compareTo(value) < 0) {
				throw new Refused("-84", "银行余额不足");
			}
			TradeLedger.add(bank, "bank_balance", value.negate(), true);
			if (sub == null) {
				t.receive(account, moneyType, value, true);
			} else {
				TradeLedger.add(sub, "enable_balance", value, true);
				TradeLedger.add(sub, "current_balance", value, true);
			}
		} else {
			if (sub == null) {
				t.spend(account, moneyType, value, true);
			} else if (TradeLedger.number(sub.optString("enable_balance")).compareTo(value) < 0) {
				throw new Refused("-55", "可用资金不足");
			} else {
				TradeLedger.add(sub, "enable_balance", value.negate(), true);
				TradeLedger.add(sub, "current_balance", value.negate(), true);
			}
			TradeLedger.add(bank, "bank_balance", value, true);
		}
		String no = t.nextNo();
		TradeLedger.array(account, "transfers").put(new JSONObject().put("serial_no", no).put("entrust_no", no)
				.put("entrust_date", TradeLedger.today()).put("entrust_time", TradeLedger.now()).put("bank_no",
				bank.optString("bank_no"))
				.put("transfer_direction", in ? "1" : "2").put("occur_balance", TradeLedger.money(value)).put("money_type",
				moneyType)
				.put("entrust_status", "2"));
		flow(t, account, no, in ? "银行转存" : "银行转取", in ? value : value.negate(), moneyType);
		t.row("entrust_no", no, "serial_no", no);
	}

	/** The account of the client (client_id) that holds the sub account the request names, else null. */
	private JSONObject subOwner(TradeLedger t) throws Exception {
		for (JSONObject account : TradeLedger.items(t.trade, "accounts")) {
			if (account.optString("client_id").equals(t.param("client_id"))
					&& TradeLedger.find(account, "sub_accounts", "fund_account", t.param("fund_account")) != null) {
				return account;
			}
		}
		return null;
	}

	/** The bank's balance, answered at once in occur_balance. */
	private void bankBalance(TradeLedger t) throws Exception {
		JSONObject account = subOwner(t) == null ? t.account() : subOwner(t);
		JSONObject bank = checkedBank(t, account);
		t.row("serial_no", t.nextNo(), "bank_no", bank.optString("bank_no"), "money_type", bank.optString("money_type"),
				"occur_balance", bank.optString("bank_balance"));
	}

	/** Bank transfers of the dates asked, or of one serial number. */
	private void transfers(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject entry : dated(t, account, "transfers")) {
			if (t.param("serial_no").length() == 0 || t.param("serial_no").equals(entry.optString("serial_no"))) {
				JSONObject bank = TradeLedger.find(account, "banks", "bank_no", entry.optString("bank_no"));
				entry.put("bank_name", bank == null ? "" : bank.optString("bank_name")).put("fund_account",
						account.optString("fund_account"))
						.put("business_name", "1".equals(entry.optString("transfer_direction")) ? "银行转证券" : "证券转银行")
						.put("entrust_bs", entry.optString("transfer_direction")).put("status_name", "成功")
						.put("money_name", moneyName(entry.optString("money_type")));
				rows.add(entry);
			}
		}
		t.table("*init_date:日期,*business_name:业务名称,*bank_name:银行名称,*occur_balance:转账金额,*status_name:状态,"
				+ "*serial_no:流水号,entrust_time:时间,money_name:币种,entrust_no,entrust_status,fund_account,money_type,entrust_bs",
				rows);
	}

	// ---- one client's several fund accounts, each with its bank

	/** The client's main account and its sub accounts, as rows of fund account and money. */
	private List<JSONObject> mixedAccountRows(TradeLedger t, JSONObject account) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONObject money = t.money(account, "0");
		JSONObject mainBank = TradeLedger.find(account, "banks", "main_flag", "1");
		rows.add(new JSONObject().put("fund_account", account.optString("fund_account")).put("main_flag", "1")
				.put("bank_no", mainBank == null ? "" : mainBank.optString("bank_no"))
				.put("bank_name", mainBank == null ? "" : mainBank.optString("bank_name"))
				.put("current_balance", money.optString("current_balance")).put("enable_balance",
				money.optString("enable_balance"))
				.put("money_type", "0"));
		for (JSONObject sub : TradeLedger.items(account, "sub_accounts")) {
			rows.add(new JSONObject(sub.toString()));
		}
		for (JSONObject row : rows) {
			row.put("main_flag_name", "1".equals(row.optString("main_flag")) ? "主资金账号" : "辅资金账号")
					.put("enable_trans_balance", row.optString("enable_balance")).put("collect_balance",
					row.optString("enable_balance"))
					.put("money_name", moneyName(row.optString("money_type")));
		}
		return rows;
	}

	private void mixedBanks(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject bank : TradeLedger.items(account, "banks")) {
			JSONObject sub = TradeLedger.find(account, "sub_accounts", "bank_no", bank.optString("bank_no"));
			JSONObject row = new JSONObject(bank.toString()).put("fund_account",
					sub == null ? account.optString("fund_account")
					: sub.optString("fund_account")).put("showpassword", bank.optString("bank_password_require"));
			row.remove("bank_password");
			row.remove("bank_balance");
			rows.add(row);
		}
		t.table("*bank_name:银行名称,*bank_account:银行账号,*fund_account:资金账号,bank_no,money_type,main_flag,"
				+ "bank_password_require,showpassword", rows);
	}

	private void mixedAccounts(TradeLedger t) throws Exception {
		t.table("*fund_account:资金账号,*main_flag_name:账号类别,*bank_name:银行名称,*current_balance:资金余额,"
				+ "*enable_balance:可用资金,*money_name:币种,enable_trans_balance:可划转资金,collect_balance,main_flag,money_type,bank_no",
				mixedAccountRows(t, t.account()));
	}

	/** The money of the main account or of a sub account of it. */
	private JSONObject mixedMoney(TradeLedger t, JSONObject account, String fundAccount) throws Exception {
		if (fundAccount.equals(account.optString("fund_account"))) {
			return t.money(account, "0");
		}
		JSONObject sub = TradeLedger.find(account, "sub_accounts", "fund_account", fundAccount);
		if (sub == null) {
			throw new Refused("-21", "资金账号" + fundAccount + "不存在");
		}
		return sub;
	}

	/** Moves money between two fund accounts of the client. */
	private void allot(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject out = mixedMoney(t, account, t.param("fund_account_out"));
		JSONObject in = mixedMoney(t, account, t.param("fund_account_in"));
		BigDecimal value = t.positive("occur_balance", "划转金额");
		if (out == in) {
			throw new Refused("-85", "转出与转入账号相同");
		}
		if (TradeLedger.number(out.optString("enable_balance")).compareTo(value) < 0) {
			throw new Refused("-55", "可用资金不足");
		}
		TradeLedger.add(out, "enable_balance", value.negate(), true);
		TradeLedger.add(out, "current_balance", value.negate(), true);
		TradeLedger.add(in, "enable_balance", value, true);
		TradeLedger.add(in, "current_balance", value, true);
		String no = t.nextNo();
		TradeLedger.array(account, "allots").put(new JSONObject().put("serial_no", no).put("entrust_date",
				TradeLedger.today())
				.put("entrust_time", TradeLedger.now()).put("fund_account_out", t.param("fund_account_out"))
				.put("fund_account_in", t.param("fund_account_in")).put("occur_balance", TradeLedger.money(value))
				.put("money_type", t.param("money_type")));
		t.row("serial_no", no);
	}

	/** Money moved between the client's fund accounts: today's (9604) or of the dates asked. */
	private void allots(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = dated(t, account, "allots");
		if (t.call.function == 9604) {
			rows.removeIf(row -> !TradeLedger.today().equals(row.optString("init_date")));
		}
		t.table("*init_date:日期,*entrust_time:时间,*fund_account_out:转出账号,*fund_account_in:转入账号,*occur_balance:划转金额,"
				+ "*serial_no:流水号,money_type", rows);
	}

	// ---- open-end funds, cash products, fund contracts

	private void registerFunds() {
		int[] s = { 103 };
		on(s, 7413, this::fundInfo);
		on(s, 7417, this::fundCompanies);
		on(s, 7414, this::fundAccounts);
		on(s, 7418, this::openFundAccount);
		on(s, 7421, this::openFundAccount);
		on(s, 7411, this::fundShares);
		on(s, 7401, t -> fundBuy(t, "1", "认购"));
		on(s, 7402, t -> fundBuy(t, "0", "申购"));
		on(s, 7403, this::fundRedeem);
		on(s, 7404, this::fundCancel);
		on(s, 7405, this::fundConvert);
		on(s, 7406, this::fundDividend);
		on(s, 7410, this::fundOrders);
		on(s, 7450, this::fundOrders);
		on(s, 7452, this::fundDeals);
		on(s, 7423, this::fundTradeRisk);
		on(s, 7425, this::fundRiskLevel);
		on(s, 28308, this::fundQuestions);
		on(s, 28307, this::fundAnswers);
		on(s, 7437, this::signContract);
		on(s, 7439, this::contracts);
		on(s, 7453, this::contracts);
		on(new int[] { 104 }, 653, this::contractFunds);
		on(s, 7470, this::cashProducts);
		on(s, 7475, this::cashRegister);
		on(s, 7471, this::cashEdit);
		on(s, 7476, this::cashCancel);
		on(s, 7472, this::cashRedeemable);
		on(s, 7473, this::fundRedeem);
		on(s, 28503, this::cashKeep);
		on(s, 28504, this::cashKept);
		on(s, 513, this::reserves);
		on(s, 28413, this::reserveDates);
		on(s, 28412, this::reserveRegister);
		on(s, 511, this::reserveEdit);
		on(s, 512, this::reserveCancel);
		on(s, 28414, this::cashProfits);
		on(s, 7610, this::splittable);
		on(s, 7604, t -> splitOrMerge(t, true));
		on(s, 7603, t -> splitOrMerge(t, false));
	}

	static final String FUND_SPEC = "*fund_name:基金名称,*fund_code:基金代码,*nav:基金净值,*fund_status_name:基金状态,*company_name:基金公司,"
			+ "*fund_risklevel_name:风险等级,fund_company:公司代码,charge_type:收费方式,person_invest:个人首次最低,"
			+ "mach_invest:机构首次最低,min_share:最低份额,fund_status,fund_risklevel,ofund_type";

	private JSONObject fundRow(TradeLedger t, JSONObject fund) throws JSONException {
		return new JSONObject(fund.toString()).put("company_name", t.companyName(fund.optString("fund_company")))
				.put("fund_status_name", "1".equals(fund.optString("fund_status")) ? "发行" : "正常")
				.put("fund_risklevel_name", t.riskLevelName(fund.optString("fund_risklevel")));
	}

	private void fundInfo(TradeLedger t) throws Exception {
		if ("01".equals(t.call.subFunction)) {
			// the cash product's earning rates (sub function 01): income per 10000 shares, 7-day yield
			List<JSONObject> rates = new ArrayList<JSONObject>();
			for (JSONObject fund : TradeLedger.items(t.trade, "funds")) {
				if (fund.has("income_unit") && (t.param("ofund_type").length() == 0
						|| t.param("ofund_type").equals(fund.optString("ofund_type")))) {
					rates.add(new JSONObject(fund.toString()).put("income_balance", fund.optString("income_unit"))
							.put("init_date", TradeLedger.today()));
				}
			}
			t.table("*fund_name:产品名称,*fund_code:产品代码,*income_balance:万份收益,*year_rate:七日年化收益率(%),*nav:净值,"
					+ "*init_date:日期", rates);
			return;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject fund : TradeLedger.items(t.trade, "funds")) {
			if ((t.param("fund_code").length() == 0 || t.param("fund_code").equals(fund.optString("fund_code")))
					&& (t.param("fund_company").length() == 0 || t.param("fund_company")
							.equals(fund.optString("fund_company")))
					&& (t.param("ofund_type").length() == 0 || t.param("ofund_type").equals(fund.optString("ofund_type")))) {
				rows.add(fundRow(t, fund));
			}
		}
		t.table(FUND_SPEC, rows);
	}

	private void fundCompanies(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject company : TradeLedger.items(t.trade, "fund_companies")) {
			boolean open = TradeLedger.find(account, "fund_accounts", "fund_company",
					company.optString("fund_company")) != null;
			rows.add(new JSONObject(company.toString()).put("open_flag", open ? "1" : "0").put("open_name",
					open ? "已开户" : "未开户"));
		}
		t.table("*company_name:基金公司,*fund_company:公司代码,*open_name:开户状态,exchange_name:登记机构,open_flag", rows);
	}

	private void fundAccounts(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject sh = t.holder(account, "1", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject item : TradeLedger.items(account, "fund_accounts")) {
			rows.add(new JSONObject(item.toString()).put("company_name", t.companyName(item.optString("fund_company")))
					.put("stock_account", sh == null ? "" : sh.optString("stock_account")));
		}
		t.table("*company_name:基金公司,*trans_account:基金账号,*open_date:开户日期,fund_company:公司代码,stock_account", rows);
	}

	private void openFundAccount(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String company = t.param("fund_company");
		if (TradeLedger.find(t.trade, "fund_companies", "fund_company", company) == null) {
			throw new Refused("-71", "基金公司" + company + "不存在");
		}
		if (TradeLedger.find(account, "fund_accounts", "fund_company", company) != null) {
			throw new Refused("-72", "已开立该公司基金账户");
		}
		String transAccount = company + account.optString("fund_account");
		TradeLedger.array(account, "fund_accounts").put(new JSONObject().put("fund_company", company)
				.put("trans_account", transAccount).put("open_date", TradeLedger.today()));
		t.row("fund_company", company, "trans_account", transAccount, "serial_no", t.nextNo());
	}

	private void fundShares(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject sh = t.holder(account, "1", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject share : TradeLedger.items(account, "fund_shares")) {
			if ((t.param("fund_code").length() == 0 || t.param("fund_code").equals(share.optString("fund_code")))
					&& (t.param("ofund_type").length() == 0
							|| t.param("ofund_type").equals(t.fund(share.optString("fund_code")).optString("ofund_type")))) {
				JSONObject fund = t.fund(share.optString("fund_code"));
				BigDecimal nav = TradeLedger.number(fund.optString("nav"));
				BigDecimal current = TradeLedger.number(share.optString("current_share"));
				JSONObject transAccount = TradeLedger.find(account, "fund_accounts", "fund_company",
						share.optString("fund_company"));
				rows.add(new JSONObject(share.toString()).put("fund_name", fund.optString("fund_name")).put("nav",
						fund.optString("nav"))
						.put("company_name", t.companyName(share.optString("fund_company")))
						.put("market_value", TradeLedger.money(nav.multiply(current)))
						.put("income_balance",
						TradeLedger.money(nav.subtract(TradeLedger.number(share.optString("cost_price"))).multiply(current)))
						.put("dividend_name", "1".equals(share.optString("dividendmethod")) ? "现金分红" : "红利再投资")
						.put("charge_type", fund.optString("charge_type")).put("fund_risklevel",
						fund.optString("fund_risklevel"))
						.put("ofund_type", fund.optString("ofund_type"))
						.put("trans_account", transAccount == null ? "" : transAccount.optString("trans_account"))
						.put("stock_account", sh == null ? "" : sh.optString("stock_account")));
			}
		}
		t.table("*fund_name:基金名称,*fund_code:基金代码,*current_share:基金份额,*enable_shares:可用份额,*nav:净值,*market_value:市值,"
				+ "income_balance:浮动盈亏,dividend_name:分红方式,company_name:基金公司,trans_account:基金账号,fund_company,"
				+ "cost_price,dividendmethod,charge_type,fund_risklevel,ofund_type,stock_account", rows);
	}

	/** The fund of the request, which the client must have an account of its company for. */
	private JSONObject tradableFund(TradeLedger t, JSONObject account, String code) throws Exception {
		JSONObject fund = t.fund(code);
		if (TradeLedger.find(account, "fund_accounts", "fund_company", fund.optString("fund_company")) == null) {
			throw new Refused("-73", "未开立" + t.companyName(fund.optString("fund_company")) + "基金账户");
		}
		return fund;
	}

	/** Subscription of a fund in issue (status 1) or purchase of an open one (status 0). */
	private void fundBuy(TradeLedger t, String status, String business) throws Exception {
		JSONObject account = t.account();
		JSONObject fund = tradableFund(t, account, t.param("fund_code"));
		if (!status.equals(fund.optString("fund_status"))) {
			throw new Refused("-74", "该基金当前不能" + business);
		}
		BigDecimal balance = t.positive("balance", business + "金额");
		BigDecimal least = TradeLedger.number(fund.optString("person_invest"));
		if (balance.compareTo(least) < 0) {
			throw new Refused("-75", business + "金额不能低于" + TradeLedger.count(least) + "元");
		}
		JSONObject order = t.order(account, "fund");
		order.put("fund_code", fund.optString("fund_code")).put("fund_company", fund.optString("fund_company"))
				.put("business_name", business).put("entrust_bs", "1").put("balance", TradeLedger.money(balance))
				.put("entrust_amount", "0").put("charge_type", t.param("charge_type"));
		try {
			t.freezeMoney(account, order, balance);
		} catch (Refused e) {
			TradeLedger.remove(account, "orders", order);
			throw e;
		}
		t.row("entrust_no", order.optString("entrust_no"), "serial_no", order.optString("entrust_no"));
	}

	/** Holds shares of a fund for a redemption or conversion order. */
	private JSONObject fundSell(TradeLedger t, JSONObject account, String code, BigDecimal amount,
			String business) throws Exception {
		JSONObject fund = tradableFund(t, account, code);
		JSONObject share = TradeLedger.find(account, "fund_shares", "fund_code", code);
		if (share == null || TradeLedger.number(share.optString("enable_shares")).compareTo(amount) < 0) {
			throw new Refused("-56", "可用份额不足");
		}
		TradeLedger.add(share, "enable_shares", amount.negate(), true);
		JSONObject order = t.order(account, "fund");
		order.put("fund_code", code).put("fund_company", fund.optString("fund_company")).put("business_name", business)
				.put("entrust_bs", "2").put("entrust_amount", TradeLedger.money(amount)).put("frozen_shares",
				TradeLedger.money(amount))
				.put("balance", TradeLedger.money(amount.multiply(TradeLedger.number(fund.optString("nav")))));
		return order;
	}

	/** Redemption (7403: amount) or a cash product's quick redemption (7473: entrust_amount). */
	private void fundRedeem(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		BigDecimal amount = t.positive(t.param("amount").length() > 0 ? "amount" : "entrust_amount", "赎回份额");
		JSONObject order = fundSell(t, account, t.param("fund_code"), amount, t.call.function == 7473 ? "快速赎回" : "赎回");
		t.row("entrust_no", order.optString("entrust_no"), "serial_no", order.optString("entrust_no"));
	}

	private void fundConvert(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject target = t.fund(t.param("trans_code"));
		JSONObject fund = t.fund(t.param("fund_code"));
		if (!target.optString("fund_company").equals(fund.optString("fund_company"))) {
			throw new Refused("-76", "只能转换为同一基金公司的基金");
		}
		JSONObject order = fundSell(t, account, t.param("fund_code"), t.positive("trans_amount", "转换份额"), "转换");
		order.put("trans_code", target.optString("fund_code"));
		t.row("entrust_no", order.optString("entrust_no"), "serial_no", order.optString("entrust_no"));
	}

	private void fundCancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject order = t.orderOf(account, t.param("entrust_no"));
		if (order != null && !"fund".equals(order.optString("kind"))) {
			order = null;
		}
		t.withdraw(account, order);
		t.row("entrust_no", order.optString("entrust_no"));
	}

	private void fundDividend(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject share = TradeLedger.find(account, "fund_shares", "fund_code", t.param("fund_code"));
		if (share == null) {
			throw new Refused("-77", "没有该基金的份额");
		}
		String flag = t.param("div_flag");
		if (!"0".equals(flag) && !"1".equals(flag)) {
			throw new Refused("-50", "分红方式不正确");
		}
		share.put("dividendmethod", flag);
		t.row("serial_no", t.nextNo(), "fund_code", share.optString("fund_code"), "dividendmethod", flag);
	}

	static final String FUND_ORDER_SPEC = "*fund_name:基金名称,*fund_code:基金代码,*business_name:业务名称,*balance:金额,*amount:份额,"
			+ "*entrust_status_name:委托状态,entrust_no:委托编号,entrust_date:委托日期,entrust_time:委托时间,fund_company:基金公司,"
			+ "trans_code:转入基金,entrust_bs,entrust_status,cancel_flag,init_date";

	private List<JSONObject> fundOrderRows(TradeLedger t, List<JSONObject> orders, boolean deals) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : orders) {
			if ((t.param("fund_code").length() == 0 || t.param("fund_code").equals(order.optString("fund_code")))
					&& (!deals || "8".equals(order.optString("entrust_status")))) {
				rows.add(t.shown(order).put("fund_name", t.fund(order.optString("fund_code")).optString("fund_name"))
						.put("amount", order.optString("entrust_amount")));
			}
		}
		return rows;
	}

	/** 7410: today's fund orders (cancel_flag 1: those that can be cancelled); 7450: of the dates asked. */
	private void fundOrders(TradeLedger t) throws Exception {
		List<JSONObject> rows = fundOrderRows(t, t.orders(t.account(), t.call.function == 7410, "fund"), false);
		if (t.call.function == 7410 && "1".equals(t.param("cancel_flag"))) {
			rows.removeIf(row -> !"1".equals(row.optString("cancel_flag")));
		}
		t.table(FUND_ORDER_SPEC, rows);
	}

	private void fundDeals(TradeLedger t) throws Exception {
		t.table(FUND_ORDER_SPEC, fundOrderRows(t, t.orders(t.account(), false, "fund"), true));
	}

	/** Whether the client's fund risk level bears the fund's: enable_flag 1 yes, 0 only if confirmed. */
	private void fundTradeRisk(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject fund = t.fund(t.param("fund_code"));
		String client = account.optString("client_risklevel", account.optString("corp_risk_level"));
		boolean bears = client.compareTo(fund.optString("fund_risklevel")) >= 0;
		t.row("fund_code", fund.optString("fund_code"), "fund_risklevel", fund.optString("fund_risklevel"),
				"client_risklevel", client, "enable_flag", bears ? "1" : "0", "risk_flag", bears ? "1" : "2");
	}

	private void fundRiskLevel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		String level = t.param("client_risklevel");
		if (t.riskLevelName(level).length() == 0) {
			throw new Refused("-64", "风险等级不正确");
		}
		account.put("client_risklevel", level);
		t.row("client_risklevel", level, "client_risklevel_name", t.riskLevelName(level));
	}

	private void fundQuestions(TradeLedger t) throws Exception {
		t.account();
		for (JSONObject question : TradeLedger.items(t.trade, "questions")) {
			for (int i = 0; i < question.getJSONArray("choices").length(); i++) {
				org.json.JSONArray choice = question.getJSONArray("choices").getJSONArray(i);
				t.row("qu_code", question.optString("question_no"), "qu_text", question.optString("question_text"),
						"qu_choice", choice.getString(0), "choice_text", choice.getString(1), "choice_score", choice.getString(2),
						"remark", "");
			}
		}
	}

	private void fundAnswers(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject level = t.riskLevel(score(t, t.param("CommBatchEntrustInfo"), 1, 3));
		account.put("client_risklevel", level.optString("level"));
		t.row("client_risklevel", level.optString("level"), "client_risklevel_name", level.optString("name"));
	}

	/** Signs a fund's contract, or sets its state (ofcash_status) when one is given. */
	private void signContract(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject fund = t.fund(t.param("fund_code"));
		JSONObject contract = TradeLedger.find(account, "fund_contracts", "fund_code", fund.optString("fund_code"));
		if (contract == null) {
			contract = new JSONObject().put("fund_code", fund.optString("fund_code")).put("fund_company",
					fund.optString("fund_company"));
			TradeLedger.array(account, "fund_contracts").put(contract);
		}
		contract.put("ofcash_status", t.param("ofcash_status").length() == 0 ? "0" : t.param("ofcash_status"))
				.put("entrust_date", TradeLedger.today());
		t.row("serial_no", t.nextNo(), "fund_code", fund.optString("fund_code"), "ofcash_status",
				contract.optString("ofcash_status"));
	}

	/** Signed contracts (7439), or those of the dates asked (7453). */
	private void contracts(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject contract : TradeLedger.items(account, "fund_contracts")) {
			if (t.call.function == 7439 || t.inRange(contract)) {
				JSONObject fund = t.fund(contract.optString("fund_code"));
				rows.add(new JSONObject(contract.toString()).put("fund_name", fund.optString("fund_name"))
						.put("ofund_type", fund.optString("ofund_type")).put("init_date", TradeLedger.dateOf(contract))
						.put("company_name", t.companyName(contract.optString("fund_company")))
						.put("ofcash_status_name", "0".equals(contract.optString("ofcash_status")) ? "已签约" : "已解约"));
			}
		}
		t.table("*fund_name:基金名称,*fund_code:基金代码,*company_name:基金公司,*ofcash_status_name:合同状态,*init_date:签约日期,"
				+ "fund_company,ofcash_status,ofund_type", rows);
	}

	/** Funds whose contract can be signed: code, name, company and its name first, the type's name last. */
	private void contractFunds(TradeLedger t) throws Exception {
		t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject fund : TradeLedger.items(t.trade, "funds")) {
			rows.add(fundRow(t, fund).put("fund_type_name", "m".equals(fund.optString("ofund_type")) ? "现金理财" : "普通基金"));
		}
		t.table("*fund_code:基金代码,*fund_name:基金名称,fund_company:公司代码,*company_name:公司名称,*nav:基金净值,"
				+ "fund_risklevel_name:风险等级,ofund_type,position_str,*fund_type_name:基金类型", rows);
	}

	private JSONObject cashProduct(TradeLedger t, JSONObject account) throws Exception {
		JSONObject product = TradeLedger.find(account, "cash_products", "fund_code", t.param("fund_code"));
		if (product == null) {
			throw new Refused("-78", "未登记该现金产品");
		}
		return product;
	}

	private void cashProducts(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject sh = t.holder(account, "1", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject product : TradeLedger.items(account, "cash_products")) {
			JSONObject fund = t.fund(product.optString("fund_code"));
			JSONObject transAccount = TradeLedger.find(account, "fund_accounts", "fund_company",
					product.optString("fund_company"));
			rows.add(new JSONObject(product.toString()).put("fund_name", fund.optString("fund_name"))
					.put("ofcash_status_name", "0".equals(product.optString("ofcash_status")) ? "正常" : "停止")
					.put("init_date", TradeLedger.dateOf(product)).put("stock_account",
					sh == null ? "" : sh.optString("stock_account"))
					.put("trans_account", transAccount == null ? "" : transAccount.optString("trans_account")));
		}
		t.table("*fund_name:产品名称,*fund_code:产品代码,*ofcash_balance:保留金额,*ofcash_status_name:状态,*init_date:登记日期,"
				+ "*expiry_date:有效期,pause_expiry_date:暂停期限,modify_time:修改时间,fund_company,ofcash_status,stock_account,"
				+ "trans_account", rows);
	}

	private void cashRegister(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject fund = tradableFund(t, account, t.param("fund_code"));
		if (!"m".equals(fund.optString("ofund_type"))) {
			throw new Refused("-79", "该基金不是现金产品");
		}
		if (TradeLedger.find(account, "cash_products", "fund_code", fund.optString("fund_code")) != null) {
			throw new Refused("-79", "已登记该现金产品");
		}
		TradeLedger.array(account, "cash_products").put(new JSONObject().put("fund_code", fund.optString("fund_code"))
				.put("fund_company", fund.optString("fund_company")).put("ofcash_balance",
				TradeLedger.money(TradeLedger.number(t.param("ofcash_balance"))))
				.put("ofcash_status", t.param("ofcash_status").length() == 0 ? "0" : t.param("ofcash_status"))
				.put("expiry_date", "0").put("pause_expiry_date", "0").put("entrust_date", TradeLedger.today()));
		t.row("serial_no", t.nextNo(), "fund_code", fund.optString("fund_code"));
	}

	private void cashEdit(TradeLedger t) throws Exception {
		JSONObject product = cashProduct(t, t.account());
		for (String field : new String[] { "ofcash_balance", "ofcash_status", "pause_expiry_date" }) {
			if (t.param(field).length() > 0) {
				product.put(field, t.param(field));
			}
		}
		product.put("modify_time", TradeLedger.today() + TradeLedger.now());
		t.row("serial_no", t.nextNo(), "fund_code", product.optString("fund_code"));
	}

	private void cashCancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject product = cashProduct(t, account);
		TradeLedger.remove(account, "cash_products", product);
		t.row("serial_no", t.nextNo(), "fund_code", product.optString("fund_code"));
	}

	private void cashRedeemable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject share = TradeLedger.find(account, "fund_shares", "fund_code", t.param("fund_code"));
		t.row("fund_code", t.param("fund_code"), "enable_sell", share == null ? "0.00" : share.optString("enable_shares"));
	}

	/** Sets the money a cash product keeps in the account, and until when (0: no end). */
	private void cashKeep(TradeLedger t) throws Exception {
		// without a fund_code (the e-contract's reserve setting) the account's first cash product
		List<JSONObject> products = TradeLedger.items(t.account(), "cash_products");
		JSONObject product = t.param("fund_code").length() == 0 && !products.isEmpty() ? products.get(0) : cashProduct(t, t.account());
		product.put("ofcash_balance", TradeLedger.money(TradeLedger.number(t.param("ofcash_balance"))))
				.put("expiry_date", t.param("expiry_date").length() == 0 ? "0" : t.param("expiry_date"))
				.put("modify_time", TradeLedger.today() + TradeLedger.now());
		t.row("serial_no", t.nextNo(), "fund_code", product.optString("fund_code"));
	}

	private void cashKept(TradeLedger t) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject product : TradeLedger.items(t.account(), "cash_products")) {
			rows.add(new JSONObject(product.toString()).put("money_type", "0"));
		}
		t.table("*fund_code:产品代码,*ofcash_balance:保留金额,*modify_time:修改时间,money_type,expiry_date", rows);
	}

	private void reserves(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject reserve : TradeLedger.items(account, "reserves")) {
			rows.add(new JSONObject(reserve.toString()).put("stock_name", t.fund(reserve.optString("stock_code"))
					.optString("fund_name")));
		}
		t.table("*valid_date:取款日期,*reserve_balance:预约金额,*stock_code:产品代码,*stock_name:产品名称", rows);
	}

	/** The days a withdrawal can be booked for: the next five weekdays. */
	private void reserveDates(TradeLedger t) throws Exception {
		t.account();
		Calendar day = TradeLedger.calendar();
		for (int found = 0; found < 5;) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			int weekday = day.get(Calendar.DAY_OF_WEEK);
			if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
				t.row("valid_date", TradeLedger.date(day), "stock_code", t.param("stock_code"));
				found++;
			}
		}
	}

	private void reserveRegister(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		t.fund(t.param("stock_code"));
		String date = t.param("valid_date");
		if (date.length() == 0 || date.compareTo(TradeLedger.today()) <= 0) {
			throw new Refused("-50", "取款日期不正确");
		}
		if (TradeLedger.find(account, "reserves", "valid_date", date) != null) {
			throw new Refused("-79", "该日已有预约");
		}
		TradeLedger.array(account, "reserves").put(new JSONObject().put("stock_code", t.param("stock_code"))
				.put("valid_date", date)
				.put("reserve_balance", TradeLedger.money(t.positive("reserve_balance", "预约金额"))));
		t.row("serial_no", t.nextNo(), "valid_date", date);
	}

	private JSONObject reserve(TradeLedger t, JSONObject account) throws Exception {
		JSONObject reserve = TradeLedger.find(account, "reserves", "valid_date", t.param("valid_date"));
		if (reserve == null) {
			throw new Refused("-79", "没有该日的预约");
		}
		return reserve;
	}

	private void reserveEdit(TradeLedger t) throws Exception {
		JSONObject reserve = reserve(t, t.account());
		reserve.put("reserve_balance", TradeLedger.money(t.positive("reserve_balance", "预约金额")));
		t.row("serial_no", t.nextNo(), "valid_date", reserve.optString("valid_date"));
	}

	private void reserveCancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject reserve = reserve(t, account);
		TradeLedger.remove(account, "reserves", reserve);
		t.row("serial_no", t.nextNo(), "valid_date", reserve.optString("valid_date"));
	}

	private void cashProfits(TradeLedger t) throws Exception {
		List<JSONObject> rows = dated(t, t.account(), "cash_profits");
		for (JSONObject row : rows) {
			row.put("fund_name", t.fund(row.optString("fund_code")).optString("fund_name"));
		}
		t.table("*init_date:日期,*fund_name:产品名称,*income_balance:收益,fund_code:产品代码", rows);
	}

	/** The graded fund of a code: the parent fund, whose a_code and b_code are its two parts. */
	private JSONObject gradedFund(TradeLedger t, String code) throws Exception {
		for (JSONObject security : TradeLedger.items(t.trade, "securities")) {
			if (security.has("a_code") && (code.equals(security.optString("stock_code"))
					|| code.equals(security.optString("a_code"))
					|| code.equals(security.optString("b_code")))) {
				return security;
			}
		}
		throw new Refused("-52", "基金" + code + "不能分拆合并");
	}

	private BigDecimal enable(TradeLedger t, JSONObject account, String code, String stockAccount) throws JSONException {
		JSONObject position = t.position(account, code, stockAccount);
		return position == null ? BigDecimal.ZERO : TradeLedger.number(position.optString("enable_amount"));
	}

	/** Two parent shares split into one A and one B share; merge_amount and partition_amount count parent shares. */
	private void splittable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject parent = gradedFund(t, t.param("stock_code"));
		String stockAccount = t.param("stock_account");
		BigDecimal pairs = enable(t, account, parent.optString("a_code"), stockAccount)
				.min(enable(t, account, parent.optString("b_code"), stockAccount));
		BigDecimal whole = enable(t, account, parent.optString("stock_code"), stockAccount);
		t.row("stock_code", parent.optString("stock_code"), "merge_amount",
				TradeLedger.count(pairs.multiply(BigDecimal.valueOf(2))),
				"partition_amount", TradeLedger.count(whole.divide(BigDecimal.valueOf(2), 0, RoundingMode.DOWN)
						.multiply(BigDecimal.valueOf(2))));
	}

	private void splitOrMerge(TradeLedger t, boolean split) throws Exception {
		JSONObject account = t.account();
		JSONObject parent = gradedFund(t, t.param("stock_code"));
		BigDecimal amount = t.positive("amount", split ? "分拆数量" : "合并数量");
		if (amount.remainder(BigDecimal.valueOf(2)).signum() != 0) {
			throw new Refused("-50", "数量须为2的整数倍");
		}
		String stockAccount = t.param("stock_account");
		JSONObject order = t.order(account, "stock");
		order.put("stock_code", parent.optString("stock_code")).put("exchange_type", parent.optString("exchange_type"))
				.put("stock_account", stockAccount).put("entrust_amount", TradeLedger.count(amount))
				.put("entrust_bs", split ? "2" : "1").put("entrust_price", "0").put("entrust_prop",
				split ? "split" : "merge");
		try {
			if (split) {
				t.freeze(order, t.position(account, parent.optString("stock_code"), stockAccount), amount);
			} else {
				BigDecimal half = amount.divide(BigDecimal.valueOf(2));
				t.freeze(order, t.position(account, parent.optString("a_code"), stockAccount), half);
				t.freeze(order, t.position(account, parent.optString("b_code"), stockAccount), half);
			}
		} catch (Refused e) {
			t.withdraw(account, order);
			TradeLedger.remove(account, "orders", order);
			throw e;
		}
		t.row("entrust_no", order.optString("entrust_no"));
	}

	// ---- ETFs: creation and redemption (1), share swap (4), cash subscription (5)

	private void registerEtfs() {
		int[] s = { 103 };
		on(s, 6304, this::etfInfo);
		on(s, 7712, t -> etfOrder(t, "1", "申购"));
		on(s, 7713, t -> etfOrder(t, "1", "赎回"));
		on(s, 9835, t -> etfOrder(t, "4", "股份换购"));
		on(s, 9837, t -> etfOrder(t, "5", "现金认购"));
		on(s, 7723, t -> etfOrders(t, "1"));
		on(s, 9836, t -> etfOrders(t, "4"));
		on(s, 9838, t -> etfOrders(t, "5"));
		on(s, 7752, t -> etfOrders(t, ""));
		on(s, 7711, this::etfCancel);
		on(s, 28430, this::etfCancel);
		on(s, 28431, this::etfCancel);
	}

	private JSONObject etf(TradeLedger t, String code) throws Exception {
		JSONObject security = t.security(code, "ETF");
		if (!"T".equals(security.optString("stock_type"))) {
			throw new Refused("-52", code + "不是ETF");
		}
		return security;
	}

	/** The ETFs, or the one of stock_code (or stock_code3). */
	private void etfInfo(TradeLedger t) throws Exception {
		String code = t.first("stock_code", "stock_code3");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject security : TradeLedger.items(t.trade, "securities")) {
			if ("T".equals(security.optString("stock_type")) && (code.length() == 0
					|| code.equals(security.optString("stock_code")))) {
				rows.add(new JSONObject(security.toString()).put("component_count", security.getJSONArray("components")
						.length())
						.put("exchange_name", exchangeName(security.optString("exchange_type"))));
			}
		}
		t.table("*stock_name:ETF名称,*stock_code:ETF代码,*exchange_name:市场,*creation_unit:最小申赎单位,*cash_min:认购下限,"
				+ "*cash_max:认购上限,component_count:成份股数,exchange_type,etfcode_type", rows);
	}

	/**
	 * Creation holds the cash of the amount at the ETF's price, redemption holds ETF shares (both
	 * in whole creation units), a share swap holds component shares, a cash subscription holds cash.
	 */
	private void etfOrder(TradeLedger t, String etfKind, String business) throws Exception {
		JSONObject account = t.account();
		// a share swap names the stock it delivers in stock_code and the ETF in component_code
		boolean swap = "4".equals(etfKind);
		JSONObject etf = etf(t, t.param(swap ? "component_code" : "stock_code"));
		JSONObject holder = requestedHolder(t, account, etf);
		BigDecimal amount = wholeAmount(t);
		JSONObject order = t.order(account, "etf");
		order.put("etf_kind", etfKind).put("business_name", business).put("stock_code", etf.optString("stock_code"))
				.put("exchange_type", etf.optString("exchange_type")).put("stock_account", holder.optString("stock_account"))
				.put("entrust_amount", TradeLedger.count(amount)).put("entrust_price", t.price(etf).toPlainString())
				.put("etfcode_type", etf.optString("etfcode_type")).put("entrust_bs", "赎回".equals(business) ? "2" : "1");
		try {
			BigDecimal creationUnit = TradeLedger.number(etf.optString("creation_unit"));
			if ("1".equals(etfKind) && amount.remainder(creationUnit).signum() != 0) {
				throw new Refused("-50", "申赎数量须为" + TradeLedger.count(creationUnit) + "的整数倍");
			}
			if ("申购".equals(business) || "现金认购".equals(business)) {
				BigDecimal cost = amount.multiply(t.price(etf));
				if ("现金认购".equals(business) && (cost.compareTo(TradeLedger.number(etf.optString("cash_min"))) < 0
						|| cost.compareTo(TradeLedger.number(etf.optString("cash_max"))) > 0)) {
					throw new Refused("-75", "认购金额超出范围");
				}
				t.freezeMoney(account, order, cost);
			} else if ("赎回".equals(business)) {
				t.freeze(order, t.position(account, etf.optString("stock_code"), holder.optString("stock_account")), amount);
			} else {
				String component = t.param("stock_code");
				if (!etf.getJSONArray("components").toString().contains("\"" + component + "\"")) {
					throw new Refused("-52", component + "不是该ETF的成份股");
				}
				order.put("component_code", component);
				t.freeze(order, t.position(account, component, t.param("component_stock_account")), amount);
			}
		} catch (Refused e) {
			TradeLedger.remove(account, "orders", order);
			throw e;
		}
		t.row("entrust_no", order.optString("entrust_no"), "serial_no", order.optString("entrust_no"));
	}

	/** Today's ETF orders of a kind, or (no kind) those of the dates asked. */
	private void etfOrders(TradeLedger t, String etfKind) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : t.orders(t.account(), etfKind.length() > 0, "etf")) {
			if ((etfKind.length() == 0 || etfKind.equals(order.optString("etf_kind")))
					&& (t.param("etfcode_type").length() == 0 || t.param("etfcode_type")
							.equals(order.optString("etfcode_type")))) {
				rows.add(t.shown(order));
			}
		}
		t.table("*stock_name:ETF名称,*stock_code:ETF代码,*business_name:业务名称,*entrust_amount:委托数量,*entrust_status_name:委托状态,"
				+ "*entrust_no:委托编号,component_code:成份股代码,entrust_date:委托日期,entrust_time:委托时间,stock_account:股东账号,"
				+ "exchange_type,etfcode_type,entrust_bs,entrust_status,cancel_flag,bs_name,init_date", rows);
	}

	private void etfCancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject order = t.orderOf(account, t.param("entrust_no"));
		if (order != null && !"etf".equals(order.optString("kind"))) {
			order = null;
		}
		t.withdraw(account, order);
		t.row("entrust_no", order.optString("entrust_no"));
	}

	// ---- margin accounts: credit limits, contracts, collateral

	private void registerMargin() {
		int[] m = { 112 };
		on(m, 702, this::marginBuyable);
		on(m, 703, this::shortSellable);
		on(m, 704, this::creditEntrust);
		on(m, 700, this::repayBySellAmount);
		on(m, 701, this::returnableAmount);
		on(m, 705, this::debtSummary);
		on(m, 720, t -> compacts(t, "0"));
		on(m, 721, t -> compacts(t, "0"));
		on(m, 706, t -> compacts(t, "1"));
		on(m, 730, t -> compacts(t, ""));
		on(m, 28501, t -> compacts(t, ""));
		on(m, 722, this::shortDebts);
		on(m, 707, this::repayCash);
		on(m, 708, this::returnShares);
		on(new int[] { 103 }, 711, this::freezeCollateral);
		on(new int[] { 103 }, 718, this::unfreezeCollateral);
		on(m, 712, this::moveCollateral);
		on(m, 713, this::moves);
		on(m, 719, this::cancelMove);
		on(m, 714, t -> targets(t, "assure_ratio", "担保折算率"));
		on(m, 715, t -> targets(t, "fin_ratio", "融资保证金比例"));
		on(m, 716, t -> targets(t, "slo_ratio", "融券保证金比例"));
		on(m, 727, t -> targets(t, "slo_ratio", "融券保证金比例"));
		on(m, 728, this::repayments);
		on(m, 729, this::rateRecord);
		on(m, 28502, this::rates);
		on(m, 731, this::creditLimits);
		on(m, 28325, this::creditLimits);
		on(m, 28036, this::linkedPositions);
	}

	private static JSONObject credit(JSONObject account) throws Refused {
		JSONObject credit = account.optJSONObject("credit");
		if (credit == null) {
			throw new Refused("-21", "该账号不是信用账号");
		}
		return credit;
	}

	private static BigDecimal quotaLeft(JSONObject credit, String kind) {
		return TradeLedger.number(credit.optString(kind + "_max_quota")).subtract(TradeLedger.number(credit.optString(kind
				+ "_used_quota")));
	}

	/** entrust_type 6 buys on credit within the financing quota, 7 buys with cash to return shares. */
	private void marginBuyable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		BigDecimal price = orderPrice(t, security);
		BigDecimal money = "6".equals(t.param("entrust_type")) ? quotaLeft(credit(account), "fin")
				: TradeLedger.number(t.money(account, "0").optString("enable_balance"));
		BigDecimal unit = unit(security);
		t.row("stock_code", security.optString("stock_code"),
				"enable_amount", TradeLedger.count(money.divide(price.multiply(unit), 0, RoundingMode.DOWN).multiply(unit)));
	}

	private void shortSellable(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		if (security.optString("slo_ratio").length() == 0) {
			throw new Refused("-86", "该证券不是融券标的");
		}
		BigDecimal price = orderPrice(t, security);
		BigDecimal unit = unit(security);
		BigDecimal enable = quotaLeft(credit(account), "slo").divide(price.multiply(unit), 0, RoundingMode.DOWN)
				.multiply(unit);
		t.row("stock_code", security.optString("stock_code"), "enable_amount", TradeLedger.count(enable));
	}

	/**
	 * Credit orders: type 6 buy (financing, held in the financing quota), 6 sell (sell to repay,
	 * holds the shares), 7 sell (short, held in the lending quota), 7 buy (buy to return, holds cash,
	 * needs a lending debt of the code).
	 */
	private void creditEntrust(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject credit = credit(account);
		String type = t.param("entrust_type");
		String bs = t.param("entrust_bs");
		boolean financing = "6".equals(type) && "1".equals(bs);
		boolean shortSell = "7".equals(type) && "2".equals(bs);
		if (!"6".equals(type) && !"7".equals(type)) {
			throw new Refused("-50", "委托类型不正确");
		}
		JSONObject security = requestedSecurity(t);
		if ("7".equals(type) && "1".equals(bs) && shortDebt(account, security.optString("stock_code")).signum() == 0) {
			throw new Refused("-87", "没有该证券的融券负债");
		}
		if (shortSell && security.optString("slo_ratio").length() == 0) {
			throw new Refused("-86", "该证券不是融券标的");
		}
		if (financing && security.optString("fin_ratio").length() == 0) {
			throw new Refused("-86", "该证券不是融资标的");
		}
		String quotaKind = financing ? "fin" : shortSell ? "slo" : "";
		if (quotaKind.length() > 0) {
			// the quota, not the money, is what the order holds: placed as a sale so nothing else is held
			BigDecimal cost = wholeAmount(t).multiply(orderPrice(t, security));
			if (quotaLeft(credit, quotaKind).compareTo(cost) < 0) {
				throw new Refused("-88", financing ? "融资额度不足" : "融券额度不足");
			}
			JSONObject holder = requestedHolder(t, account, security);
			JSONObject order = t.order(account, "credit");
			order.put("exchange_type", security.optString("exchange_type")).put("stock_account",
					holder.optString("stock_account"))
					.put("stock_code", security.optString("stock_code")).put("entrust_bs", bs)
					.put("entrust_prop", t.param("entrust_prop").length() == 0 ? "0" : t.param("entrust_prop"))
					.put("entrust_price", orderPrice(t, security).toPlainString()).put("entrust_amount",
					t.param("entrust_amount"))
					.put("entrust_type", type).put("quota_field", quotaKind + "_used_quota").put("frozen_quota",
					TradeLedger.money(cost));
			TradeLedger.add(credit, quotaKind + "_used_quota", cost, true);
			t.row("entrust_no", order.optString("entrust_no"));
			return;
		}
		JSONObject order = placeOrder(t, account, "credit");
		order.put("entrust_type", type).put("serial_no", t.param("serial_no"));
		t.row("entrust_no", order.optString("entrust_no"));
	}

	/** The shares of a code still owed on lending contracts. */
	private static BigDecimal shortDebt(JSONObject account, String code) throws JSONException {
		BigDecimal owed = BigDecimal.ZERO;
		for (JSONObject compact : TradeLedger.items(account, "compacts")) {
			if ("1".equals(compact.optString("compact_type")) && code.equals(compact.optString("stock_code"))) {
				owed = owed.add(TradeLedger.number(compact.optString("real_compact_amount")));
			}
		}
		return owed;
	}

	private void repayBySellAmount(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		t.row("stock_code", security.optString("stock_code"),
				"enable_amount", TradeLedger.count(enable(t, account, security.optString("stock_code"),
						t.param("stock_account"))));
	}

	private void returnableAmount(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		String code = security.optString("stock_code");
		t.row("stock_code", code, "enable_return_amount", TradeLedger.count(enable(t, account, code,
				t.param("stock_account")).min(shortDebt(account, code))));
	}

	/** The figures of the margin account: assets, debts, quotas and what it can repay. */
	private void debtSummary(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject credit = credit(account);
		BigDecimal balance = BigDecimal.ZERO, interest = BigDecimal.ZERO, fare = BigDecimal.ZERO, shortValue = BigDecimal.ZERO;
		for (JSONObject compact : TradeLedger.items(account, "compacts")) {
			interest = interest.add(TradeLedger.number(compact.optString("real_compact_interest")));
			fare = fare.add(TradeLedger.number(compact.optString("real_compact_fare")));
			if ("0".equals(compact.optString("compact_type"))) {
				balance = balance.add(TradeLedger.number(compact.optString("real_compact_balance")));
			} else {
				JSONObject security = t.security(compact.optString("stock_code"));
				BigDecimal price = security == null ? TradeLedger.number(compact.optString("entrust_price")) : t.price(security);
				shortValue = shortValue.add(price.multiply(TradeLedger.number(compact.optString("real_compact_amount"))));
			}
		}
		JSONObject money = t.money(account, t.param("money_type"));
		BigDecimal cash = TradeLedger.number(money.optString("current_balance"));
		BigDecimal enable = TradeLedger.number(money.optString("enable_balance"));
		BigDecimal marketValue = BigDecimal.ZERO;
		for (JSONObject position : TradeLedger.items(account, "positions")) {
			marketValue = marketValue.add(TradeLedger.number(positionRow(t, account, position).optString("market_value")));
		}
		BigDecimal assets = cash.add(marketValue);
		BigDecimal debt = balance.add(interest).add(fare).add(shortValue);
		BigDecimal need = balance.add(interest).add(fare);
		JSONObject row = new JSONObject().put("money_type", money.optString("money_type")).put("money_name",
				moneyName(money.optString("money_type")))
				.put("enable_balance", TradeLedger.money(enable)).put("current_balance", TradeLedger.money(cash))
				.put("market_value", TradeLedger.money(marketValue)).put("assure_asset", TradeLedger.money(assets))
				.put("finance_debit", TradeLedger.money(balance)).put("fin_compact_interest", TradeLedger.money(interest))
				.put("interest_debit", TradeLedger.money(interest)).put("fin_compact_fare", TradeLedger.money(fare))
				.put("fare_debit", TradeLedger.money(fare)).put("slo_market_value", TradeLedger.money(shortValue))
				.put("total_debit", TradeLedger.money(debt)).put("need_return_balance", TradeLedger.money(need))
				.put("enable_return_balance", TradeLedger.money(enable.min(need)))
				.put("per_assurescale_value",
				debt.signum() == 0 ? "0" : TradeLedger.money(assets.multiply(BigDecimal.valueOf(100)).divide(debt, 2,
						RoundingMode.HALF_UP)))
				.put("fin_max_quota", credit.optString("fin_max_quota")).put("fin_enable_quota",
				TradeLedger.money(quotaLeft(credit, "fin")))
				.put("slo_max_quota", credit.optString("slo_max_quota")).put("slo_enable_quota",
				TradeLedger.money(quotaLeft(credit, "slo")));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		t.table("*assure_asset:总资产,*total_debit:总负债,*per_assurescale_value:维持担保比例(%),*enable_balance:可用资金,"
				+ "*finance_debit:融资负债,*slo_market_value:融券市值,current_balance:资金余额,market_value:证券市值,"
				+ "interest_debit:利息负债,fare_debit:费用负债,need_return_balance:应还金额,enable_return_balance:可还金额,"
				+ "fin_max_quota:融资额度,fin_enable_quota:可用融资额度,slo_max_quota:融券额度,slo_enable_quota:可用融券额度,"
				+ "money_name:币种,money_type,fin_compact_interest,fin_compact_fare", rows);
	}

	static final String COMPACT_SPEC = "*stock_name:证券名称,*stock_code:证券代码,*compact_type_name:合约类型,*real_compact_balance:未还金额,"
			+ "*real_compact_amount:未还数量,*init_date:开仓日期,serial_no:合约编号,entrust_price:开仓价格,business_amount:开仓数量,"
			+ "real_compact_interest:未还利息,real_compact_fare:未还费用,ret_end_date:到期日期,compact_status_name:合约状态,"
			+ "debit_balance:负债合计,debit_amount:应还数量,compact_type,exchange_type,stock_account,payback_return_amount,"
			+ "transfer_return_amount,date";

	private JSONObject compactRow(TradeLedger t, JSONObject account, JSONObject compact) throws JSONException {
		Calendar end = TradeLedger.calendar();
		end.add(Calendar.DAY_OF_MONTH, compact.optInt("term_days", 180) - compact.optInt("ago"));
		boolean open = TradeLedger.number(compact.optString("real_compact_balance")).signum() > 0
				|| TradeLedger.number(compact.optString("real_compact_amount")).signum() > 0;
		BigDecimal owed = TradeLedger.number(compact.optString("real_compact_amount"));
		return new JSONObject(compact.toString()).put("stock_name", t.name(compact.optString("stock_code")))
				.put("compact_type_name", "0".equals(compact.optString("compact_type")) ? "融资" : "融券")
				.put("init_date", TradeLedger.dateOf(compact)).put("date", TradeLedger.dateOf(compact)).put("ret_end_date", TradeLedger.date(end))
				.put("compact_status_name", open ? "未了结" : "已了结").put("payback_return_amount", TradeLedger.count(owed))
				.put("transfer_return_amount", TradeLedger.count(owed.min(enable(t, account,
				compact.optString("stock_code"), ""))))
				.put("debit_balance", TradeLedger.money(TradeLedger.number(compact.optString("real_compact_balance"))
						.add(TradeLedger.number(compact.optString("real_compact_interest")))
						.add(TradeLedger.number(compact.optString("real_compact_fare")))))
				.put("debit_amount", TradeLedger.count(owed));
	}

	/** Contracts of a type (0 financing, 1 lending, "" both); query_type 0 open ones, 1 settled ones. */
	private void compacts(TradeLedger t, String type) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String queryType = t.param("query_type");
		for (JSONObject compact : TradeLedger.items(account, "compacts")) {
			JSONObject row = compactRow(t, account, compact);
			boolean open = "未了结".equals(row.optString("compact_status_name"));
			if ((type.length() == 0 || type.equals(compact.optString("compact_type"))) && t.inRange(compact)
					&& (queryType.length() == 0 || open == "0".equals(queryType))
					&& (t.param("stock_code").length() == 0 || t.param("stock_code")
							.equals(compact.optString("stock_code")))) {
				rows.add(row);
			}
		}
		t.table(COMPACT_SPEC, rows);
	}

	private void shortDebts(TradeLedger t) throws Exception {
		compacts(t, "1");
	}

	/** Repays financing debt with cash: interest and fees first, then the balance, oldest contract first. */
	private void repayCash(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject credit = credit(account);
		BigDecimal value = t.positive("occur_balance", "还款金额");
		t.spend(account, t.param("money_type"), value, true);
		BigDecimal left = value;
		for (JSONObject compact : TradeLedger.items(account, "compacts")) {
			if ("0".equals(compact.optString("compact_type"))
					&& (t.param("serial_no").length() == 0 || t.param("serial_no").equals(compact.optString("serial_no")))) {
				for (String field : new String[] { "real_compact_interest", "real_compact_fare", "real_compact_balance" }) {
					BigDecimal paid = left.min(TradeLedger.number(compact.optString(field)));
					TradeLedger.add(compact, field, paid.negate(), true);
					if ("real_compact_balance".equals(field)) {
						TradeLedger.add(credit, "fin_used_quota",
								paid.min(TradeLedger.number(credit.optString("fin_used_quota"))).negate(), true);
					}
					left = left.subtract(paid);
				}
			}
		}
		String no = t.nextNo();
		TradeLedger.array(account, "repayments").put(new JSONObject().put("serial_no", no).put("entrust_date",
				TradeLedger.today())
				.put("business_name", "直接还款").put("occur_balance", TradeLedger.money(value)).put("money_type", "0"));
		flow(t, account, no, "直接还款", value.negate(), t.param("money_type"));
		t.row("serial_no", no, "entrust_no", no, "occur_balance", TradeLedger.money(value.subtract(left)));
	}

	/** Returns lent shares from the holding: the lending contracts of the code shrink, oldest first. */
	private void returnShares(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		String code = security.optString("stock_code");
		BigDecimal amount = t.positive("occur_amount", "还券数量");
		if (shortDebt(account, code).compareTo(amount) < 0) {
			throw new Refused("-87", "还券数量超过融券负债");
		}
		JSONObject position = t.position(account, code, t.param("stock_account"));
		if (position == null || TradeLedger.number(position.optString("enable_amount")).compareTo(amount) < 0) {
			throw new Refused("-56", "可用数量不足");
		}
		TradeLedger.add(position, "enable_amount", amount.negate(), false);
		TradeLedger.add(position, "current_amount", amount.negate(), false);
		BigDecimal left = amount;
		for (JSONObject compact : TradeLedger.items(account, "compacts")) {
			if ("1".equals(compact.optString("compact_type")) && code.equals(compact.optString("stock_code"))) {
				BigDecimal returned = left.min(TradeLedger.number(compact.optString("real_compact_amount")));
				TradeLedger.add(compact, "real_compact_amount", returned.negate(), false);
				BigDecimal value = returned.multiply(TradeLedger.number(compact.optString("entrust_price")));
				TradeLedger.add(compact, "real_compact_balance",
						value.min(TradeLedger.number(compact.optString("real_compact_balance"))).negate(), true);
				TradeLedger.add(credit(account), "slo_used_quota", value.min(TradeLedger.number(credit(account)
						.optString("slo_used_quota"))).negate(), true);
				left = left.subtract(returned);
			}
		}
		String no = t.nextNo();
		TradeLedger.array(account, "repayments").put(new JSONObject().put("serial_no", no).put("entrust_date",
				TradeLedger.today())
				.put("business_name", "直接还券").put("stock_code", code).put("occur_amount", TradeLedger.count(amount))
				.put("occur_balance", "0.00"));
		t.row("entrust_no", no, "serial_no", no);
	}

	/** Freezes shares of the securities account, to be moved to the margin account as collateral. */
	private void freezeCollateral(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject security = requestedSecurity(t);
		BigDecimal amount = t.positive("occur_amount", "冻结数量");
		JSONObject position = t.position(account, security.optString("stock_code"), t.param("stock_account"));
		if (position == null || TradeLedger.number(position.optString("enable_amount")).compareTo(amount) < 0) {
			throw new Refused("-56", "可用数量不足");
		}
		TradeLedger.add(position, "enable_amount", amount.negate(), false);
		String no = t.nextNo();
		TradeLedger.array(account, "freezes").put(new JSONObject().put("serial_no", no).put("stock_code",
				security.optString("stock_code"))
				.put("stock_account", position.optString("stock_account")).put("amount", TradeLedger.count(amount)));
		t.row("serial_no", no, "stock_code", security.optString("stock_code"), "occur_amount", TradeLedger.count(amount));
	}

	private void unfreezeCollateral(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject freeze = TradeLedger.find(account, "freezes", "serial_no", t.param("serial_no"));
		if (freeze == null) {
			throw new Refused("-89", "冻结流水不存在");
		}
		BigDecimal frozen = TradeLedger.number(freeze.optString("amount"));
		BigDecimal amount = t.param("cancel_amount").length() == 0 ? frozen : t.positive("cancel_amount", "解冻数量")
				.min(frozen);
		JSONObject position = t.position(account, freeze.optString("stock_code"), freeze.optString("stock_account"));
		TradeLedger.add(position, "enable_amount", amount, false);
		TradeLedger.add(freeze, "amount", amount.negate(), false);
		if (TradeLedger.number(freeze.optString("amount")).signum() == 0) {
			TradeLedger.remove(account, "freezes", freeze);
		}
		t.row("serial_no", freeze.optString("serial_no"), "current_amount", position.optString("current_amount"),
				"enable_amount", position.optString("enable_amount"));
	}

	/** Moves amount of code from one account's position to the other's. */
	private void move(TradeLedger t, JSONObject from, String fromStockAccount, JSONObject to, String toStockAccount,
			JSONObject security, BigDecimal amount, boolean fromFrozen) throws Exception {
		JSONObject source = t.position(from, security.optString("stock_code"), fromStockAccount);
		if (source == null || (!fromFrozen && TradeLedger.number(source.optString("enable_amount")).compareTo(amount) < 0)) {
			throw new Refused("-56", "可用数量不足");
		}
		if (!fromFrozen) {
			TradeLedger.add(source, "enable_amount", amount.negate(), false);
		}
		TradeLedger.add(source, "current_amount", amount.negate(), false);
		JSONObject target = t.holding(to, security, toStockAccount);
		TradeLedger.add(target, "current_amount", amount, false);
		TradeLedger.add(target, "enable_amount", amount, false);
		if (TradeLedger.number(target.optString("cost_price")).signum() == 0) {
			target.put("cost_price", source.optString("cost_price"));
		}
	}

	/**
	 * gh_type 1 moves collateral from the client's securities account (frozen first under serial_no,
	 * or free shares) into the margin account; 2 moves it back. Listed by 713, withdrawn by 719.
	 */
	private void moveCollateral(TradeLedger t) throws Exception {
		JSONObject margin = t.account();
		String secuAccount = t.param("fund_account_comm");
		JSONObject secu = t.account("1", secuAccount.length() > 0 ? secuAccount : margin.optString("linked_fund_account"));
		if (secu == null) {
			throw new Refused("-21", "没有对应的普通资金账号");
		}
		JSONObject security = requestedSecurity(t);
		BigDecimal amount = t.positive("occur_amount", "划转数量");
		JSONObject crdt = requestedHolderOf(t, margin, security, t.param("stock_account_crdt"));
		JSONObject comm = requestedHolderOf(t, secu, security, t.param("stock_account_comm"));
		boolean in = !"2".equals(t.param("gh_type"));
		if (in) {
			JSONObject freeze = TradeLedger.find(secu, "freezes", "serial_no", t.param("serial_no"));
			boolean frozen = freeze != null && t.param("serial_no").length() > 0;
			if (frozen) {
				if (TradeLedger.number(freeze.optString("amount")).compareTo(amount) < 0) {
					throw new Refused("-56", "冻结数量不足");
				}
				TradeLedger.add(freeze, "amount", amount.negate(), false);
			}
			move(t, secu, comm.optString("stock_account"), margin, crdt.optString("stock_account"), security, amount,
					frozen);
		} else {
			move(t, margin, crdt.optString("stock_account"), secu, comm.optString("stock_account"), security, amount, false);
		}
		String no = t.nextNo();
		TradeLedger.array(margin, "moves").put(new JSONObject().put("entrust_no", no).put("entrust_date",
				TradeLedger.today())
				.put("entrust_time", TradeLedger.now()).put("stock_code", security.optString("stock_code"))
				.put("exchange_type", security.optString("exchange_type")).put("occur_amount", TradeLedger.count(amount))
				.put("gh_type", in ? "1" : "2").put("business_name", in ? "担保品划入" : "担保品划出")
				.put("stock_account", crdt.optString("stock_account")).put("stock_account_comm",
				comm.optString("stock_account"))
				.put("fund_account_comm", secu.optString("fund_account")).put("entrust_status", "2"));
		t.row("entrust_no", no);
	}

	private JSONObject requestedHolderOf(TradeLedger t, JSONObject account, JSONObject security,
			String stockAccount) throws Exception {
		JSONObject holder = t.holder(account, security.optString("exchange_type"), stockAccount);
		if (holder == null) {
			throw new Refused("-53", "没有该市场的股东账号");
		}
		return holder;
	}

	private void moves(TradeLedger t) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject move : dated(t, t.account(), "moves")) {
			boolean open = "2".equals(move.optString("entrust_status")) && TradeLedger.today()
					.equals(move.optString("init_date"));
			if (!"1".equals(t.param("action_in")) || open) {
				rows.add(move.put("cancel_flag", open ? "1" : "0").put("entrust_status_name",
						TradeLedger.STATUS_NAMES[move.optInt("entrust_status", 2)]));
			}
		}
		t.table("*stock_name:证券名称,*stock_code:证券代码,*business_name:业务名称,*occur_amount:划转数量,*entrust_status_name:状态,"
				+ "*init_date:日期,entrust_no:委托编号,entrust_time:时间,stock_account:信用股东账号,stock_account_comm:普通股东账号,"
				+ "exchange_type,entrust_status,cancel_flag,gh_type", rows);
	}

	/** Withdraws a collateral move of today: the shares go back. */
	private void cancelMove(TradeLedger t) throws Exception {
		JSONObject margin = t.account();
		JSONObject entry = TradeLedger.find(margin, "moves", "entrust_no", t.param("entrust_no"));
		if (entry == null || !"2".equals(entry.optString("entrust_status")) || !TradeLedger.today()
				.equals(TradeLedger.dateOf(entry))) {
			throw new Refused("-58", "该委托不能撤单");
		}
		JSONObject secu = t.account("1", entry.optString("fund_account_comm"));
		JSONObject security = t.security(entry.optString("stock_code"), "证券");
		BigDecimal amount = TradeLedger.number(entry.optString("occur_amount"));
		if ("1".equals(entry.optString("gh_type"))) {
			move(t, margin, entry.optString("stock_account"), secu, entry.optString("stock_account_comm"), security, amount,
					false);
		} else {
			move(t, secu, entry.optString("stock_account_comm"), margin, entry.optString("stock_account"), security, amount,
					false);
		}
		entry.put("entrust_status", "6");
		t.row("entrust_no", entry.optString("entrust_no"));
	}

	/** The securities with a ratio (collateral, financing or lending targets); assure_status 0 allows. */
	private void targets(TradeLedger t, String field, String title) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject security : TradeLedger.items(t.trade, "securities")) {
			if (security.optString(field).length() > 0
					&& (t.param("stock_code").length() == 0 || t.param("stock_code")
							.equals(security.optString("stock_code")))) {
				BigDecimal unit = unit(security);
				BigDecimal enable = quotaLeft(credit(account), "slo").divide(t.price(security).multiply(unit), 0,
						RoundingMode.DOWN).multiply(unit);
				rows.add(new JSONObject(security.toString()).put("ratio", security.optString(field))
						.put("assure_ratio_std", security.optString("assure_ratio")).put("assure_status", "0")
						.put("status_name", "正常").put("enable_amount", TradeLedger.count(enable))
						.put("exchange_name", exchangeName(security.optString("exchange_type"))));
			}
		}
		if (rows.isEmpty() && t.call.function == 714 && t.param("stock_code").length() > 0) {
			JSONObject security = requestedSecurity(t);
			rows.add(new JSONObject(security.toString()).put("assure_status", "2").put("status_name", "不允许担保").put("ratio",
					"0"));
		}
		t.table("*stock_name:证券名称,*stock_code:证券代码,*ratio:" + title + ",*status_name:状态,*exchange_name:市场,"
				+ (t.call.function == 727 ? "*enable_amount:可融券数量," : "enable_amount,")
				+ "assure_ratio,assure_ratio_std,assure_status,fin_ratio,slo_ratio,exchange_type", rows);
	}

	private void repayments(TradeLedger t) throws Exception {
		t.table("*init_date:日期,*business_name:业务名称,*occur_balance:还款金额,*stock_name:证券名称,*occur_amount:还券数量,"
				+ "*serial_no:流水号,stock_code,money_type", dated(t, t.account(), "repayments"));
	}

	private void rates(TradeLedger t) throws Exception {
		t.account();
		t.table("*rate_name:利率名称,*year_rate:年利率(%),rate_kind", TradeLedger.items(t.trade, "interest_rates"));
	}

	/** The rates as one record, a column each, titled by its name. */
	private void rateRecord(TradeLedger t) throws Exception {
		t.account();
		StringBuilder spec = new StringBuilder();
		JSONObject record = new JSONObject();
		for (JSONObject rate : TradeLedger.items(t.trade, "interest_rates")) {
			String column = "year_rate_" + rate.optString("rate_kind");
			spec.append(spec.length() == 0 ? "" : ",").append(column).append(':').append(rate.optString("rate_name"));
			record.put(column, rate.optString("year_rate"));
		}
		t.table(spec.toString(), Collections.singletonList(record));
	}

	private void creditLimits(TradeLedger t) throws Exception {
		JSONObject credit = credit(t.account());
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(new JSONObject(credit.toString()).put("fin_enable_quota", TradeLedger.money(quotaLeft(credit, "fin")))
				.put("slo_enable_quota", TradeLedger.money(quotaLeft(credit, "slo"))).put("money_type", "0"));
		t.table("*fin_max_quota:融资额度,*fin_used_quota:已用融资额度,*fin_enable_quota:可用融资额度,*slo_max_quota:融券额度,"
				+ "*slo_used_quota:已用融券额度,*slo_enable_quota:可用融券额度,money_type", rows);
	}

	/** The holdings of the client's securities account that can go over as collateral. */
	private void linkedPositions(TradeLedger t) throws Exception {
		JSONObject margin = t.account();
		JSONObject secu = t.account("1", margin.optString("linked_fund_account"));
		if (secu == null) {
			throw new Refused("-21", "没有对应的普通资金账号");
		}
		List<JSONObject> rows = positionRows(t, secu);
		rows.removeIf(row -> t.param("exchange_type").length() > 0 && !t.param("exchange_type")
				.equals(row.optString("exchange_type")));
		t.table(POSITION_SPEC, rows);
	}

	// ---- futures accounts

	private void registerFutures() {
		int[] f = { 111 };
		on(f, 1004, this::futuresEntrust);
		on(f, 1005, this::cancel);
		on(f, 1503, this::futuresHolds);
		on(f, 1504, t -> futuresOrders(t, true, false));
		on(f, 1505, t -> futuresOrders(t, false, false));
		on(f, 1506, t -> futuresOrders(t, true, true));
		on(f, 1507, t -> futuresOrders(t, false, true));
		on(f, 1508, this::futuresMoney);
		on(f, 1509, this::flows);
		on(f, 1510, this::futuresContracts);
	}

	private JSONObject contract(TradeLedger t, String code) throws Exception {
		JSONObject contract = TradeLedger.find(t.trade, "contracts", "contract_code", code);
		if (contract == null) {
			throw new Refused("-52", "合约" + code + "不存在");
		}
		return contract;
	}

	private BigDecimal contractPrice(TradeLedger t, JSONObject contract) throws JSONException {
		return t.price(contract.optString("contract_code"), contract.optString("price"));
	}

	private static BigDecimal bail(JSONObject contract, BigDecimal price, BigDecimal lots) {
		return price.multiply(lots).multiply(TradeLedger.number(contract.optString("amount_per_hand")))
				.multiply(TradeLedger.number(contract.optString("bail_ratio")));
	}

	/** futures_direction 1 opens (holds the margin), 2 closes the opposite holding (holds the lots). */
	private void futuresEntrust(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject contract = contract(t, t.param("contract_code"));
		String bs = t.param("entrust_bs");
		if (!"1".equals(bs) && !"2".equals(bs)) {
			throw new Refused("-50", "买卖方向不正确");
		}
		BigDecimal lots = wholeAmount(t);
		BigDecimal price = TradeLedger.number(t.param("futu_entrust_price"));
		if (price.signum() <= 0) {
			price = contractPrice(t, contract);
		}
		if (TradeLedger.find(account, "futures_accounts", "futu_exch_type", contract.optString("futu_exch_type")) == null) {
			throw new Refused("-53", "没有该交易所的交易编码");
		}
		JSONObject order = t.order(account, "futures");
		order.put("contract_code", contract.optString("contract_code")).put("futu_exch_type",
				contract.optString("futu_exch_type"))
				.put("entrust_bs", bs).put("futures_direction", "2".equals(t.param("futures_direction")) ? "2" : "1")
				.put("hedge_type", t.param("hedge_type")).put("entrust_price", price.toPlainString())
				.put("entrust_amount", TradeLedger.count(lots));
		try {
			if ("2".equals(t.param("futures_direction"))) {
				String held = "1".equals(bs) ? "2" : "1";
				JSONObject hold = TradeLedger.find(account, "holds", "contract_code", contract.optString("contract_code"),
						"entrust_bs", held);
				if (hold == null || TradeLedger.number(hold.optString("enable_amount")).compareTo(lots) < 0) {
					throw new Refused("-56", "可平仓数量不足");
				}
				TradeLedger.add(hold, "enable_amount", lots.negate(), false);
				order.put("frozen_hold", held);
			} else {
				t.freezeMoney(account, order, bail(contract, price, lots));
			}
		} catch (Refused e) {
			TradeLedger.remove(account, "orders", order);
			throw e;
		}
		t.row("entrust_no", order.optString("entrust_no"));
	}

	private void futuresHolds(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject hold : TradeLedger.items(account, "holds")) {
			JSONObject contract = contract(t, hold.optString("contract_code"));
			BigDecimal last = contractPrice(t, contract);
			BigDecimal lots = TradeLedger.number(hold.optString("current_amount"));
			BigDecimal profit = last.subtract(TradeLedger.number(hold.optString("hold_price"))).multiply(lots)
					.multiply(TradeLedger.number(contract.optString("amount_per_hand")));
			if ("2".equals(hold.optString("entrust_bs"))) {
				profit = profit.negate();
			}
			JSONObject exchange = TradeLedger.find(account, "futures_accounts", "futu_exch_type",
					contract.optString("futu_exch_type"));
			rows.add(new JSONObject(hold.toString()).put("contract_name", contract.optString("contract_name"))
					.put("bs_name", "1".equals(hold.optString("entrust_bs")) ? "买" : "卖")
					.put("entrust_bs_name", "1".equals(hold.optString("entrust_bs")) ? "多头" : "空头")
					.put("last_price", last.toPlainString()).put("hold_profit", TradeLedger.money(profit))
					.put("income_balance", TradeLedger.money(profit)).put("futu_exch_type",
					contract.optString("futu_exch_type"))
					.put("futures_account", exchange == null ? "" : exchange.optString("futures_account")));
		}
		t.table("*contract_name:合约名称,*contract_code:合约代码,*entrust_bs_name:持仓方向,*current_amount:持仓数量,*enable_amount:可平数量,"
				+ "*hold_profit:持仓盈亏,hold_price:持仓均价,last_price:最新价,futures_account:交易编码,entrust_bs,bs_name,"
				+ "futu_exch_type,income_balance", rows);
	}

	private void futuresOrders(TradeLedger t, boolean today, boolean deals) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : t.orders(t.account(), today, "futures")) {
			if (!deals || TradeLedger.number(order.optString("business_amount")).signum() > 0) {
				JSONObject row = t.shown(order).put("contract_name", contract(t, order.optString("contract_code"))
						.optString("contract_name"))
						.put("futures_direction_name", "2".equals(order.optString("futures_direction")) ? "平仓" : "开仓");
				rows.add(row);
			}
		}
		t.table("*contract_name:合约名称,*contract_code:合约代码,*entrust_bs_name:买卖,*futures_direction_name:开平,"
				+ (deals ? "*business_price:成交价格,*business_amount:成交数量," : "*entrust_price:委托价格,*entrust_amount:委托数量,")
				+ "entrust_status_name:委托状态,entrust_no:委托编号,entrust_date:日期,entrust_time:时间,"
				+ (deals ? "entrust_price,entrust_amount," : "business_price:成交价格,business_amount:成交数量,")
				+ "entrust_bs,futures_direction,entrust_status,status_name,cancel_flag,bs_name,futu_exch_type,hedge_type,init_date", rows);
	}

	/** The futures money: the margin the holdings take at the last price, and their risk. */
	private void futuresMoney(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		BigDecimal used = BigDecimal.ZERO;
		BigDecimal profit = BigDecimal.ZERO;
		for (JSONObject hold : TradeLedger.items(account, "holds")) {
			JSONObject contract = contract(t, hold.optString("contract_code"));
			BigDecimal last = contractPrice(t, contract);
			BigDecimal lots = TradeLedger.number(hold.optString("current_amount"));
			used = used.add(bail(contract, last, lots));
			BigDecimal gain = last.subtract(TradeLedger.number(hold.optString("hold_price"))).multiply(lots)
					.multiply(TradeLedger.number(contract.optString("amount_per_hand")));
			profit = profit.add("2".equals(hold.optString("entrust_bs")) ? gain.negate() : gain);
		}
		JSONObject money = t.money(account, "0");
		BigDecimal current = TradeLedger.number(money.optString("current_balance"));
		BigDecimal enable = TradeLedger.number(money.optString("enable_balance"));
		BigDecimal equity = current.add(profit);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(new JSONObject().put("money_type", "0").put("money_name", moneyName("0"))
				.put("current_balance", TradeLedger.money(current)).put("enable_balance", TradeLedger.money(enable))
				.put("frozen_balance", TradeLedger.money(current.subtract(enable).subtract(used).max(BigDecimal.ZERO)))
				.put("hold_margin", TradeLedger.money(used))
				.put("hold_profit", TradeLedger.money(profit)).put("rights_balance", TradeLedger.money(equity))
				.put("client_risk", equity.signum() == 0 ? "0.00%" : TradeLedger.money(used.multiply(BigDecimal.valueOf(100))
				.divide(equity, 2, RoundingMode.HALF_UP)) + "%"));
		t.table("*rights_balance:客户权益,*enable_balance:可用资金,*hold_margin:保证金占用,*frozen_balance:冻结资金,*hold_profit:持仓盈亏,"
				+ "*client_risk:风险度,current_balance:资金余额,money_name:币种,money_type", rows);
	}

	private void futuresContracts(TradeLedger t) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject contract : TradeLedger.items(t.trade, "contracts")) {
			if ((t.param("contract_code").length() == 0 || t.param("contract_code")
					.equalsIgnoreCase(contract.optString("contract_code")))
					&& (t.param("futu_exch_type").length() == 0 || t.param("futu_exch_type")
							.equals(contract.optString("futu_exch_type")))) {
				rows.add(new JSONObject(contract.toString()).put("last_price", contractPrice(t, contract).toPlainString()));
			}
		}
		t.table("*contract_name:合约名称,*contract_code:合约代码,*futu_price_step:最小变动价位,*amount_per_hand:合约乘数,*bail_ratio:保证金比例,"
				+ "*last_price:最新价,futu_exch_type:交易所", rows);
	}

	// ---- quote repurchase: the client lends money at a fixed rate for a term, renewable

	private void registerRepurchase() {
		int[] s = { 103 };
		on(s, 7700, this::repoCodes);
		on(s, 7701, this::repoCodes);
		on(s, 7702, this::repoBuy);
		on(s, 7703, this::repoCancel);
		on(s, 7704, this::repoBuyBack);
		on(s, 7705, this::repoReserve);
		on(s, 7706, this::repoRenewal);
		on(s, 7720, t -> repos(t, "today"));
		on(s, 7721, t -> repos(t, "open"));
		on(s, 7727, t -> repos(t, "open"));
		on(s, 7722, t -> repos(t, "dealt"));
		on(s, 7750, t -> repos(t, "all"));
		on(s, 28351, t -> repos(t, "bookable"));
		on(s, 28352, t -> repos(t, "reserved"));
		on(s, 7707, this::pledges);
	}

	/** The repurchase products (7701: of stock_code), each with the client's holder account of its market. */
	private void repoCodes(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject code : TradeLedger.items(t.trade, "repo_codes")) {
			if (t.param("stock_code").length() == 0 || t.param("stock_code").equals(code.optString("stock_code"))) {
				JSONObject holder = t.holder(account, code.optString("exchange_type"), "");
				rows.add(new JSONObject(code.toString()).put("stock_account",
						holder == null ? "" : holder.optString("stock_account"))
						.put("enable_balance", t.money(account, "0").optString("enable_balance"))
						.put("postpone_name", "1".equals(code.optString("can_postpone_flag")) ? "可续做" : "不可续做")
						.put("code_postpone_flag", code.optString("can_postpone_flag"))
						.put("enable_quota", code.optString("high_balance")));
			}
		}
		t.table("*stock_name:产品名称,*stock_code:产品代码,*bond_term:期限(天),*expire_year_rate:到期年收益率(%),"
				+ "*preend_year_rate:提前终止年收益率(%),*low_balance:最低金额,high_balance:最高金额,postpone_name:续做,"
				+ "exchange_type,stock_account,enable_balance,appterm_date_flag,buy_flag,end_date_flag,can_postpone_flag,code_postpone_flag,"
				+ "buy_unit,enable_quota", rows);
	}

	private JSONObject repoCode(TradeLedger t, String code) throws Exception {
		JSONObject found = TradeLedger.find(t.trade, "repo_codes", "stock_code", code);
		if (found == null) {
			throw new Refused("-52", "报价回购产品" + code + "不存在");
		}
		return found;
	}

	/** Lends entrust_balance (or entrust_amount units of 100 yuan) for the product's term. */
	private void repoBuy(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject code = repoCode(t, t.param("stock_code"));
		JSONObject holder = t.holder(account, code.optString("exchange_type"), t.param("stock_account"));
		if (holder == null) {
			throw new Refused("-53", "没有该市场的股东账号");
		}
		BigDecimal balance = TradeLedger.number(t.param("entrust_balance"));
		if (balance.signum() <= 0) {
			balance = t.positive("entrust_amount", "委托金额").multiply(BigDecimal.valueOf(100));
		}
		if (balance.compareTo(TradeLedger.number(code.optString("low_balance"))) < 0
				|| balance.compareTo(TradeLedger.number(code.optString("high_balance"))) > 0) {
			throw new Refused("-75", "委托金额超出产品限额");
		}
		t.spend(account, "0", balance, true);
		String no = t.nextNo();
		TradeLedger.array(account, "repos").put(new JSONObject().put("serial_no", no).put("entrust_no", no)
				.put("entrust_date", TradeLedger.today()).put("entrust_time", TradeLedger.now()).put("stock_code",
				code.optString("stock_code"))
				.put("exchange_type", code.optString("exchange_type")).put("stock_account",
				holder.optString("stock_account"))
				.put("entrust_balance", TradeLedger.money(balance)).put("postpone_flag", t.param("postpone_flag"))
				.put("end_date", t.param("end_date")).put("status", "0"));
		t.row("entrust_no", no, "serial_no", no);
	}

	private JSONObject repo(TradeLedger t, JSONObject account) throws Exception {
		String no = t.first("serial_no", "entrust_no");
		for (JSONObject repo : TradeLedger.items(account, "repos")) {
			if (no.equals(repo.optString("serial_no")) || no.equals(repo.optString("entrust_no"))) {
				return repo;
			}
		}
		throw new Refused("-57", "报价回购委托" + no + "不存在");
	}

	/** Withdraws a purchase made today: the money goes back. */
	private void repoCancel(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject repo = repo(t, account);
		if (!"0".equals(repo.optString("status")) || !TradeLedger.today().equals(TradeLedger.dateOf(repo))) {
			throw new Refused("-58", "该委托不能撤单");
		}
		repo.put("status", "6");
		t.receive(account, "0", TradeLedger.number(repo.optString("entrust_balance")), true);
		t.row("entrust_no", repo.optString("entrust_no"), "serial_no", repo.optString("serial_no"));
	}

	/** Ends a contract before its term: the money comes back with interest at the early rate. */
	private void repoBuyBack(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject repo = repo(t, account);
		if (!"0".equals(repo.optString("status"))) {
			throw new Refused("-58", "该合约不能提前购回");
		}
		JSONObject code = repoCode(t, repo.optString("stock_code"));
		BigDecimal balance = TradeLedger.number(repo.optString("entrust_balance"));
		BigDecimal interest = balance.multiply(TradeLedger.number(code.optString("preend_year_rate"))).movePointLeft(2)
				.multiply(BigDecimal.valueOf(repo.optInt("ago"))).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
		repo.put("status", "2").put("buyback_date", TradeLedger.today()).put("interest", TradeLedger.money(interest));
		t.receive(account, "0", balance.add(interest), true);
		flow(t, account, repo.optString("serial_no"), "报价回购提前购回", balance.add(interest), "0");
		t.row("serial_no", repo.optString("serial_no"), "occur_balance", TradeLedger.money(balance.add(interest)));
	}

	/** qrp_pre_type 1 books an early end for pre_date (the next day when none), 2 withdraws the booking. */
	private void repoReserve(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject repo = repo(t, account);
		if (!"0".equals(repo.optString("status"))) {
			throw new Refused("-58", "该合约不能预约");
		}
		if ("2".equals(t.param("qrp_pre_type"))) {
			if (!repo.has("pre_date")) {
				throw new Refused("-58", "该合约没有预约");
			}
			repo.remove("pre_date");
		} else {
			repo.put("pre_date", t.param("pre_date").length() > 0 ? t.param("pre_date").replace("-",
					"") : TradeLedger.daysAgo(-1));
		}
		t.row("serial_no", repo.optString("serial_no"), "pre_date", repo.optString("pre_date"));
	}

	/** qrp_change_type 1 renews, 2 changes the renewal (its end_date), 3 ends the renewal. */
	private void repoRenewal(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		JSONObject repo = repo(t, account);
		if (!"0".equals(repo.optString("status"))) {
			throw new Refused("-58", "该合约不能调整");
		}
		repo.put("postpone_flag", "3".equals(t.param("qrp_change_type")) ? "0" : "1");
		if (t.param("end_date").length() > 0) {
			repo.put("end_date", t.param("end_date"));
		}
		t.row("serial_no", repo.optString("serial_no"), "postpone_flag", repo.optString("postpone_flag"));
	}

	/**
	 * Contracts: today's purchases, open ones, dealt ones (not withdrawn) of the dates, all of the
	 * dates, booked ones (an early buy-back reserved), or open ones that can still be booked.
	 */
	private void repos(TradeLedger t, String which) throws Exception {
		JSONObject account = t.account();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject repo : TradeLedger.items(account, "repos")) {
			String status = repo.optString("status");
			String date = TradeLedger.dateOf(repo);
			boolean take = "today".equals(which) ? TradeLedger.today().equals(date)
					: "open".equals(which) ? "0".equals(status)
					: "reserved".equals(which) ? "0".equals(status) && repo.has("pre_date")
					: "bookable".equals(which) ? "0".equals(status) && !repo.has("pre_date")
					: t.inRange(repo) && ("all".equals(which) || !"6".equals(status));
			if (take) {
				JSONObject code = repoCode(t, repo.optString("stock_code"));
				Calendar end = TradeLedger.calendar();
				end.add(Calendar.DAY_OF_MONTH, code.optInt("bond_term") - repo.optInt("ago"));
				rows.add(new JSONObject(repo.toString()).put("stock_name", code.optString("stock_name")).put("init_date",
						date)
						.put("entrust_date", date).put("expire_year_rate", code.optString("expire_year_rate"))
						.put("bond_term", code.optString("bond_term"))
						.put("end_date", repo.optString("end_date")
						.length() > 0 ? repo.optString("end_date") : TradeLedger.date(end))
						.put("status_name", "0".equals(status) ? "未到期" : "2".equals(status) ? "已购回" : "已撤单")
						.put("postpone_name", "1".equals(repo.optString("postpone_flag")) ? "续做" : "不续做")
						.put("can_postpone_flag", code.optString("can_postpone_flag")).put("code_postpone_flag",
						code.optString("can_postpone_flag"))
						.put("cancel_flag", "0".equals(status) && TradeLedger.today().equals(date) ? "1" : "0")
						.put("entrust_type", "6".equals(status) ? "2" : "0")
						.put("advance_buy_flag", "0".equals(status) ? "1" : "0")
						.put("appterm_flag", "0".equals(status) && !repo.has("pre_date") ? "1" : "0")
						.put("prev_status", repo.has("pre_date") ? "4" : "0").put("appterm_day",
						repo.optString("pre_date")));
			}
		}
		t.table("*stock_name:产品名称,*stock_code:产品代码,*entrust_balance:金额,*expire_year_rate:年收益率(%),*init_date:委托日期,"
				+ "*status_name:状态,end_date:到期日期,pre_date:预约日期,postpone_name:续做,serial_no:合约编号,entrust_no:委托编号,"
				+ "bond_term,exchange_type,stock_account,entrust_date,postpone_flag,can_postpone_flag,code_postpone_flag,status,cancel_flag,"
				+ "entrust_type,advance_buy_flag,appterm_flag,prev_status,appterm_day",
				rows);
	}

	private void pledges(TradeLedger t) throws Exception {
		t.table("*stock_name:债券名称,*stock_code:债券代码,*pledge_amount:质押数量,*init_date:登记日期,*stock_account:股东账号,"
				+ "exchange_type", dated(t, t.account(), "pledges"));
	}

	// ---- the new third market: quotes of intents and fixed-price offers, orders

	private void registerThirdMarket() {
		int[] s = { 103 };
		on(s, 6177, this::thirdQuotes);
		on(s, 332, this::thirdEntrust);
		on(s, 333, this::thirdOrders);
		on(s, 334, this::cancel);
	}

	/** yxmmlb of an order: property a intent, b fixed price, c other intent; with the side. */
	static String thirdKind(String prop, String bs) {
		String side = "1".equals(bs) ? "B" : "S";
		return ("a".equals(prop) ? "H" : "b".equals(prop) ? "O" : "I") + side;
	}

	private void thirdQuotes(TradeLedger t) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject quote : TradeLedger.items(t.trade, "third_market_quotes")) {
			if ((t.param("stock_code").length() == 0 || t.param("stock_code").equals(quote.optString("yxzqdm")))
					&& (!t.param("trans_type").matches("[HO][BS]") || quote.optString("yxmmlb")
							.equals(t.param("trans_type")))) {
				rows.add(new JSONObject(quote.toString()).put("stock_code", quote.optString("yxzqdm"))
						.put("stock_name", quote.optString("yxzqmc")).put("bs_name", "").put("entrust_bs_name", ""));
			}
		}
		t.table("*yxzqmc:证券名称,*yxzqdm:证券代码,*yxsbjg:申报价格,*yxsbsl:申报数量,*yxmmlb:买卖类别,*yxzdydh:约定号,"
				+ "yxxwdm:席位代码,stock_code,stock_name,bs_name,entrust_bs_name", rows);
	}

	private void thirdEntrust(TradeLedger t) throws Exception {
		JSONObject account = t.account();
		if (!"9".equals(t.security(t.param("stock_code"), "证券").optString("exchange_type"))) {
			throw new Refused("-52", "只能委托股转系统证券");
		}
		JSONObject order = placeOrder(t, account, "third");
		order.put("confer_no", t.param("confer_no")).put("oppo_seatno", t.param("oppo_seatno"))
				.put("yxmmlb", thirdKind(order.optString("entrust_prop"), order.optString("entrust_bs")));
		t.row("entrust_no", order.optString("entrust_no"));
	}

	private void thirdOrders(TradeLedger t) throws Exception {
		List<JSONObject> rows = orderRows(t, t.orders(t.account(), true, "third"), false);
		if ("1".equals(t.param("sort_direction"))) {
			Collections.reverse(rows);
		}
		t.table("*stock_name:证券名称,*stock_code:证券代码,*entrust_price:委托价格,*entrust_amount:委托数量,*entrust_bs_name:买卖方向,"
				+ "*entrust_status_name:委托状态,entrust_no:委托编号,entrust_time:委托时间,confer_no:约定号,stock_account:股东账号,"
				+ "exchange_type,entrust_bs,entrust_prop,yxmmlb,bs_name,cancel_flag,entrust_status", rows);
	}
}
