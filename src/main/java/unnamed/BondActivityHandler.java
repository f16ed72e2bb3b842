/*
 * Handles network replies for the bond screen. A null event is treated as a failure, and a
 * non-zero return code goes to showErrorInfo. A reply whose function id equals getEntrustCount
 * sets the loading flag and goes to handleNetworkEvent; any other reply goes to checkNetworkEvent.
 * On failure, the progress indicator is hidden if it is showing, and the button is re-enabled
 * while the entrust is not ready.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BondActivity;

public class BondActivityHandler extends NetworkEventHandler
{
  final BondActivity activity;

  public BondActivityHandler(BondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailed()
  {
    // hideProgress is called only when progress is actually showing.
    if (this.activity.isProgressShowing())
      this.activity.hideProgress();
    // The button is re-enabled only while isEntrustReady is false.
    if (!BondActivity.isEntrustReady(this.activity))
      BondActivity.setButtonEnabled(this.activity, true);
  }

  @Override
  public void onSuccess(Message message)
  {
    INetworkEvent event = (INetworkEvent)message.obj;
    if (event == null)
    {
      onFailed();
    }
    else if (event.getReturnCode() != 0)
    {
      showErrorInfo(event);
    }
    else if (event.getFunctionId() == BondActivity.getEntrustCount(this.activity))
    {
      // The loading flag is already true by the time handleNetworkEvent receives the event.
      BondActivity.setLoading(this.activity, true);
      BondActivity.handleNetworkEvent(this.activity, event);
    }
    else
    {
      BondActivity.checkNetworkEvent(this.activity, event);
    }
  }

  @Override
  protected void showErrorInfo(INetworkEvent event)
  {
    // Errors with function id 301 show no toast and do not call onFailed, so the progress
    // indicator and button state are left unchanged.
    if (event.getFunctionId() != 301)
    {
      byte[] messageBody = event.getMessageBody();
      new TablePacket(messageBody).getErrorInfo();
      event.getErrorNo();
      // The toast shows the event's error text, and onFailed then hides the progress indicator and
      // may re-enable the button.
      this.activity.showToastText(event.getErrorInfo());
      onFailed();
    }
  }
}
