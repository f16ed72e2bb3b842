package unnamed;

/**
 * 弹出列表中选中了第 index 项
 */
public interface ItemSelectListener {
	void selected(int index);
}
