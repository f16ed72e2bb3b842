// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.interfaces.exception;

public class NetworkException extends Exception {
	public NetworkException(String message) {
		super(message);
	}
}
