/*
 * Handles replies to the multi-bank quick-transfer requests. A success runs FastTransferTask on
 * the UI thread, and a failure asks the activity to reload. While requests remain, each error
 * reply is counted against the activity's done and total counters, stored as a message under its
 * selected index, and reported via onTransferFinished. Once all requests are done, the reload and
 * default error handling run instead.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

public class FastTransferHandler extends NetworkEventHandler
{
    public FastTransferHandler(MultiBankFastTransferActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onFailed()
    {
        MultiBankFastTransferActivity.requestReload(activity);
    }

    @Override
    public void onSuccess(Message data)
    {
        activity.runOnUiThread(new FastTransferTask(this, data));
    }

    @Override
    public void dispatchError(INetworkEvent event)
    {
        // 还有请求没响应完毕
        if (MultiBankFastTransferActivity.getDoneCount(activity) != MultiBankFastTransferActivity
                .getTotalCount(activity)
        )
        {
            String error = event.getErrorNo();
            if (error != null && LicenseUtil.isInteger(error))
            {
                int errorNo = Integer.parseInt(error);
                // Codes -10500, -10400 and -10300 mark every request done at once; any other code
                // counts one. With a total of 3 and 1 done, -10400 makes done 3, while any other
                // code makes it 2.
                switch (errorNo)
                {
                    case -10500:
                    case -10400:
                    case -10300:
                        MultiBankFastTransferActivity.setDoneCount(activity, MultiBankFastTransferActivity.getTotalCount(activity));
                        break;
                    default:
                        MultiBankFastTransferActivity.incrementDoneCount(activity);
                        break;
                }
            }
            else if (MultiBankFastTransferActivity.getSelectedIndexes(activity).get(event
                    .getEventId()) != 0)
            {
                MultiBankFastTransferActivity.incrementDoneCount(activity);
            }
            Integer index = MultiBankFastTransferActivity.getSelectedIndexes(activity).get(event.getEventId());
            // The error text is keyed by the event's selected index, so each request keeps its own
            // message.
            MultiBankFastTransferActivity.getErrorMessages(activity).put(index, event.getErrorInfo());
            MultiBankFastTransferActivity.onTransferFinished(activity);
        }
        // 请求结束
        else
        {
            MultiBankFastTransferActivity.requestReload(activity);
            super.dispatchError(event);
        }
    }

    final MultiBankFastTransferActivity activity;
}
