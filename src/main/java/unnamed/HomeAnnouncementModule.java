/*
 * Shows a rotating strip of announcement titles on the home screen. loadData reads the "marquee"
 * setting for a service number and an interval, then starts a serial-number query. Replies arrive
 * in onNetworkEvent, which keeps the rows for the configured service in parallel title, date and
 * serial-number lists and posts an update to the UI thread. createView must run before any titles
 * are shown, because it sets the style and the flipper container that showAnnouncements uses.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAnnouncementModule extends HomeCardBase {
	private InfoGetSerialNoPacket serialNoPacket;
	protected boolean fewAnnouncements = false;
	private String serviceNo = null;
	/**
	 * The query interval stays at 15 unless the setting gives one after the dash.
	 */
	private int marqueeInterval = 15;
	/**
	 * Id returned by the query that startMarquee starts.
	 */
	protected int marqueeId;

	private ViewGroup flipperContainer;

	private View.OnClickListener itemClickListener = new AnnouncementClickListener(
			this);

	public HomeAnnouncementModule(AbstractActivity context, Handler mainHandler) {
		super(context, mainHandler);
	}

	/**
	 * Static entry point that forwards to the private instance method.
	 */
	public static void showAnnouncements(HomeAnnouncementModule module, List<String> items) {
		module.showAnnouncements(items);
	}

	/**
	 * 显示公告
	 */
	private void showAnnouncements(List<String> items) {
		View child;
		// Removes earlier titles so that a repeat call shows only the given list; a null or empty
		// list leaves the strip empty.
		flipperContainer.removeAllViews();
		flipperContainer.setPadding(2, 2, 2, 2);

		if (null != items && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				child = new TextView(context);
				((TextView) child).setId(i);
				((TextView) child).setText(items.get(i));
				((TextView) child).setMaxLines(1);
				((TextView) child).setTextSize(LicenseUtil
						.getDimension(R.dimen.font_smallest_px));
				((TextView) child).setGravity(Gravity.CENTER);
				((TextView) child).setTextColor(style.noticeTextColor);
				// The id and the tag both carry the list index, so the shared click listener can
				// tell which title was tapped.
				child.setTag(i);
				child.setOnClickListener(itemClickListener);
				// A width and height of -1 mean MATCH_PARENT, so each title fills the flipper and
				// the titles show one at a time.
				flipperContainer.addView(child, -1, -1);
			}
		}
	}

	private void readMarqueeConfig() {
		String marqueeStr = context.getWinnerApplication().getConfigService()
				.getValue("marquee");
		if (null != marqueeStr && 0 != marqueeStr.length()) {
			// 格式: [前缀:]服务号-间隔
			String[] arr = marqueeStr.split("-");
			// Example: "ab:123-30" splits into "ab:123" and "30", which gives service number "123"
			// and interval 30. Without a dash the interval keeps its current value.
			int index = arr[0].indexOf(':');
			if (-1 == index)
				serviceNo = arr[0];
			else
				serviceNo = arr[0].substring(index + 1);
			if (arr.length > 1) {
				marqueeInterval = LicenseUtil.parseIntOrDefault(arr[1], marqueeInterval);
			}
			// No query starts when the setting is missing or empty.
			startMarquee();
		}
	}

	private void startMarquee() {
		marqueeId = TradeQuoteRequests
				.querySerialNo(serviceNo, "0", marqueeInterval, mainHandler);
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void loadData() {
		readMarqueeConfig();
	}

	@Override
	public void createView(ViewGroup contentLayout) {
		style = styleProvider.createPage(2);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// When a root is given, inflate attaches the layout and returns the root, so this view is
		// contentLayout itself.
		View announcementFlipLayout = inflater.inflate(
				R.layout.home_announcement_flipper_layout, contentLayout);
		flipperContainer = (ViewGroup) announcementFlipLayout
				.findViewById(R.id.container);

		ImageButton saleButton = (ImageButton) announcementFlipLayout
				.findViewById(R.id.IB_sale_department);
		if (!WinnerApplication.getInstance().getConfigService()
				.getBoolean("sale_department_available")) {
			saleButton.setVisibility(View.GONE);
		} else {
			saleButton
					.setOnClickListener(new SaleDepartmentClickListener(this));
		}
		((ViewFlipper) flipperContainer).startFlipping();
	}

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
		switch (networkEvent.getFunctionId()) {
		case 20526:
			serialNoPacket = new InfoGetSerialNoPacket(
					networkEvent.getMessageBody());
			// A reply whose first row names a different service number is ignored entirely.
			if (serialNoPacket.nextRow()) {
				if (!serialNoPacket.getServiceNo().equals(serviceNo))
					break;
			}
			// Rewinds the packet because the check above has already read the first row.
			serialNoPacket.beforeFirst();
			while (serialNoPacket.nextRow()) {
				// The lists are not cleared here, so each accepted reply adds its rows after those
				// from earlier replies.
				titles.add(serialNoPacket.getTitle());
				sendDates.add(serialNoPacket.getSendDate());
				serialNos.add(serialNoPacket.getSerialNo());
			}

			// The flag is set when the combined total is two titles or fewer.
			if (null == titles || titles.size() <= 2)
				fewAnnouncements = true;
			context.runOnUiThread(new AnnouncementUpdateTask(this));
			break;
		}
	}

	/**
	 * Declared last, but these lists are still initialized when the object is created, before any
	 * event can arrive.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> sendDates = new ArrayList<String>();
	ArrayList<String> serialNos = new ArrayList<String>();
}
