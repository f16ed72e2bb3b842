package unnamed;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Shows the error of a failed fund cancel request on the UI thread.
 */
class ShowNetworkErrorRunnable implements Runnable {
    final FundItemNetworkHandler handler;
    final INetworkEvent event;

    ShowNetworkErrorRunnable(FundItemNetworkHandler handler, INetworkEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        LicenseUtil.showToast(this.handler.activity, this.event.getErrorInfo());
    }
}
