/*
 * Handles the reply to a special-block stock query for ExitMarketStockActivity. A reply that
 * matches the activity's current request handle becomes a list of CodeInfo, which is stored under
 * the activity's current category. setCategoryStatic is then called with -1 and that category.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsSpecialBlockQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;

import java.util.ArrayList;

//自定义回调处理器
	public class ExitMarketStockCallback extends NetworkEventHandler
	{
		final ExitMarketStockActivity activity;
		public ExitMarketStockCallback(final ExitMarketStockActivity activity)
		{
			this.activity=activity;
		}
		
		@Override
		public void onFailed() {
			LicenseUtil.showToast("获取失败");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Message msg) {
			if(!(msg.obj instanceof INetworkEvent))
			{
				return;
			}
			// Progress is hidden before the request-handle check, so an event for an older request
			// still hides it and is then ignored.
			activity.hideProgress();
			INetworkEvent event = (INetworkEvent)msg.obj;

			if(event.getEventId() != ExitMarketStockActivity.getRequestHandle(activity))
			{
				return;
			}
			
			switch (event.getFunctionId()) {
			case 228:
				MacsSpecialBlockQuery macsSpecialBlockQuery = new MacsSpecialBlockQuery(
						event.getMessageBody());
				macsSpecialBlockQuery.beforeFirst();
				ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
				while(macsSpecialBlockQuery.nextRow()){
					// Each row's stock type text must parse as a short, or Short.parseShort throws
					// NumberFormatException.
					codes.add(new CodeInfo(macsSpecialBlockQuery
							.getStockCode(), Short
							.parseShort(macsSpecialBlockQuery
									.getStockType())));
				}
				ExitMarketStockActivity.getCodesByCategory(activity).put(ExitMarketStockActivity.getCurrentCategory(activity), codes);
				ExitMarketStockActivity.setCategoryStatic(activity,(short)-1, ExitMarketStockActivity.getCurrentCategory(activity));
				break;
			default:
				break;
			}
			
		}
	}
