// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a request
// body that an event carries to the server.
package com.wellebex.armo.sdk.interfaces.business;

public interface IBizPacket {
	int getSubSystemNo();

	int getFunctionId();

	/** The encoded body that goes to the server. */
	byte[] toByteArray();
}
