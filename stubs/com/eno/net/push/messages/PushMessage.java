// Stand-in for the push-message client library (not the vendor's code), written from the app's
// callers: one request to the push server and what comes back for it.
package com.eno.net.push.messages;

import com.eno.utils.TCRS;

public abstract class PushMessage {
	/** The request, as "name=value&..." text ("tc_service" names the server's function). */
	public abstract String send();

	/** The answer's record sets. */
	public abstract void parse(TCRS[] answer);

	/** Record sets that the server pushed later. */
	public abstract void PushParse(TCRS[] pushed);

	/** The request failed: the server's error number and text. */
	public abstract void Error(int errorNo, String errorInfo);
}
