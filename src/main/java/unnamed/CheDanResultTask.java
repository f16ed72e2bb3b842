package unnamed;

import android.app.AlertDialog;

/**
 * Runs on the UI thread after the cancel (719) was accepted: tells the user and reloads the list,
 * so the cancelled entrust drops out.
 */
public class CheDanResultTask implements Runnable {

	final CheDanNetworkHandler handler;

	public CheDanResultTask(CheDanNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("撤单结果").setMessage("撤单委托已提交！")
				.setPositiveButton("关闭", null).show();
		handler.activity.queryData();
	}
}
