// Stand-in for the app's remote servers (quote, trade, MACS, info, push); not their code. It runs
// in the app's own process and answers what the network SDK stand-in (com.wellebex.armo.sdk)
// hands it.
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Design:
 * <ul>
 * <li>Frame: NetworkService.postEvent hands each event to serve(). The request body (a
 * TablePacket encoding, see TablePacket) is parsed into a ServerCall together with the answer
 * that the function fills in; the answer's body, error number and text go back on the event, and
 * the SDK sends the event to the caller's Handler.</li>
 * <li>Dispatch: by function id, to the Function registered for it (a function may look at
 * call.system when one id serves several subsystems); one registered for the event's subsystem
 * and id comes first, so areas whose ids meet (MACS 200 and trade 200) keep apart. Each area of
 * functions is one class in this folder that implements Area; the areas named in AREAS that exist are made and registered when
 * the server starts, so adding an area is adding its file. An id that nothing serves is answered
 * with error "-1".</li>
 * <li>State: server-data.json, a resource beside this class, is read at start (one top-level
 * section per area, and "server" for the server's own settings). Functions read and change the
 * parsed JSON in memory (data()), so what one request changes is what the next one sees, for as
 * long as the process lives; reset() reads the file again.</li>
 * <li>Address: the server is reached at its own host (setting "server"/"host", 127.0.0.1); a
 * connection to any other host fails (accepts()).</li>
 * <li>Push: push() sends an answer-like event to the push listeners of every connected
 * manager.</li>
 * </ul>
 */
public final class StandInServer {
	/** Classes in this package that register functions, made when present. */
	static final String[] AREAS = { "MacsFunctions", "QuoteFunctions", "TradeFunctions", "InfoFunctions",
			"CustomerFunctions", "PushFunctions" };

	/** What serves one function id. */
	public interface Function {
		void serve(ServerCall call) throws Exception;
	}

	/** A group of functions, registered when the server starts. */
	public interface Area {
		void register(StandInServer server);
	}

	private static StandInServer instance;

	private final Map<Integer, Function> functions = new HashMap<Integer, Function>();
	/** Functions of one subsystem only, by subsystem and then function id; they come first. */
	private final Map<Integer, Map<Integer, Function>> systemFunctions = new HashMap<Integer, Map<Integer, Function>>();
	private final List<NetworkService> sessions = new CopyOnWriteArrayList<NetworkService>();
	private JSONObject data;

	public static synchronized StandInServer getInstance() {
		if (instance == null) {
			instance = new StandInServer();
			instance.reset();
			for (String area : AREAS) {
				Class<?> type;
				try {
					type = Class.forName(StandInServer.class.getPackage().getName() + "." + area);
				} catch (ClassNotFoundException e) {
					continue;
				}
				try {
					((Area) type.getDeclaredConstructor().newInstance()).register(instance);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return instance;
	}

	public synchronized void register(int functionId, Function function) {
		functions.put(functionId, function);
	}

	/** Serves functionId for one subsystem only, before what register(functionId) serves. */
	public synchronized void register(int system, int functionId, Function function) {
		if (!systemFunctions.containsKey(system)) {
			systemFunctions.put(system, new HashMap<Integer, Function>());
		}
		systemFunctions.get(system).put(functionId, function);
	}

	/** The server's state, read from server-data.json; functions change it in place. */
	public synchronized JSONObject data() {
		return data;
	}

	/** Reads server-data.json again, dropping every change that requests made. */
	public synchronized void reset() {
		InputStream in = StandInServer.class.getResourceAsStream("server-data.json");
		if (in == null) {
			throw new IllegalStateException("server-data.json is not on the class path");
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			data = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("server-data.json", e);
		}
	}

	/** True for the server's own host; "localhost" and "127.0.0.1" are the same host. */
	public synchronized boolean accepts(String host) {
		String own = data.optJSONObject("server").optString("host");
		return own.equals(host) || (isLoopback(own) && isLoopback(host));
	}

	private static boolean isLoopback(String host) {
		return "127.0.0.1".equals(host) || "localhost".equals(host);
	}

	/** One exchange with the server at host, as a speed measurement makes; false when it does not serve host. */
	public boolean ping(String host) {
		return accepts(host);
	}

	public void attach(NetworkService session) {
		if (!sessions.contains(session)) {
			sessions.add(session);
		}
	}

	public void detach(NetworkService session) {
		sessions.remove(session);
	}

	/** Answers the event: runs its function and puts the answer on it. */
	public synchronized void serve(EventFactory.NetworkEvent event) {
		ServerCall call = new ServerCall(this, event);
		Map<Integer, Function> ofSystem = systemFunctions.get(event.getSubSystemNo());
		Function function = ofSystem != null && ofSystem.containsKey(event.getFunctionId())
				? ofSystem.get(event.getFunctionId()) : functions.get(event.getFunctionId());
		try {
			if (function == null) {
				call.fail("-1", "功能号" + event.getFunctionId() + "未提供");
			} else {
				function.serve(call);
			}
		} catch (Exception e) {
			call.fail("-1", String.valueOf(e));
		}
		String errorNo = call.answer.getHeadParam("error_no");
		event.setAnswer(call.answer.toByteArray(), errorNo, call.answer.getErrorInfo());
		event.setToken(call.answerToken);
	}

	/** Sends the body to the push listeners of every connected manager, as an answered event. */
	public void push(TablePacket body) {
		for (NetworkService session : sessions) {
			EventFactory.NetworkEvent event = (EventFactory.NetworkEvent) EventFactory.getEvent();
			event.setBizPacket(body);
			event.setAnswer(body.toByteArray(), "0", "");
			session.push(event);
		}
	}
}
