/*
 * Runs on the UI thread after a refused login. It shows the counter's error text in a dialog and
 * redraws the captcha.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * Shows why the counter refused a login, and draws a new captcha for the next try.
 */
public class ErrorReturnTask implements Runnable {

    final LoginResponseHandler handler;
    final INetworkEvent event;

    public ErrorReturnTask(LoginResponseHandler handler, INetworkEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        LoginActivity activity = handler.activity;
        // Empty error info falls back to a fixed login-failed message.
        String message = LicenseUtil.isEmpty(event.getErrorInfo()) ? "登录失败！" : event.getErrorInfo();
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
        LoginActivity.getCaptchaView(activity).invalidate();
    }
}
