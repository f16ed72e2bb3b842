/*
 * Single-method interface, so each list can plug in its own text rule.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 从数据包当前行取出列表分组或显示用的文字
 */
public interface TableFieldReader {
	String read(TablePacket packet);
}
