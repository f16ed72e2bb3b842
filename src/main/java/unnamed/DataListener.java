/*
 * Implemented by a list that loads its previous or next page on request.
 */
package unnamed;

/**
 * 列表上下翻页（MyContainner 检测到上下滑动时调用）
 */
public interface DataListener {
	void onPrevious();

	void onNext();
}
