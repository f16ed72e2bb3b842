/*
 * Subclasses supply onSuccess and onFailed; the error path dispatchError, onDataError,
 * showErrorInfo can be cut into at any step by overriding, and by default it ends in onFailed, so
 * errors and failures finish the same way.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * 请求应答的回调基类。应答（Message.obj 为 INetworkEvent）到达后：
 * 没有应答时 onFailed()；返回码非 0 时 dispatchError(event)，默认经 onDataError 到
 * showErrorInfo 提示错误信息并 onFailed()；成功时 onSuccess(msg)。
 */
public abstract class NetworkEventHandler extends NetworkListener {

	@Override
	public void handleMessage(Message msg) {
		// A message whose obj is null or of another type counts as a failure, not as a data error.
		if (!(msg.obj instanceof INetworkEvent)) {
			onFailed();
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			dispatchError(event);
			return;
		}
		onSuccess(msg);
	}

	public abstract void onSuccess(Message msg);

	public abstract void onFailed();

	public void dispatchError(INetworkEvent event) {
		onDataError(event);
	}

	protected void onDataError(INetworkEvent event) {
		showErrorInfo(event);
	}

	protected void showErrorInfo(INetworkEvent event) {
		String error = event.getErrorInfo();
		if (!LicenseUtil.isEmpty(error)) {
			LicenseUtil.showToast(error);
		}
		// onFailed runs even when the error text is empty and no toast is shown.
		onFailed();
	}
}
