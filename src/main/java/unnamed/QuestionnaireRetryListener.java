/*
 * Positive button of the result dialog. It sends a TablePacket built from 103 and 7424 through the
 * questionnaire's response handler, the same request that follows a successful level set.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

class QuestionnaireRetryListener implements DialogInterface.OnClickListener {
	final QuestionnaireResultTask task;
	
	QuestionnaireRetryListener(QuestionnaireResultTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeQuoteRequests.sendTradeRequest(
				new TablePacket (103, 7424),
				STAdequacyQuestionnaire.getResponseHandler (task.owner.questionnaire));
	}
}
