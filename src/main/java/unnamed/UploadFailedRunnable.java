package unnamed;

/**
 * Shows the warning dialog with the upload failure that the handler put in defaultMessage.
 */
public class UploadFailedRunnable implements Runnable {
    final MyStockHandler handler;

    public UploadFailedRunnable(MyStockHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.showDialog(3);
    }
}
