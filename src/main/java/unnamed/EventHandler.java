/*
 * Receives Android Handler messages and ignores any whose payload is not an INetworkEvent. For a
 * 5006 init packet it logs the market count, and it passes events with function id 204 or 300 to
 * the ParamConfig it was built with.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class EventHandler extends Handler 
{
	final ParamConfig dispatcher;

	EventHandler(ParamConfig mgr)
	{
		dispatcher = mgr;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.obj == null) return;
		if(!(message.obj instanceof INetworkEvent)) return;
		INetworkEvent event = (INetworkEvent) message.obj;
		if(event.getFunctionId() == 5006)
		{
			QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket(event.getMessageBody());
			LogUtils.logDebug("初始化 市场数量", packet.getSecuMarketList().size() + "");
		}

		if(204 == event.getFunctionId() || 300 == event.getFunctionId())
		{
			dispatcher.handleEvent(event);
		}
	}
}
