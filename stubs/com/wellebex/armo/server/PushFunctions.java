// Stand-in for the app's message servers (the message center, its pushes, and the SMS push
// service of the push-message client com.eno); not their code. Answers the message-center
// requests (100/62004 register, 100/62001 poll, 101/52808 list, 101/52811 text: see
// HsMessageService, MessageCenterActivity and the customer packets) and the push client's request
// 260 (tc_mfuncno 1: subscribe), from the "push" section of server-data.json.
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Data: "messages" (msg_id, mobile: the phone number it is for, "" for everyone, title,
 * abstract, content, create_time yyyyMMddHHmmss). A message is due once its create_time has come.
 * State that requests change: "subscribers" (per phone number, the channels it subscribed on) and
 * "delivered" (per phone number, the msg_ids pushed to it). Registering or polling pushes every
 * due message not yet delivered to that phone: as 100/62002 (msg_id, title, content, msg_time) to
 * the message center, as 0/260 (content, msg_time) to the push client.
 */
class PushFunctions implements StandInServer.Area {
	static final int CENTER = 100, LIST_SYSTEM = 101, PUSH_CLIENT = 0;
	static final int REGISTER = 62004, POLL = 62001, PUSHED = 62002, LIST = 52808, TEXT = 52811, SMS_PUSH = 260;

	public void register(StandInServer server) {
		server.register(CENTER, REGISTER, call -> {
			if (subscribe(call, call.param("vc_mobile_tel"), "center")) {
				call.addRow(new JSONObject().put("msg_count", String.valueOf(pushDue(call, call.param("vc_mobile_tel"), false))));
			}
		});
		server.register(CENTER, POLL, call -> {
			if (subscribe(call, call.param("vc_mobile_tel"), "center")) {
				call.addRow(new JSONObject().put("msg_count", String.valueOf(pushDue(call, call.param("vc_mobile_tel"), false))));
			}
		});
		server.register(LIST_SYSTEM, LIST, this::list);
		server.register(LIST_SYSTEM, TEXT, this::text);
		server.register(PUSH_CLIENT, SMS_PUSH, call -> {
			if (!"1".equals(call.param("tc_mfuncno"))) {
				call.fail("-1", "不支持的功能" + call.param("tc_mfuncno"));
				return;
			}
			String phone = call.param("mobile");
			if (subscribe(call, phone, "sms")) {
				call.addRow(new JSONObject().put("ps_name", "sms:" + phone));
				pushDue(call, phone, true);
			}
		});
	}

	static JSONObject push(ServerCall call) throws JSONException {
		return call.data().getJSONObject("push");
	}

	/** Keeps the phone's subscription on the channel; false (and an error answer) without a phone number. */
	private static boolean subscribe(ServerCall call, String phone, String channel) throws JSONException {
		if (phone == null || phone.trim().length() == 0) {
			call.fail("-1", "手机号码为空");
			return false;
		}
		JSONObject subscribers = push(call).getJSONObject("subscribers");
		if (!subscribers.has(phone)) {
			subscribers.put(phone, new JSONObject());
		}
		subscribers.getJSONObject(phone).put(channel, MacsFunctions.now());
		return true;
	}

	/** The due messages for the phone, newest first. */
	static List<JSONObject> due(ServerCall call, String phone) throws JSONException {
		String now = MacsFunctions.now();
		JSONArray all = push(call).getJSONArray("messages");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			if ((m.getString("mobile").length() == 0 || m.getString("mobile").equals(phone)) && m.getString("create_time").compareTo(now) <= 0) {
				list.add(m);
			}
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("create_time").compareTo(a.optString("create_time"));
			}
		});
		return list;
	}

	/** Pushes the due messages not yet delivered to the phone, oldest first; returns how many. */
	private static int pushDue(ServerCall call, String phone, boolean toPushClient) throws JSONException {
		JSONObject delivered = push(call).getJSONObject("delivered");
		if (!delivered.has(phone)) {
			delivered.put(phone, new JSONArray());
		}
		JSONArray ids = delivered.getJSONArray(phone);
		List<JSONObject> due = due(call, phone);
		Collections.reverse(due);
		int count = 0;
		for (JSONObject m : due) {
			boolean sent = false;
			for (int i = 0; i < ids.length(); i++) {
				sent |= ids.getString(i).equals(m.getString("msg_id"));
			}
			if (sent) {
				continue;
			}
			TablePacket packet = new TablePacket(toPushClient ? PUSH_CLIENT : CENTER, toPushClient ? SMS_PUSH : PUSHED);
			packet.setHeadParam("error_no", "0");
			packet.setHeadParam("error_info", "");
			if (!toPushClient) {
				packet.setInfoByParam("msg_id", m.getString("msg_id"));
				packet.setInfoByParam("title", m.getString("title"));
			}
			packet.setInfoByParam("content", m.getString("content"));
			packet.setInfoByParam("msg_time", m.getString("create_time"));
			call.server.push(packet);
			ids.put(m.getString("msg_id"));
			count++;
		}
		return count;
	}

	/** The due messages of vc_mobile_tel, newest first, at most l_request_num. */
	void list(ServerCall call) throws JSONException {
		long count = MacsFunctions.parseLong(call.param("l_request_num"), Integer.MAX_VALUE);
		for (JSONObject m : due(call, call.param("vc_mobile_tel"))) {
			if (call.answer.getRowCount() >= count) {
				break;
			}
			call.addRow(new JSONObject().put("msg_id", m.getString("msg_id")).put("vc_title", m.getString("title"))
					.put("vc_abstract", m.getString("abstract")).put("l_create_time", m.getString("create_time")));
		}
	}

	/** The text of message msg_id. */
	void text(ServerCall call) throws JSONException {
		JSONArray all = push(call).getJSONArray("messages");
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			if (m.getString("msg_id").equals(call.param("msg_id"))) {
				call.addRow(new JSONObject().put("msg_id", m.getString("msg_id")).put("vc_title", m.getString("title"))
						.put("vc_content", m.getString("content")));
				return;
			}
		}
		call.fail("-1", "没有该消息");
	}
}
