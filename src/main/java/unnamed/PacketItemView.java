package unnamed;

import android.content.Context;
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
		this.packet = packet;
		this.index = index;
	}

	public TablePacket getPacket() {
		return packet;
	}

	public int getIndex() {
		return index;
	}
}
