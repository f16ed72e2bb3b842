/*
 * Adapts a TablePacket of news rows to a list. The count is the packet's row count, and each row
 * view is filled by moving the packet's cursor to that position and reading its fields. A row view
 * is reused when convertView already belongs to the configured item class; otherwise a new one is
 * created by reflection through its Context constructor. The title and background colours are
 * applied to rows only after they have been set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;

import java.lang.reflect.Constructor;

/**
 * 资讯标题列表：每行一条资讯（标题 vc_title、日期 l_send_date、流水号 serial_no），
 * 行视图用带 Context 的构造函数创建。
 */
public class InfoTitleAdapter extends BaseAdapter {
	private final Context context;
	private final Class<? extends InfoTitleView> itemClass;
	/**
	 * One packet serves every row through its current index, so both getItem and getView move it;
	 * a null packet means an empty list.
	 */
	private TablePacket packet;
	private int titleColor;
	private boolean hasTitleColor;
	private int itemBackgroundColor;
	private boolean hasItemBackground;

	public InfoTitleAdapter(Context context, Class<? extends InfoTitleView> itemClass) {
		this.context = context;
		this.itemClass = itemClass;
	}

	public void setPacket(TablePacket packet) {
		this.packet = packet;
		notifyDataSetChanged();
	}

	/**
	 * 标题文字的颜色
	 */
	public void setColor(int color) {
		titleColor = color;
		hasTitleColor = true;
	}

	public void setItemBackgroundColor(int color) {
		itemBackgroundColor = color;
		hasItemBackground = true;
	}

	/**
	 * This does the same as setItemBackgroundColor; neither colour setter refreshes rows that are
	 * already shown.
	 */
	public void setBackgroundColor(int color) {
		setItemBackgroundColor(color);
	}

	@Override
	public int getCount() {
		return packet == null ? 0 : packet.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		if (packet == null) {
			return null;
		}
		packet.setIndex(position);
		return packet;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoTitleView view = itemClass.isInstance(convertView) ? (InfoTitleView) convertView : create();
		if (view == null) {
			// When the row view cannot be created, the old convertView is returned without being
			// filled.
			return convertView;
		}
		packet.setIndex(position);
		view.setTitle(packet.getInfoByParam("vc_title"));
		String date = packet.getInfoByParam("l_send_date");
		// Dates longer than eight characters are cut to their first eight characters, so a
		// 14-character value keeps only its leading 8; shorter values and null pass through
		// unchanged.
		view.setDate(date != null && date.length() > 8 ? date.substring(0, 8) : date);
		view.setBusinessCode(packet.getInfoByParam("serial_no"));
		if (hasTitleColor) {
			view.setTitleColor(titleColor);
		}
		if (hasItemBackground) {
			view.setBackgroundColor(itemBackgroundColor);
		}
		return view;
	}

	private InfoTitleView create() {
		try {
			// An item class needs a public constructor that takes a Context; any failure is
			// printed and yields null.
			Constructor<? extends InfoTitleView> constructor = itemClass.getConstructor(Context.class);
			return constructor.newInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
