/*
 * Base row view that only remembers the packet and row index last bound. The three bind variants
 * all fall back to bindData and ignore their caption, check state, listener or handler, so a
 * subclass with such controls must override the variant its adapter calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 列表中显示数据包一行的视图。适配器用 bindData 交给它数据包和行号，
 * 子类覆盖 bindData 填写自己的控件并先调用父类的。
 */
public class PacketItemView extends LinearLayout {

	protected TablePacket packet;
	protected int index;

	public PacketItemView(Context context) {
		super(context);
	}

	public void bindData(TablePacket packet, int index) {
		// getPacket and getIndex return what the last bind stored; before any bind they are null
		// and 0.
		this.packet = packet;
		this.index = index;
	}

	/**
	 * 带按钮的行；没有按钮的视图只显示数据
	 */
	public void bindButton(TablePacket packet, int index, String caption, View.OnClickListener listener) {
		bindData(packet, index);
	}

	/**
	 * 带选择框的行；没有选择框的视图只显示数据
	 */
	public void bindCheck(TablePacket packet, int index, boolean checked,
			CompoundButton.OnCheckedChangeListener listener, boolean needCheck) {
		bindData(packet, index);
	}

	/**
	 * 由 handler 处理行内操作的行；默认只显示数据
	 */
	public void bind(TablePacket packet, int index, String title, Handler handler) {
		bindData(packet, index);
	}

	public TablePacket getPacket() {
		return packet;
	}

	public int getIndex() {
		return index;
	}
}
