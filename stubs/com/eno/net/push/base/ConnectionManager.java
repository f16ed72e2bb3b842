// Stand-in for the push-message client library (not the vendor's code), written from the app's
// callers: opens connections to the push server, here the in-process stand-in server.
package com.eno.net.push.base;

import java.io.IOException;

public class ConnectionManager {
	/** Connects to host:port; fails (IOException) for a host that the stand-in server does not serve. */
	public static SocketConn createConnection(String host, int port) throws IOException {
		return new SocketConn(host, port);
	}
}
