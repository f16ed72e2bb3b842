/*
 * Receives network replies for the index settings screen on a Handler. It hides the progress
 * indicator for every event and shows the server error text on failure. For the screen's own
 * fields request, it copies stock names onto the stock items, then asks the list to refresh on the
 * UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

/**
 * 
 * 处理指数设置界面的通信回调,更新股票名称
 *
 */
public class NetworkHandler extends Handler{
	
	final IndexWidgetSetting setting;
	
	public NetworkHandler(IndexWidgetSetting indexWidgetSetting) {
		setting = indexWidgetSetting;
	}

	/**
	 * 处理返回数据
	 */
    @Override
    public void handleMessage(Message msg){
    	if(msg.obj!=null&&msg.obj instanceof INetworkEvent){
    		INetworkEvent event = (INetworkEvent)msg.obj;
    		setting.hideProgress();
    		// Any non-zero return code counts as failure; an empty error text shows no toast.
    		if(event!=null&&event.getReturnCode()!=0){
    			String error = event.getErrorInfo();
    			if(error!=null&&error.length()>0){
					LicenseUtil.showToast(error);
    			}
    		}else{
				// Replies whose event id differs from the screen's request id are ignored.
				if (event.getEventId() == IndexWidgetSetting
		    			.getRequestId(setting))
					{
			        	switch( event.getFunctionId()){
					        case 1039 : 
					        	QuoteFieldsPacket fields = new QuoteFieldsPacket(event.getMessageBody());
					        	// Null items, and items the packet does not answer, keep their
					        	// names.
					        	for(int i=0;i<IndexWidgetSetting.getStockItems(setting).size();i++){
					        		StockQuote stock = (StockQuote) IndexWidgetSetting.getStockItems(setting).get(i);
					        		if(stock!=null){
					        			if(fields.setAnsCodeInfo(stock.getCodeInfo())){
					        				stock.setName(fields.getStockName());
					        			}
					        		}
					        	}
					        	// A single refresh is posted after all names are set.
					        	setting.runOnUiThread(new NotifyDataTask(this));
					        	break;
					        
					        default :
					        	break;
					        
					        }
		    		
		    		
		    	}
			}
    	}
    }
}
