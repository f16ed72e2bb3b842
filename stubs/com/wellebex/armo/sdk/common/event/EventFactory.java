// Stand-in for the network SDK (not the vendor's code), written from the app's callers: makes the
// events that carry a request to the server and its answer back.
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.atomic.AtomicInteger;

public class EventFactory {
	private static final AtomicInteger lastEventId = new AtomicInteger();

	public static INetworkEvent getEvent() {
		return new NetworkEvent(lastEventId.incrementAndGet());
	}

	/** The one kind of event; the manager and the stand-in server fill in its answer. */
	public static class NetworkEvent implements INetworkEvent {
		private final int eventId;
		private IBizPacket bizPacket;
		private int subSystemNo;
		private int functionId;
		private String token;
		private short senderId;
		private boolean customTradeQueryTag;
		private String subFunctionNo;
		private int eventTimeOut;
		private String subscribeType;
		private String subscribeCodes;
		private int returnCode;
		private String errorNo = "0";
		private String errorInfo = "";
		private byte[] messageBody;

		NetworkEvent(int eventId) {
			this.eventId = eventId;
		}

		public int getEventId() {
			return eventId;
		}

		public void setBizPacket(IBizPacket packet) {
			bizPacket = packet;
			subSystemNo = packet.getSubSystemNo();
			functionId = packet.getFunctionId();
		}

		/** The request's body, or null for an event without a packet. */
		public byte[] getRequestBody() {
			return bizPacket == null ? null : bizPacket.toByteArray();
		}

		public void setSubSystemNo(int subSystemNo) {
			this.subSystemNo = subSystemNo;
		}

		public int getSubSystemNo() {
			return subSystemNo;
		}

		public void setFunctionId(int functionId) {
			this.functionId = functionId;
		}

		public int getFunctionId() {
			return functionId;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getToken() {
			return token;
		}

		public void setSenderId(short senderId) {
			this.senderId = senderId;
		}

		public short getSenderId() {
			return senderId;
		}

		public void setCustomTradeQueryTag(boolean query) {
			customTradeQueryTag = query;
		}

		public boolean getCustomTradeQueryTag() {
			return customTradeQueryTag;
		}

		public void setCustonSubFunctionNo(String subFunctionNo) {
			this.subFunctionNo = subFunctionNo;
		}

		public String getCustomSubFunctionNo() {
			return subFunctionNo;
		}

		public void setEventTimeOut(int timeOut) {
			eventTimeOut = timeOut;
		}

		public void setQuoteSubscribe(String type, String codes) {
			subscribeType = type;
			subscribeCodes = codes;
		}

		public String getSubscribeType() {
			return subscribeType;
		}

		public String getSubscribeCodes() {
			return subscribeCodes;
		}

		/** Sets the answer: body (null if none), error number ("0" for none) and its text. */
		public void setAnswer(byte[] body, String errorNo, String errorInfo) {
			messageBody = body;
			this.errorNo = errorNo;
			this.errorInfo = errorInfo;
			returnCode = "0".equals(errorNo) ? 0 : -1;
		}

		public int getReturnCode() {
			return returnCode;
		}

		public String getErrorNo() {
			return errorNo;
		}

		public String getErrorInfo() {
			return errorInfo;
		}

		public byte[] getMessageBody() {
			return messageBody;
		}
	}
}
