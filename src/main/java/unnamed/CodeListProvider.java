/*
 * Callback interface with no state of its own; the receiving page or view supplies both methods.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.util.List;

/**
 * 接收行情主推的页面或视图：getCodeInfos() 给出要订阅的代码，主推到达时调用 onAutoPush。
 * 在 QuoteRegistry 中登记后生效。
 */
public interface CodeListProvider {
	List<CodeInfo> getCodeInfos();

	void onAutoPush(QuoteRtdAutoPacket packet);
}
