package unnamed;

/**
 * Hands the stored reply to the entrust view on the handler's thread.
 */
public class NormalEntrustTask implements Runnable {

	final NormalEntrustEventHandler handler;

	public NormalEntrustTask(NormalEntrustEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.view.onNetworkEvent(handler.event);
	}
}
