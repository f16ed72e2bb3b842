// Stand-in for the app's remote servers; not their code. One request as a function of the
// stand-in server sees it, and the answer that the function fills in.
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.EventFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class ServerCall {
	public final StandInServer server;
	public final int system;
	public final int function;
	/** The request's fields (its first row is current); empty for an event without a packet. */
	public final TablePacket request;
	/** The answer: error "0" and an empty table until the function writes to it. */
	public final TablePacket answer;
	/** The token that came with the request, or null. */
	public final String token;
	/** The custom sub function number that came with the request, or null. */
	public final String subFunction;
	/** True when the app marked a trade request as a query. */
	public final boolean query;
	/** The quote subscription asked for, or null: its type and comma list of codes. */
	public final String subscribeType;
	public final String subscribeCodes;
	String answerToken;

	ServerCall(StandInServer server, EventFactory.NetworkEvent event) {
		this.server = server;
		system = event.getSubSystemNo();
		function = event.getFunctionId();
		byte[] body = event.getRequestBody();
		request = body != null ? new TablePacket(body) : new TablePacket(system, function);
		answer = new TablePacket(system, function);
		answer.setHeadParam("error_no", "0");
		answer.setHeadParam("error_info", "");
		token = event.getToken();
		subFunction = event.getCustomSubFunctionNo();
		query = event.getCustomTradeQueryTag();
		subscribeType = event.getSubscribeType();
		subscribeCodes = event.getSubscribeCodes();
	}

	/** A field of the request, or null. */
	public String param(String name) {
		return request.getInfoByParam(name);
	}

	/** The server's state (see StandInServer). */
	public JSONObject data() {
		return server.data();
	}

	/** Adds a row to the answer with each of the object's values, as text, under its key. */
	public void addRow(JSONObject row) throws JSONException {
		answer.getAnsDataObj().appendRow();
		for (Iterator<String> keys = row.keys(); keys.hasNext();) {
			String key = keys.next();
			answer.setInfoByParam(key, row.getString(key));
		}
	}

	/** Makes the answer an error: a number other than "0" and its text, and no table. */
	public void fail(String errorNo, String errorInfo) {
		answer.setHeadParam("error_no", errorNo);
		answer.setHeadParam("error_info", errorInfo);
		answer.clearAnsData();
	}

	/** The token that goes back with the answer. */
	public void setToken(String token) {
		answerToken = token;
	}
}
