/*
 * Collects the codes reported by every registered provider into a count per code, and after each
 * register, unregister, update or clear posts a task to the main thread: a clear task when no code
 * is left, otherwise a save task. Pushed packets reach every provider through PushListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 行情主推登记：登记的页面与视图（CodeListProvider）所需的代码合在一起订阅主推；
 * 每个主推包交给所有登记者，由它们用 setAnsCodeInfo 取出自己的代码。
 * 登记变化后在主线程重新订阅（SaveCodesTask），没有代码时取消订阅（ClearCacheTask）。
 */
public class QuoteRegistry {

	/** 当前登记的代码，值为需要它的登记者个数 */
	static LinkedHashMap<CodeInfo, Integer> codeInfoMap = new LinkedHashMap<CodeInfo, Integer>();
	/** 已订阅的代码 */
	static CodeInfo[] subscribedCodes;
	/** 接收主推 */
	static NetworkListener requestContext = new PushListener();
	/** 接收订阅请求的应答（应答与主推同样分发） */
	static NetworkListener responseListener = requestContext;

	private static final List<CodeListProvider> providers = new ArrayList<CodeListProvider>();
	/**
	 * Bound to the main looper, so the posted tasks run on the UI thread whichever thread changed
	 * the registrations.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized void register(CodeListProvider provider) {
		// A null or already registered provider is not added, but the codes are still rebuilt and
		// a task posted.
		if (provider != null && !providers.contains(provider)) {
			providers.add(provider);
		}
		rebuild();
	}

	public static synchronized void unregister(CodeListProvider provider) {
		providers.remove(provider);
		rebuild();
	}

	/**
	 * 登记者的代码变了，重新订阅
	 */
	public static synchronized void update(CodeListProvider provider) {
		// Every provider is asked for its codes again, not only the one passed in.
		rebuild();
	}

	public static synchronized void clear() {
		providers.clear();
		rebuild();
	}

	/**
	 * 记下要订阅的代码
	 * @return 有代码要订阅
	 */
	static synchronized boolean refreshSubscribedCodes(CodeInfo[] codes) {
		subscribedCodes = codes;
		// Null and an empty array both give false.
		return codes != null && codes.length > 0;
	}

	private static void rebuild() {
		// Counts are rebuilt from scratch, so a removed provider's codes drop out; a code listed
		// by two providers ends with count 2 if the two CodeInfo keys are equal.
		codeInfoMap.clear();
		for (CodeListProvider provider : providers) {
			List<CodeInfo> codes;
			try {
				codes = provider.getCodeInfos();
			} catch (NullPointerException noCodeYet) {
				// the futures order page throws until a contract is loaded: nothing to subscribe yet
				continue;
			}
			if (codes == null) {
				continue;
			}
			for (CodeInfo code : codes) {
				if (code != null) {
					Integer count = codeInfoMap.get(code);
					codeInfoMap.put(code, count == null ? 1 : count + 1);
				}
			}
		}
		mainHandler.post(codeInfoMap.isEmpty() ? new ClearCacheTask() : new SaveCodesTask());
	}

	static synchronized List<CodeListProvider> getProviders() {
		// A copy, so dispatch can loop while providers register or unregister.
		return new ArrayList<CodeListProvider>(providers);
	}

	/**
	 * 把主推包交给每个登记者
	 */
	static class PushListener extends NetworkListener {
		@Override
		public void onNetResponse(INetworkEvent event) {
			if (event == null || event.getMessageBody() == null) {
				return;
			}
			for (CodeListProvider provider : getProviders()) {
				// Each provider gets its own packet built from the same body.
				provider.onAutoPush(new QuoteRtdAutoPacket(event.getMessageBody()));
			}
		}
	}
}
