/*
 * Static entry point for two connections. The general one, netManager, is created either by
 * connect, which blocks until ConnectStatusListener reports the result, or lazily by postEvent.
 * The trade one, tradeNetManager, is checked and rebuilt if needed by initTradeConnection before
 * each trade event is posted. General sends wrap a packet in an event and go through postEvent.
 * Trade sends also carry the saved token and a configured timeout, and their replies pass through
 * TokenResultHandler, which updates that token. terminateAll drops both managers so the next use
 * connects again.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.winner.application.base.WinnerApplication;

public class NetworkGateway {
	private static NetworkManager netManager = null;
	private static NetworkManager tradeNetManager = null;
	/**
	 * True only after establishConnection succeeded on the current trade manager; while it is
	 * false, initTradeConnection discards the manager and builds another.
	 */
	private static boolean tradeConnected = false;
	/**
	 * Last non-empty token taken from a trade response by TokenResultHandler; sendTradePacket
	 * attaches it, and the token-error path sets it to null.
	 */
	private static String token;

	// The general manager exists once the start-up has connected; none means the app state is gone.
	public static NetworkManager getInstance() {
		return netManager;
	}

	public static void setToken(String token) {
		NetworkGateway.token = token;
	}

	public static int sendPacket(IBizPacket aBizPacket, Handler aResultHandler) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		return postEvent(event, aResultHandler);
	}

	/**
	 * Creates and connects the general manager on first use. If establishConnection throws, this
	 * event still goes to that manager, which answers it as failed, and netManager is cleared so
	 * the next call connects again.
	 */
	public static int postEvent(INetworkEvent event, Handler aResultHandler) {
		if (netManager == null) {
			netManager = NetworkFactory.getStaticNetManager();
			Environment environment = new Environment();
			environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
			netManager.setEnvironment(environment);
			try {
				netManager.setNetworkType(1);
				netManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
				netManager.postEvent(event, aResultHandler);
				netManager = null;
				return event.getEventId();
			}
		}
		netManager.postEvent(event, aResultHandler);

		return event.getEventId();
	}

	/**
	 * Nulling both fields makes the next postEvent or initTradeConnection build a fresh manager.
	 */
	public static void terminateAll() {
		if (netManager != null)
			netManager.terminate();
		netManager = null;
		if (tradeNetManager != null)
			tradeNetManager.terminate();
		tradeNetManager = null;
	}

	/**
	 * Tries each configured address in order and stops at the first that connects. If every
	 * address throws, the loop ends with a manager that never connected, and the next call builds
	 * a new one. With zero addresses it never tries at all.
	 */
	public static void initTradeConnection() {
		// A manager that exists but never connected is terminated and replaced, not retried.
		if (tradeNetManager == null || !tradeConnected) {
			if (tradeNetManager != null)
				tradeNetManager.terminate();
			tradeConnected = false;
			tradeNetManager = NetworkFactory.getNetManager();

			Environment environment = new Environment();
			environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
			tradeNetManager.setEnvironment(environment);
			tradeNetManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
			int count = DtkConfig.getInstance().getNetworkAddrs().size();
			try {
				// If setNetworkType throws, the outer catch skips every attempt and tradeConnected
				// stays false.
				tradeNetManager.setNetworkType(3);
				int i = 0;
				while (i < count) {
					try {
						// Index i selects the configured address in order; e.g. with two
						// addresses, a failure at index 0 leads to a try at index 1, and a second
						// failure ends the loop.
						tradeNetManager.establishConnection(3, i);
						tradeConnected = true;
						break;
					} catch (NetworkException e) {
						// A NetworkException moves on to the next address. The
						// NullPointerException branch below also moves on, using a newly
						// configured trade manager.
						i++;
						e.printStackTrace();
					} catch (NullPointerException e) {
						// 换用新配置的交易连接管理器后尝试下一个地址
						tradeNetManager = NetworkFactory.getNetManager();
						tradeNetManager.setEnvironment(environment);
						tradeNetManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
						tradeNetManager.setNetworkType(3);
						i++;
					}
				}
			} catch (NetworkException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static void terminateTrade() {
		if (tradeNetManager != null)
			tradeNetManager.terminate();
		tradeNetManager = null;
	}

	public static int sendPacketDirect(IBizPacket aBizPacket, Handler aResultHandler) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		return postEvent(event, aResultHandler);
	}

	/* 发送交易包 */
	public static int sendTradePacket(TablePacket aBizPacket, Handler aResultHandler, boolean customTradeQueryTag) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		event.setCustomTradeQueryTag(customTradeQueryTag);
		// The token is attached only when LicenseUtil.isEmpty says it is not empty, so events sent
		// before any response has carried a token go without one.
		if (!LicenseUtil.isEmpty(token)) {
			event.setToken(token);
		}
		// The timeout is read from the config entry network_ssl_timeout on every send.
		event.setEventTimeOut(WinnerApplication.getInstance().getConfigService().getTimeout("network_ssl_timeout"));
		return postTradeEvent(event, aResultHandler);
	}

	/* 发送交易包 */
	public static int sendTradePacketWithSubFunc(TablePacket aBizPacket, Handler aResultHandler, boolean customTradeQueryTag, String subfunc) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		// A null, empty or blank sub-function is skipped; e.g. "  " trims to "" and leaves the
		// event's own sub-function number.
		if (subfunc != null && !subfunc.trim().equals("")) {
			event.setCustonSubFunctionNo(subfunc);
		}
		event.setCustomTradeQueryTag(customTradeQueryTag);
		event.setEventTimeOut(WinnerApplication.getInstance().getConfigService().getTimeout("network_ssl_timeout"));
		return postTradeEvent(event, aResultHandler);
	}

	/**
	 * 获取当前连接的地址
	 */
	public static String getCurrentNetAddr() {
		if (netManager != null)
			return netManager.getCurrenNetAddrString();
		return null;
	}

	/**
	 * 发送网络包
	 * 
	 * @param aBizPacket
	 *            网络包
	 * @param aListener
	 *            网络侦听
	 * @param aListenerKey
	 *            网络侦听key
	 */
	public static int sendPacketWithListener(IBizPacket aBizPacket, NetworkListener aListener, String aListenerKey, Handler aResultHandler) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		if (aListener != null) {
			// The listener is attached through TradeQuoteRequests before the event is posted; a
			// null listener posts the request without one.
			TradeQuoteRequests.subscribeQuote(event, aListenerKey, aListener);
		}
		return postEvent(event, aResultHandler);
	}

	/**
	 * 发送网络包
	 * 
	 * @param aListener
	 *            网络侦听
	 * @param aListenerKey
	 *            网络侦听key
	 */
	public static int sendRequestWithListener(NetworkListener aListener, String aListenerKey, Handler aResultHandler) {
		INetworkEvent event = EventFactory.getEvent();
		// The request carries no packet, only subsystem 109 and function 2561, and goes over the
		// general connection.
		event.setSubSystemNo(109);
		event.setFunctionId(2561);
		if (aListener != null) {
			TradeQuoteRequests.subscribeQuote(event, aListenerKey, aListener);
		}
		return postEvent(event, aResultHandler);
	}

	/**
	 * 注册时间任务
	 * 
	 * @param aTimerTask
	 */
	public static void registerTimerTask(TimerTask aTimerTask) {
		ScheduledFactory.regiest(aTimerTask);
	}

	/**
	 * 取消注册时间任务
	 * 
	 * @param aTimerTask
	 */
	public static void unregisterTimerTask(TimerTask aTimerTask) {
		if (aTimerTask != null) {
			ScheduledFactory.unRegiest(aTimerTask);
		}
	}

	/* 连接 */
	public static boolean connect(String addrs, final int networkType) {
		// Raised before the attempt; ConnectStatusListener clears it under lock, so a callback
		// that has already run makes the wait below be skipped.
		connecting = true;
		if (addrs != null && addrs.length() > 0) {
			LogUtils.logDebug("Connction", addrs);
			String[] arrayAddrStr = addrs.split(",");

			// Addresses are parsed into the config only while it holds none, so a later call logs
			// and splits its string but keeps the first set; each parsed address gets a 5000 ms
			// connect timeout plus key store, SSL password and license bytes.
			if (DtkConfig.getInstance().getNetworkAddrs().size() == 0) {
				for (int i = 0; i < arrayAddrStr.length; i++) {
					NetworkAddr addr = new NetworkAddr(arrayAddrStr[i]);
					addr.setConnectTimeOut(5000);
					addr.setKeyBytes(LicenseUtil.readKeyStoreAsset());
					addr.setSSLPWD("<ssl-password>");
					addr.setLicenseBytes(LicenseUtil.readLicenseBytes());
					DtkConfig.getInstance().addNetworkAddr(addr);
				}
			}

			int count = 0;
			// connectIndex is reset to 0 here, so each call starts at the first configured
			// address.
			connectIndex = count;
			if (netManager == null) {
				netManager = NetworkFactory.getStaticNetManager();
				Environment environment = new Environment();
				environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
				netManager.setEnvironment(environment);

				// The listener is set only when this call creates the manager; it is what ends the
				// wait below.
				netManager.setNetworkStatusListener(new ConnectStatusListener());
			}

			try {
				// A NetworkException is only printed; the method still waits and takes the outcome
				// from the listener.
				netManager.establishConnection(networkType, connectIndex);
			} catch (NetworkException e) {
				e.printStackTrace();
			}
			// onConnect clears connecting inside this same lock, so its notify cannot fall between
			// the check and the wait.
			synchronized (lock) {
				if (connecting) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// With a null or empty addrs nothing is attempted and the value left by an earlier call is
		// returned.
		return connected;
	}

	static boolean connected = false;
	/**
	 * Monitor shared with ConnectStatusListener; the zero-length array is used only as a lock
	 * object.
	 */
	static byte[] lock = new byte[0];
	static boolean connecting = false;
	static int connectIndex = 0;

	/* 发送交易包 */
	public static int postTradeEvent(INetworkEvent event, Handler aResultHandler) {
		Log.e("com.wellebex.winner", "initTradeCooection start");

		initTradeConnection();
		Log.e("com.wellebex.winner", "initTradeCooection finish & post start");
		// Replies go through TokenResultHandler on aResultHandler's looper; aResultHandler must
		// not be null, because its looper is read here.
		TokenResultHandler handler = new TokenResultHandler(aResultHandler, aResultHandler.getLooper());
		tradeNetManager.postEvent(event, handler);
		Log.e("com.wellebex.winner", "post finish");
		return event.getEventId();
	}

	/** 获取所有的流量统计 */
	public static int getTotalFlux() {
		// Each manager's flux is cast to int before adding, and a missing manager counts as 0;
		// e.g. 1200 on the general and 300 on the trade manager give 1500.
		int size = 0;
		int temp = 0;
		if (netManager != null) {
			temp = (int) netManager.getFlux();
			size += temp;
		}

		if (tradeNetManager != null) {
			temp = (int) tradeNetManager.getFlux();
			size += temp;
		}

		return size;
	}

	public static void resetFlux() {
		if (netManager != null) {
			netManager.resetFlux();
		}

		if (tradeNetManager != null) {
			tradeNetManager.resetFlux();
		}
	}

	/**
	 * 设置推送侦听
	 * 
	 * @param listener
	 */
	public static void setPushListener(NetworkListener listener) {
		netManager.clearPushNetworkListener();
		netManager.addPushNetworkListener(listener);
	}

	public static boolean isSuccess(INetworkEvent event) {
		return event.getReturnCode() == 0;
	}
}
