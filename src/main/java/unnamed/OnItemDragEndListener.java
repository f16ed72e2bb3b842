package unnamed;

/**
 * Told by a ListViewInterceptor where a dragged row was dropped.
 */
public interface OnItemDragEndListener {
	void onItemDragEnd(int from, int to);
}
