package unnamed;

import android.os.Message;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * Answers about a page of the my-stock list: the progress indicator goes and the answer is read by
 * the list's own handler, as its replies are; a failure only ends the progress indicator.
 */
public class PageLoadListener extends NetworkEventHandler {
    final MyStockActivity activity;

    public PageLoadListener(MyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message msg) {
        activity.hideProgress();
        activity.handler2.sendMessage(Message.obtain(activity.handler2, msg.what, msg.obj));
    }

    @Override
    public void onFailed() {
        activity.hideProgress();
    }
}
