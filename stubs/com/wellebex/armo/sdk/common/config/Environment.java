// Stand-in for the network SDK (not the vendor's code), written from the app's callers: how the
// client names itself to the server. The stand-in server needs none of it; it is kept as given.
package com.wellebex.armo.sdk.common.config;

public class Environment {
	private String identityName;
	private String parentName;
	private String encrypt;
	private int nodeNumber;
	private int safeLevel;

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public void setNodeNumber(int nodeNumber) {
		this.nodeNumber = nodeNumber;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}
}
