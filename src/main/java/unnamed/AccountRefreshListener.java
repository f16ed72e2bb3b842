/*
 * Callback interface with a single no-argument onRefresh method.
 */
package unnamed;

/**
 * 账户信息（股东账号等）查询完成后的回调
 */
public interface AccountRefreshListener {
	void onRefresh();
}
