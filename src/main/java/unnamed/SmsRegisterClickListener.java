/*
 * Handles the three SMS send buttons of the SMS register view, each bound to its own number array.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.register.views.SMSRegisterView;

public class SmsRegisterClickListener implements View.OnClickListener {

	final SMSRegisterView view;

	public SmsRegisterClickListener(SMSRegisterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yd_send_btn:
			// A button acts only if its array is present: the countdown starts, then the SMS is
			// sent with the array's first two entries. A null array leaves the button doing
			// nothing; the other two buttons follow the same pattern.
			if (SMSRegisterView.getMobileNumbers(view) != null) {
				// 触发控件倒计数
				SMSRegisterView.triggerCountdown(view);
				// 调用短信接口发送短信
				SMSRegisterView.sendSmsViaView(view, SMSRegisterView.getMobileNumbers(view)[0],
						SMSRegisterView.getMobileNumbers(view)[1]);
			}
			break;
		case R.id.lt_send_btn:
			if (SMSRegisterView.getUnicomNumbers(view) != null) {
				// 触发控件倒计数
				SMSRegisterView.triggerCountdown(view);
				// 调用短信接口发送短信
				SMSRegisterView.sendSmsViaView(view, SMSRegisterView.getUnicomNumbers(view)[0],
						SMSRegisterView.getUnicomNumbers(view)[1]);
			}
			break;
		case R.id.dx_send_btn:
			if (SMSRegisterView.getTelecomNumbers(view) != null) {
				// 触发控件倒计数
				SMSRegisterView.triggerCountdown(view);
				// 调用短信接口发送短信
				SMSRegisterView.sendSmsViaView(view, SMSRegisterView.getTelecomNumbers(view)[0],
						SMSRegisterView.getTelecomNumbers(view)[1]);
			}
			break;
		}
	}
}
