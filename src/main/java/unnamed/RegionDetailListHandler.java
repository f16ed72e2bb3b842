/*
 * Handles the block stock query reply for RegionDetailListActivity. A failure hides progress and
 * shows the error text, and an empty reply shows a no-data toast. Otherwise the reply replaces the
 * activity's stock list and the list is refreshed. It also sets hasMoreData, which
 * RegionDetailPager reads before moving to the next page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;

import java.util.ArrayList;

public class RegionDetailListHandler extends Handler
{
	final RegionDetailListActivity activity;
	public RegionDetailListHandler(final RegionDetailListActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		if(!(msg.obj instanceof INetworkEvent))
		{
			return ;
		}
		
		INetworkEvent event = (INetworkEvent)msg.obj;
		byte[] bytes = event.getMessageBody();
		
		if (!NetworkGateway.isSuccess(event)) { // 请求失败
			activity.hideProgress();
			LicenseUtil.showToast(event.getErrorInfo());
		} else {
			
			switch (event.getFunctionId()) {
			case 206:
				MacsQueryBlockStocksPacket blockStockPacket = new MacsQueryBlockStocksPacket(
						bytes);
				if ((blockStockPacket.getAnsDataObj() == null)
						|| (blockStockPacket.getRowCount() == 0)) {// 没有数据
					activity.hideProgress();
					LicenseUtil.showToast("没有数据");
					return;
				} else {
					blockStockPacket.beforeFirst();
					// A reply of exactly page size plus one rows means another page exists.
					// deleteRow is passed that count (21 for a page size of 20) before the rows
					// are copied, and any other count clears hasMoreData.
					if (blockStockPacket.getRowCount() == RegionDetailListActivity.getPageSize(activity) + 1) {
						activity.hasMoreData = true;
						blockStockPacket.deleteRow(RegionDetailListActivity.getPageSize(activity) + 1);
					} else {
						activity.hasMoreData = false;
					}
				}
				// An existing list is reused and cleared, and the empty-reply return above leaves
				// the old page in place.
				if (RegionDetailListActivity.getStockList(activity) == null)
				{
					RegionDetailListActivity.setStockList(activity,new ArrayList<CodeInfo>());
				}
				else
				{
					RegionDetailListActivity.getStockList(activity).clear();
				}
				
				while (blockStockPacket.nextRow()) {
					CodeInfo codeInfo = new CodeInfo(
							blockStockPacket.getStockCode(),
							(short) (int) blockStockPacket.getStockType());
					RegionDetailListActivity.getStockList(activity).add(codeInfo);
				}

				// 新数据出来后刷新界面
				if ((RegionDetailListActivity.getStockList(activity) != null)
						&& (RegionDetailListActivity.getStockList(activity).size() > 0)) {

					RegionDetailListActivity.refreshList(activity);
					
				}

				break;
			default:
				break;
			}
		}
	}
}
