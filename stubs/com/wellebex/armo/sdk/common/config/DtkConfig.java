// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the SDK's
// process-wide settings.
package com.wellebex.armo.sdk.common.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DtkConfig {
	private static final DtkConfig instance = new DtkConfig();

	private final List<NetworkAddr> networkAddrs = new ArrayList<NetworkAddr>();
	private Context applicationContext;
	private boolean dispatchUI = true;
	private int soTimeOut;
	private String clientType;
	private String clientVersion;
	private String clientUnique;
	private String markId;

	public static DtkConfig getInstance() {
		return instance;
	}

	/** The addresses that managers without a list of their own connect to. */
	public List<NetworkAddr> getNetworkAddrs() {
		return networkAddrs;
	}

	public void addNetworkAddr(NetworkAddr addr) {
		networkAddrs.add(addr);
	}

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	public void setDispatchUI(boolean dispatchUI) {
		this.dispatchUI = dispatchUI;
	}

	public void setSoTimeOut(int soTimeOut) {
		this.soTimeOut = soTimeOut;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setClientUnique(String clientUnique) {
		this.clientUnique = clientUnique;
	}

	public String getClientUnique() {
		return clientUnique;
	}

	public String getMarkId() {
		return markId;
	}

	public void setMarkId(String markId) {
		this.markId = markId;
	}
}
