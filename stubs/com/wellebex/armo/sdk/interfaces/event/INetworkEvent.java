// Stand-in for the network SDK (not the vendor's code), written from the app's callers: one
// request and, once the server has answered, its answer. EventFactory makes them.
package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

public interface INetworkEvent {
	/** Unique per event, so a caller can match the answer to its request. */
	int getEventId();

	/** Takes the packet's subsystem and function number. */
	void setBizPacket(IBizPacket packet);

	void setSubSystemNo(int subSystemNo);

	void setFunctionId(int functionId);

	int getFunctionId();

	/** 0 when the server answered without error. */
	int getReturnCode();

	/** A number as text ("0" on success). */
	String getErrorNo();

	String getErrorInfo();

	/** The answer's body, or null before the answer or when the connection failed. */
	byte[] getMessageBody();

	void setToken(String token);

	/** Before the answer, the token sent; after it, the one the server answered (may be null). */
	String getToken();

	void setSenderId(short senderId);

	short getSenderId();

	void setCustomTradeQueryTag(boolean query);

	void setCustonSubFunctionNo(String subFunctionNo);

	/** Milliseconds. */
	void setEventTimeOut(int timeOut);

	/** Asks the server to push later changes of the given codes ("type", comma list of codes). */
	void setQuoteSubscribe(String type, String codes);
}
