/*
 * Wraps a caller's handler for trade responses. A failed event with error number -20121012 clears
 * the gateway token, opens pages and clears accounts instead of being forwarded. Any other event
 * has its non-empty token saved in NetworkGateway and is then copied to the target handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

class TokenResultHandler extends Handler {

		private Handler target;

		public TokenResultHandler(Handler targe, Looper loop) {
			super(loop);
			this.target = targe;
		}

		private void handleTokenError() {
			NetworkGateway.setToken((String)null);
			Context context = WinnerApplication.getInstance().getApplicationContext();
			ActivityLauncher.openPage(context, "1-4");
			WinnerApplication.getInstance().getDataHandler().clearAccounts();
			Intent intent = new Intent();
			intent.putExtra("SHOW_TOKEN_ERROR", true);
			ActivityNavigator.openTradePage(context, null, intent);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg == null || msg.obj == null) {
				return;
			}

			if (msg.obj instanceof INetworkEvent) {
				INetworkEvent e = (INetworkEvent) msg.obj;

				// Only this pairing triggers the reset; a failed event with any other error number
				// is still forwarded.
				if (e.getReturnCode() != 0 && "-20121012".equals(e.getErrorNo())) {
					handleTokenError();
					return;
				}

				String token = e.getToken();
				if (!LicenseUtil.isEmpty(token)) {
					NetworkGateway.setToken(token);
				}
				if (target != null) {
					Message instanceMsg = target.obtainMessage();
					// copyFrom puts the event into a message obtained from target, because the
					// message being handled here is still in use and cannot be sent again.
					instanceMsg.copyFrom(msg);
					target.sendMessage(instanceMsg);
				}
			}
		}
	}
