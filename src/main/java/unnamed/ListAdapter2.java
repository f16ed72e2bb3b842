/*
 * Shows one TablePacket as list rows, with the packet's row count as the list size. getView reuses
 * a recycled view of itemClass or builds a new one by reflection. It binds the view in the first
 * mode whose fields are set: check listener, then button listener or title, then handler, else
 * plain data. Each setData variant stores its mode fields and then calls setData(packet), which
 * redraws the list; no setter clears another mode's fields. getItem and getMainAccountIndex move
 * the packet's shared row cursor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;

import java.lang.reflect.Constructor;

/**
 * 交易查询结果列表：每行一个 itemClass 视图（PacketItemView，用带 Context 的构造函数创建），绑定数据包的一行；
 * T 是调用方给列表标的类型（行视图或数据包）。
 * 按设置的方式绑定：只显示数据、带按钮（标题与点击监听）、带选择框、或交给 Handler。
 */
public class ListAdapter2<T> extends BaseAdapter {

	private final Context context;
	private final Class<? extends PacketItemView> itemClass;
	private TablePacket packet;

	private View.OnClickListener buttonListener;
	private String buttonTitle;
	private Handler handler;
	private CompoundButton.OnCheckedChangeListener checkListener;
	/**
	 * Check state by row position; a position that was never put reads as false.
	 */
	private final SparseBooleanArray checked = new SparseBooleanArray();

	private TablePacket extraPacket;
	private String extraKey;

	public ListAdapter2(Context context, Class<? extends PacketItemView> itemClass) {
		this.context = context;
		this.itemClass = itemClass;
	}

	public void setData(TablePacket packet) {
		this.packet = packet;
		notifyDataSetChanged();
	}

	public void setPacket(TablePacket packet) {
		setData(packet);
	}

	public void setData(TablePacket packet, Handler handler) {
		this.handler = handler;
		setData(packet);
	}

	public void setData(TablePacket packet, View.OnClickListener listener, String title) {
		this.buttonListener = listener;
		this.buttonTitle = title;
		setData(packet);
	}

	/**
	 * 每行由 actions 处理点击
	 */
	public void setQueryWithActions(TablePacket packet, View.OnClickListener actions) {
		// The title is null, so getView picks the button mode only because actions is non-null.
		setData(packet, actions, null);
	}

	public void setData(TablePacket packet, CompoundButton.OnCheckedChangeListener listener) {
		this.checkListener = listener;
		// Only this setter clears the checks, so rows of the new packet don't inherit the old
		// rows' state; plain setData(packet) keeps them.
		checked.clear();
		setData(packet);
	}

	/**
	 * 附带的数据包（如基金公司），按 key 字段与各行对应
	 */
	public void setExtraPacket(TablePacket extraPacket, String key) {
		this.extraPacket = extraPacket;
		this.extraKey = key;
	}

	public TablePacket getExtraPacket() {
		return extraPacket;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public boolean isChecked(int position) {
		return checked.get(position);
	}

	public void check(int position, SixTradeCheckView view) {
		checked.put(position, true);
		if (view != null) {
			view.setChecked(true);
		}
	}

	public void uncheck(int position, SixTradeCheckView view) {
		checked.put(position, false);
		if (view != null) {
			view.setChecked(false);
		}
	}

	public void toggleChecked(int position, SixTradeCheckView view) {
		if (isChecked(position)) {
			uncheck(position, view);
		} else {
			check(position, view);
		}
	}

	/**
	 * 主账户（main_flag 为 "1"）所在的行，没有时为 -1
	 */
	public int getMainAccountIndex() {
		if (packet != null) {
			for (int i = 0; i < packet.getRowCount(); i++) {
				packet.setIndex(i);
				// Stops at the first row whose main_flag is "1" and leaves the cursor there, or on
				// the last row if none matched.
				if ("1".equals(packet.getInfoByParam("main_flag"))) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return packet == null ? 0 : packet.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		// The packet itself is returned with its cursor on the row, so every position yields the
		// same object, and a later setIndex changes what an earlier caller reads.
		if (packet == null || position < 0 || position >= packet.getRowCount()) {
			return null;
		}
		packet.setIndex(position);
		return packet;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private PacketItemView createItem() {
		try {
			// Only a public constructor taking a Context is found; any failure is printed and
			// yields null.
			Constructor<? extends PacketItemView> constructor = itemClass.getConstructor(Context.class);
			return constructor.newInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null or foreign recycled view fails isInstance, so a new one is made.
		PacketItemView item = itemClass.isInstance(convertView) ? (PacketItemView) convertView : createItem();
		if (item == null) {
			return convertView;
		}
		if (checkListener != null) {
			item.bindCheck(packet, position, checked.get(position), checkListener, true);
		} else if (buttonListener != null || buttonTitle != null) {
			item.bindButton(packet, position, buttonTitle, buttonListener);
		} else if (handler != null) {
			item.bind(packet, position, buttonTitle, handler);
		} else {
			item.bindData(packet, position);
		}
		return item;
	}
}
