// Stand-in for the network SDK (not the vendor's code), written from the app's callers: one server
// address from the settings.
package com.wellebex.armo.sdk.common.config;

/**
 * Written as "host:port[:port...]" with an optional name in front, "name@host:port...". A port
 * may be given for each network type (0, 1, 2, 3...); the last one given serves the types after
 * it, so "h:p" works for every type. Text that is not of this form is refused.
 */
public class NetworkAddr {
	private final String completeAddr;
	private final String name;
	private final String host;
	private final int[] ports;
	private int connectTimeOut;
	private byte[] keyBytes;
	private byte[] licenseBytes;
	private String sslPassword;

	public NetworkAddr(String addr) {
		completeAddr = addr.trim();
		int at = completeAddr.indexOf('@');
		String[] parts = completeAddr.substring(at + 1).split(":");
		if (parts.length < 2 || parts[0].length() == 0) {
			throw new IllegalArgumentException("not host:port: " + addr);
		}
		host = parts[0];
		ports = new int[parts.length - 1];
		for (int i = 1; i < parts.length; i++) {
			ports[i - 1] = Integer.parseInt(parts[i].trim());
		}
		name = at >= 0 ? completeAddr.substring(0, at) : completeAddr;
	}

	public String getName() {
		return name;
	}

	public String getCompleteAddr() {
		return completeAddr;
	}

	public String getHost() {
		return host;
	}

	public int getPort(int networkType) {
		return ports[Math.max(0, Math.min(networkType, ports.length - 1))];
	}

	public void setConnectTimeOut(int connectTimeOut) {
		this.connectTimeOut = connectTimeOut;
	}

	public void setKeyBytes(byte[] keyBytes) {
		this.keyBytes = keyBytes;
	}

	/** The licence bytes handed to the SDK; the stand-in checks nothing with them. */
	public void setLicenseBytes(byte[] licenseBytes) {
		this.licenseBytes = licenseBytes;
	}

	public void setSSLPWD(String sslPassword) {
		this.sslPassword = sslPassword;
	}
}
