/*
 * Receives replies to the questionnaire's trade requests and hides its progress indicator on
 * failure and on success. On success it passes the function id and body to a
 * QuestionnaireResultTask run on the UI thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

public class QuestionnaireNetCallback extends NetworkEventHandler {
	
	final STAdequacyQuestionnaire questionnaire;

	public QuestionnaireNetCallback(STAdequacyQuestionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}
	
	@Override
	public void onFailed() {
		questionnaire.hideProgress();
	}
	
	@Override
	public void onSuccess(Message msg) {
		questionnaire.hideProgress();
		// Assumes msg.obj is an INetworkEvent; any other object fails this cast.
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] content = event.getMessageBody();
		final int functionId = event.getFunctionId();

		questionnaire.runOnUiThread(new QuestionnaireResultTask(this, functionId, content));
	}
}
