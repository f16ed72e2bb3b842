/*
 * Keeps a separate connection manager for session traffic. connect sets it up once from an address
 * string and blocks on lock until SessionStatusListener stores the result in connectResult and
 * sets connectDone. sendPacket and sendSmsCode post through postEvent, which drops every event and
 * returns -1 while no manager exists. terminate clears the manager so connect can build a new one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkSession {
 	private static NetworkManager netManager = null;
	
	/*发送交易包*/
	public static int sendPacket(TablePacket aBizPacket, Handler aResultHandler) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(aBizPacket);
		return postEvent(event, aResultHandler);
	}
	
	public static int postEvent(INetworkEvent event, Handler aResultHandler) {
		int eventId = -1;
		if (netManager != null){
			netManager.postEvent(event, aResultHandler);
			eventId = event.getEventId();
		}
		return eventId;
	}
	
	public static void terminate() {
		if (netManager != null) {
			netManager.terminate();
			netManager = null;
		}
	}
	
	/**
	 * 设置推送侦听
	 * @param listener
	 */
	public static void setPushListener(NetworkListener listener){
		netManager.clearPushNetworkListener();
		netManager.addPushNetworkListener(listener);
	}
	
	public static void sendSmsCode(String mobilePhoneNo, String type, Handler handler) {
		// Sends the phone number and type with pack type "2" in a 100/60006 packet; the event id
		// is dropped, so results arrive only through handler.
		TablePacket packet = new TablePacket(100, 60006);
		packet.setInfoByParam("user_phone_no", mobilePhoneNo);
		packet.setInfoByParam("mc_id", type);
		packet.setInfoByParam("pack_type", "2");
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		postEvent(event, handler);
	}
	
	//检查连接是否成功
	static boolean connectResult;
	// 异步调用时的同步变量
	static byte[] lock = new byte[0];
	/**
	 * Cleared before each connection starts; onConnect sets it again, so a callback that arrives
	 * before the wait below skips it.
	 */
	static boolean connectDone = true;

	public static boolean connect(String addrs, final int networkType, Context context){
		connectResult = false;
		if (addrs != null && addrs.length() > 0) {
			// When a manager already exists, the method returns false without reconnecting,
			// whatever that manager's state.
			if (netManager == null) {
				try {
					String[] host = addrs.split(":");
					// An address with one colon, such as "a:80", has its port repeated to give
					// "a:80:80:80:80"; a string with two or more colons is used as given.
					if(host.length>0&&host.length<3){
						StringBuffer buffer = new StringBuffer();
						buffer.append(host[0]);
						buffer.append(":").append(host[1]);
						buffer.append(":").append(host[1]);
						buffer.append(":").append(host[1]);
						buffer.append(":").append(host[1]);
						addrs = buffer.toString();
					}
					List<NetworkAddr> list = new ArrayList<NetworkAddr>();
					NetworkAddr addr = new NetworkAddr(addrs);
					list.add(addr);
					addr.setLicenseBytes(LicenseUtil.readLicenseBytes());
					addr.setKeyBytes(LicenseUtil.readKeyStoreAsset());
					// The manager is stored before connecting, so even a failed attempt leaves it
					// in place and later calls return false until terminate.
					netManager = new NetworkService();
					netManager.setNetworkAddrList(list);
					netManager.setNetworkType(networkType);
					DtkConfig.getInstance().setApplicationContext(context.getApplicationContext());
					
					Environment environment = new Environment();
					environment.setEncrypt("blowfish");
					environment.setParentName("android_client");
					environment.setIdentityName("android_client");
					environment.setNodeNumber(0);
					environment.setSafeLevel(0);
					netManager.setNetworkStatusListener(new SessionStatusListener());
					connectDone = false;
					netManager.establishConnection();
					// onConnect sets connectDone and notifies under this same lock, so the check
					// and the wait cannot miss the callback.
					synchronized (lock) {
						if(!connectDone){
							try {
								lock.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					return connectResult;
				} catch (NetworkException e1) {
					// A NetworkException from setup or establishConnection is printed, and the
					// method falls through to return false.
					e1.printStackTrace();
				}
			}
		}
		return false;
	
	}
}
