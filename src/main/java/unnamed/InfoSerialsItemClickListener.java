/*
 * Serves two owners, chosen by the constructor used. Built with an InfoSerialsActivity, a click
 * passes the activity's own serial numbers, dates, titles and row count, together with the clicked
 * position, to bindAdapterFor. Built with an InfoSerialsListView, it first copies those columns
 * out of the list's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.widget.InfoSerialsListView;

/**
 * 点选资讯标题：从这一条开始显示资讯内容（可在同一列表的各条间翻看）
 */
public class InfoSerialsItemClickListener implements AdapterView.OnItemClickListener {
	private InfoSerialsListView listView;
	private InfoSerialsActivity activity;

	public InfoSerialsItemClickListener(InfoSerialsListView listView) {
		this.listView = listView;
	}

	public InfoSerialsItemClickListener(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The activity path takes precedence; the list-view path runs only when no activity was
		// given.
		if (activity != null) {
			InfoSerialsActivity.bindAdapterFor(activity, InfoSerialsActivity.getSerialNos(activity),
					InfoSerialsActivity.getSendDates(activity), InfoSerialsActivity.getTitles(activity),
					InfoSerialsActivity.getRowCount(activity), position);
			return;
		}
		InfoTitleAdapter adapter = InfoSerialsListView.getResultData(listView);
		if (adapter == null) {
			// With no adapter there is nothing to page through, so the click is ignored.
			return;
		}
		int count = adapter.getCount();
		String[] serials = new String[count];
		String[] titles = new String[count];
		String[] dates = new String[count];
		for (int i = 0; i < count; i++) {
			// getItem moves the shared packet to row i and returns that same packet, so the three
			// values must be read before the next call.
			TablePacket packet = (TablePacket) adapter.getItem(i);
			serials[i] = packet.getInfoByParam("serial_no");
			titles[i] = packet.getInfoByParam("vc_title");
			dates[i] = packet.getInfoByParam("l_send_date");
		}
		InfoSerialsListView.callBindAdapter(listView, serials, titles, dates, count, position);
	}
}
