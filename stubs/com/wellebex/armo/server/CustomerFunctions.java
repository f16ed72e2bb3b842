// Stand-in for the app's customer server (branches and cities, customer-number login,
// recommendations, device binding); not its code. Answers the customer packets
// (com.wellebex.armo.sdk.common.busi.customer, subsystem 101: see each packet for its fields) from
// the "customer" section of server-data.json.
package com.wellebex.armo.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data: "branches" (the sales departments, each with its region), "cities" (region_no, city_name,
 * province_id) and "users" (customer numbers with their passwords). State that requests change:
 * "devices" (device token per phone number), "recommendations" (friends recommended, per phone
 * number) and "referrers" (the recommender of a registering phone number).
 */
class CustomerFunctions implements StandInServer.Area {
	static final int SUBSYSTEM = 101;
	static final int BRANCHES = 20027, CITIES = 50203, DEVICE = 20454, RECOMMEND = 20453, REFERRER = 51206, LOGIN = 20056;

	public void register(StandInServer server) {
		server.register(SUBSYSTEM, BRANCHES, this::branches);
		server.register(SUBSYSTEM, CITIES, this::cities);
		server.register(SUBSYSTEM, DEVICE, this::device);
		server.register(SUBSYSTEM, RECOMMEND, this::recommend);
		server.register(SUBSYSTEM, REFERRER, this::referrer);
		server.register(SUBSYSTEM, LOGIN, this::login);
	}

	static JSONObject customer(ServerCall call) throws JSONException {
		return call.data().getJSONObject("customer");
	}

	/** The branches under audit_depart (0: all). */
	void branches(ServerCall call) throws JSONException {
		long depart = MacsFunctions.parseLong(call.param("audit_depart"), 0);
		JSONArray branches = customer(call).getJSONArray("branches");
		for (int i = 0; i < branches.length(); i++) {
			JSONObject b = branches.getJSONObject(i);
			if (depart == 0 || b.getLong("audit_depart") == depart) {
				JSONObject row = new JSONObject(b.toString());
				row.remove("audit_depart");
				call.addRow(row);
			}
		}
	}

	/** The cities of province_id (0: all); with a branch name, only the city of that branch's region. */
	void cities(ServerCall call) throws JSONException {
		long province = MacsFunctions.parseLong(call.param("province_id"), 0);
		String branch = call.param("branch") == null ? "" : call.param("branch").trim();
		String region = null;
		JSONArray branches = customer(call).getJSONArray("branches");
		for (int i = 0; i < branches.length(); i++) {
			if (branches.getJSONObject(i).getString("depart_name").equals(branch)) {
				region = branches.getJSONObject(i).getString("region_no");
			}
		}
		JSONArray cities = customer(call).getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			JSONObject c = cities.getJSONObject(i);
			if ((province == 0 || c.getLong("province_id") == province) && (branch.length() == 0 || c.getString("region_no").equals(region))) {
				call.addRow(new JSONObject().put("region_no", c.getString("region_no")).put("city_name", c.getString("city_name")));
			}
		}
	}

	/** Action "1" binds device_token to the phone number; any other unbinds it. */
	void device(ServerCall call) throws JSONException {
		String phone = call.param("mobile_tel");
		if (phone == null || phone.trim().length() == 0) {
			call.fail("-1", "手机号码为空");
			return;
		}
		JSONObject devices = customer(call).getJSONObject("devices");
		if ("1".equals(call.param("action_in"))) {
			devices.put(phone, call.param("device_token"));
		} else {
			devices.remove(phone);
		}
		call.addRow(new JSONObject().put("mobile_tel", phone).put("bound", String.valueOf(devices.has(phone))));
	}

	/** mobile_tel2 recommends the app to mobile_tel, once per friend. */
	void recommend(ServerCall call) throws JSONException {
		String friend = call.param("mobile_tel");
		String user = call.param("mobile_tel2");
		if (friend == null || friend.trim().length() != 11 || friend.equals(user)) {
			call.fail("-1", "推荐的号码不正确");
			return;
		}
		JSONObject all = customer(call).getJSONObject("recommendations");
		String key = user == null ? "" : user;
		if (!all.has(key)) {
			all.put(key, new JSONArray());
		}
		JSONArray friends = all.getJSONArray(key);
		for (int i = 0; i < friends.length(); i++) {
			if (friends.getString(i).equals(friend)) {
				call.fail("-2", "已推荐过" + friend);
				return;
			}
		}
		friends.put(friend);
		call.addRow(new JSONObject().put("mobile_tel", friend).put("count", String.valueOf(friends.length())));
	}

	/** Keeps sales_mobile as the recommender of mobile_tel. */
	void referrer(ServerCall call) throws JSONException {
		String phone = call.param("mobile_tel");
		String sales = call.param("sales_mobile");
		if (phone == null || sales == null || sales.trim().length() == 0 || sales.equals(phone)) {
			call.fail("-1", "推荐人号码不正确");
			return;
		}
		customer(call).getJSONObject("referrers").put(phone, sales);
		call.addRow(new JSONObject().put("mobile_tel", phone).put("sales_mobile", sales));
	}

	/** Answers the customer whose user_no, password and depart_no these are. */
	void login(ServerCall call) throws JSONException {
		JSONArray users = customer(call).getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (u.getString("user_no").equals(call.param("user_no")) && u.getString("password").equals(call.param("password"))
					&& u.getString("depart_no").equals(call.param("depart_no"))) {
				call.addRow(new JSONObject().put("user_no", u.getString("user_no")).put("user_name", u.getString("user_name"))
						.put("depart_no", u.getString("depart_no")));
				return;
			}
		}
		call.fail("-61", "客户号或密码错误");
	}
}
