/*
 * Collects the chosen answers into one string and sends it as a submit request, or shows a toast
 * naming the first unanswered question. Questions are looked up by the keys "1", "2" and so on, up
 * to the map size. Only type "0" questions are read, each from the next radio group in order.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

import java.util.ArrayList;

public class SubmitClickListener implements View.OnClickListener {
	
	final STAdequacyQuestionnaire questionnaire;
	
	public SubmitClickListener(STAdequacyQuestionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}

	@Override
	public void onClick(View v) {
		String commitStr = null;
		// idx moves on only for type "0" questions, so the radio group list must hold one group
		// per such question, in question order. Questions of other types, or with no options, do
		// not use up a group.
		for (int i = 0, idx = 0; i < STAdequacyQuestionnaire.getQuestionMap().size(); i++) {
			ArrayList<QuestionOption> optionList = (ArrayList<QuestionOption>)
				STAdequacyQuestionnaire.getQuestionMap().get("" + (i + 1));
			if (optionList != null && optionList.size() > 0) {
				String type = optionList.get(0).getType();
				if (type.equals("0")) {
					ArrayList<RadioGroup> radioList = 
						STAdequacyQuestionnaire.getRadioGroups(questionnaire);
					int id = radioList.get(idx).getCheckedRadioButtonId();
					// A value of -1 means no choice. Submission stops at the first such question,
					// for example "第3题没有选择" for question 3.
					if (id < 0) {
						Toast.makeText(questionnaire, 
								"第" + (i + 1) + "题没有选择", Toast.LENGTH_SHORT).show();
						return;
					}
					QuestionOption o = optionList.get(id);
					// Entries take the form "questionNo,answerNo,answerValue" and are joined by
					// ";". For example, two answers give "1,a,x;2,b,y".
					commitStr = (commitStr != null ? commitStr + ";" : "")
							+ o.getQuestionNo() + "," + o.getAnswerNo() + "," + o.getAnswerValue();
					idx++;
				} else if (type.equals("1")) {
				}
			}
		}
		// If no type "0" answer was collected, nothing is sent and no message is shown.
		if (commitStr != null) {
			questionnaire.showProgress();
			// 提交测评答案
			TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket();
			packet.setBatchEntrustInfo(commitStr);
			TradeQuoteRequests.sendTradeRequest(packet, STAdequacyQuestionnaire.getResponseHandler(questionnaire));
		}
	}
}
