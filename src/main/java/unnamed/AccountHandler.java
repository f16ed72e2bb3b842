/*
 * Handler for the branch query reply. On a zero return code it copies each row's branch_name and
 * branch_no into a table and hands it to the TradeAccountManager, whose applyEntrustWayArgs then
 * applies it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 接收营业部查询（queryBranchByCompany）的应答，把营业部做成委托方式的参数表
 * （第一行名称，第二行营业部号），再交给各个非集中交易的委托方式。
 */
public class AccountHandler extends Handler {

	final TradeAccountManager manager;

	public AccountHandler(TradeAccountManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			// A failed reply only records its error text in a static field.
			TradeAccountManager.lastErrorMessage = event.getErrorInfo();
			return;
		}
		TablePacket packet = new TablePacket(event.getMessageBody());
		int count = packet.getRowCount();
		if (count <= 0) {
			return;
		}
		// Rows 0 and 1 hold names and numbers by column, and row 2 is left null; with two
		// branches, table[0][1] is the second name.
		String[][] table = new String[3][count];
		for (int i = 0; i < count; i++) {
			packet.setIndex(i);
			table[0][i] = packet.getInfoByParam("branch_name");
			table[1][i] = packet.getInfoByParam("branch_no");
		}
		manager.entrustWayArgs = table;
		manager.applyEntrustWayArgs();
	}
}
