/*
 * Applies volume eye replies to their main view. A reply with a non-zero return code shows its
 * error text as a toast when that text is not empty. A successful function 5010 reply is parsed
 * and passed to refreshData, and everything else, including non-network messages, is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.volumeEye.VolumeEyeMainView;

public class VolumeEyeHandler extends Handler {

	final VolumeEyeMainView volumeEyeView;

	public VolumeEyeHandler(VolumeEyeMainView volumeEyeView) {
		this.volumeEyeView = volumeEyeView;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent e = (INetworkEvent) msg.obj;
			if (e.getReturnCode() != 0) {
				String error = e.getErrorInfo();
				if (error != null && error.length() > 0) {
					LicenseUtil.showToast(error);
				}
			} else {

				switch (e.getFunctionId()) {
				case 5010:
					QuoteVolumeEyePacket pack = new QuoteVolumeEyePacket(e.getMessageBody());
					VolumeEyeMainView.refreshData(volumeEyeView, pack);
					break;
				default:
					break;
				}
			}
		}
	}
}
