package unnamed;

/**
 * 登录状态刷新后的回调
 */
public interface LoginRefreshListener {
	void onRefresh();
}
