/*
 * Implemented by list owners that load the previous or the next page when asked.
 */
package unnamed;

/**
 * 列表翻页：在列表顶端下拉为上一页，在底端上拉为下一页
 */
public interface InfoViewCallback {
	void prevPage();

	void nextPage();
}
