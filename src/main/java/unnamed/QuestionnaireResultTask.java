/*
 * Acts on one questionnaire reply on the UI thread, choosing by function id. A 28339 reply
 * refreshes the questions. A 28340 reply stores the scored risk level on the current account and
 * asks the user to accept it. A 240 reply records the manually chosen level and then requests
 * 7424. A 7424 reply saves the returned valid date, and any other id does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

class QuestionnaireResultTask implements Runnable {
	
	/**
	 * Gives access to the questionnaire screen this reply belongs to.
	 */
	final QuestionnaireNetCallback owner;
	final int functionId;
	final byte[] body;

	QuestionnaireResultTask(QuestionnaireNetCallback owner, int functionId, byte[] body) {
		this.owner = owner;
		this.functionId = functionId;
		this.body = body;
	}
	
	@Override
	public void run() {
		if (functionId == 28339) {
			TradeSuitableQuesQuery packet = new TradeSuitableQuesQuery(body);
			if (packet != null && packet.getAnsDataObj() != null) {
				// 刷新问题/回答界面
				STAdequacyQuestionnaire.showQuestions(owner.questionnaire, packet);
			}
			// 提交测评结果
		} else if (functionId == 28340) {
			TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket(body);
			if (packet != null && packet.getAnsDataObj() != null) {
				// Clears valid_flag before the new level is stored. The corp_valid_flag put after
				// the dialog runs at once, because show does not wait for the user's answer.
				WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setAttribute("valid_flag", null);
				String score = packet.getTotalScore();
				String advice = packet.getInvestAdvice();
				String level = packet.getCorpRiskLevel();
				// The prompt joins the advice, a line break, the score and the level's display
				// name from getFundTypeName.
				String message = advice + "\n您的得分为" + score + "分，风险等级为"
						+ LicenseUtil.getFundTypeName(level) + "。您是否认可？（点否直接跳转到设置界面）";
				AccountInfo info = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
				// The level is written to the account before the user answers the dialog, so it
				// stays stored whichever button is pressed.
				info.setCorpRiskLevel(level);
				info.setCorpRiskLevelName(LicenseUtil
						.getFundTypeName(level));
				new AlertDialog.Builder(owner.questionnaire)
						.setTitle("风险测评结果").setMessage(message)
						.setPositiveButton("是", new QuestionnaireRetryListener(this))
						.setNegativeButton("否", new QuestionnaireRejectListener(this))
						.create().show();
				// corp_valid_flag 置为0
				WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().put("corp_valid_flag", "0");
			}
			// 设置用户等级
		} else if (functionId == 240) {
			TradeSuitableLevelSetPacket packet = new TradeSuitableLevelSetPacket(body);
			if (packet != null && packet.getAnsDataObj() != null) {
				AccountInfo info = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
				// The level comes from the questionnaire's current selection, not from the reply
				// body.
				info.setCorpRiskLevel(STAdequacyQuestionnaire.getRiskLevels()[STAdequacyQuestionnaire.getSelectedLevelIndex(owner.questionnaire)]);
				info.setCorpRiskLevelName(LicenseUtil
						.getFundTypeName(STAdequacyQuestionnaire.getRiskLevels()[STAdequacyQuestionnaire.getSelectedLevelIndex(owner.questionnaire)]));
				// After the toast, a TablePacket built from 103 and 7424 is sent through the
				// questionnaire's response handler.
				Toast.makeText(owner.questionnaire, "风险等级设置成功！",
						Toast.LENGTH_SHORT).show();
				// 用户等级设置成功，开始查询有效期
				TradeQuoteRequests.sendTradeRequest(
						new TablePacket (103, 7424),
						STAdequacyQuestionnaire.getResponseHandler (owner.questionnaire));
			}
			// 查询用户有效期
		} else if (functionId == 7424) {
			TablePacket pAccountInfo = new TablePacket (body);
			String validDate = pAccountInfo.getInfoByParam("valid_date");
			// Null, empty or whitespace-only dates leave the stored end date unchanged. A date
			// that passes is saved untrimmed.
			if (validDate != null && validDate.trim().length() > 0) {
				// 有效期存入App
				WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setCorpEndDate(validDate);
			}
		}
	}
}
