/*
 * Periodic task that builds a sort request packet from stored market, range, order and field
 * settings and posts it through NetworkGateway to a handler. The period comes from the
 * "refresh_time" config value, falling back to 5000. One constructor asks about a single stock,
 * another about a list of stocks, and a third also overrides the function id; setRange changes the
 * start row and sender id between runs.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;

//拼装包
public class QuoteSortRequest extends TimerTask {
	/**
	 * Function id sent in the packet: 5009 unless the function-id constructor sets another.
	 */
	private int functionId = 5009;
	private int marketType;
	private short begin;
	private short count;
	private byte[] fieldTags;
	private int sequenceId;
	private byte order;
	private int refreshPeriod;
	private short senderId;
	private Handler handler;
	private ArrayList<CodeInfo> stockList;
	private CodeInfo stock;

	/**
	 * When non-null, run invokes it in place of building and posting a packet.
	 */
	private Runnable callback;

	public QuoteSortRequest(int _marketType, short _begin, short _count,
			int _sequenceId, byte _order, byte[] _fieldTags, CodeInfo _stock,
			Handler _handler, short _senderId) {
		refreshPeriod = 5000;
		marketType = _marketType;
		begin = _begin;
		count = _count;
		fieldTags = _fieldTags;
		sequenceId = _sequenceId;
		order = _order;
		handler = _handler;
		senderId = _senderId;
		stock = _stock;
		//刷新时间
		try {
			// Any exception from the config lookup falls back to 5000.
			refreshPeriod = WinnerApplication.getInstance().getConfigService()
					.getTimeout("refresh_time");
		} catch (Exception ex) {
			refreshPeriod = 5000;
		}

		// setPeriodTime must come after the lookup so the task uses the configured value.
		setPeriodTime(refreshPeriod);
	}

	public QuoteSortRequest(int _marketType, short _begin, short _count,
			int _sequenceId, byte _order, byte[] _fieldTags, CodeInfo _stock,
			Handler _handler, short _senderId, int _functionId) {
		this(_marketType, _begin, _count, _sequenceId, _order, _fieldTags,
				_stock, _handler, _senderId);
		// Assigned after the chained constructor, which leaves functionId at its default.
		functionId = _functionId;
	}

	public QuoteSortRequest(int _marketType, short _begin, short _count,
			int _sequenceId, byte _order, byte[] _fieldTags,
			ArrayList<CodeInfo> _stockList, Handler _handler, short _senderId) {
		refreshPeriod = 5000;
		marketType = _marketType;
		begin = _begin;
		count = _count;
		fieldTags = _fieldTags;
		sequenceId = _sequenceId;
		order = _order;
		handler = _handler;
		senderId = _senderId;
		stockList = _stockList;

		try {
			refreshPeriod = WinnerApplication.getInstance().getConfigService()
					.getTimeout("refresh_time");
		} catch (Exception ex) {
			refreshPeriod = 5000;
		}

		setPeriodTime(refreshPeriod);

	}

	/**
	 * Both values are narrowed to short, so values above 32767 wrap; 40000 becomes -25536.
	 */
	public void setRange(int begin, int senderId) {
		this.begin = (short) begin;
		this.senderId = (short) senderId;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.run();
		} else {
			QuoteMacsSortPacket methodPacket = new QuoteMacsSortPacket();
			methodPacket.setMarketType(marketType);
			methodPacket.setBegin(begin);
			methodPacket.setCount(count);
			methodPacket.setSequenceId(sequenceId);
			methodPacket.setOrder(order);
			// A null fieldTags leaves the packet's field list as it is.
			if (fieldTags != null) {
				methodPacket.setFieldTagList(fieldTags);
			}
			if (stockList != null) {
				methodPacket.setStockList(stockList);
				methodPacket.setCount(count);
			}
			if (stock != null) {
				methodPacket.addRequestStock(stock);
			}
			methodPacket.setFunctionId(functionId);
			INetworkEvent netWorkEvent = EventFactory.getEvent();
			netWorkEvent.setBizPacket(methodPacket);
			netWorkEvent.setSenderId(senderId);
			NetworkGateway.postEvent(netWorkEvent, handler);
		}
	}
}
