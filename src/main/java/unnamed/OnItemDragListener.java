package unnamed;

/**
 * Told by a ListViewInterceptor each time a dragged row passes over another row.
 */
public interface OnItemDragListener {
	void onItemDrag(int from, int to);
}
