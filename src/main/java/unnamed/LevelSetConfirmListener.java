/*
 * When the user confirms a dialog in the questionnaire, sends a request that sets the risk level
 * found at the selected index. If no level is selected, it shows a "no level selected" toast
 * instead. The reply goes to the questionnaire's response handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

public class LevelSetConfirmListener implements DialogInterface.OnClickListener {
	
	final STAdequacyQuestionnaire questionnaire;
	
	public LevelSetConfirmListener(STAdequacyQuestionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A negative index means nothing is selected. The same index is read again to pick from
		// getRiskLevels, so it must fall inside that array's range.
		if (STAdequacyQuestionnaire.getSelectedLevelIndex(questionnaire) >= 0) {
			questionnaire.showProgress();
			// 设置用户等级
			TradeSuitableLevelSetPacket packet = new TradeSuitableLevelSetPacket();
			packet.setCorpRiskLevel (STAdequacyQuestionnaire.getRiskLevels()[STAdequacyQuestionnaire.getSelectedLevelIndex(questionnaire)]);
			TradeQuoteRequests.sendTradeRequest(packet, STAdequacyQuestionnaire.getResponseHandler(questionnaire));
		} else {
			Toast.makeText(questionnaire, "未选择等级",
					Toast.LENGTH_SHORT).show();
		}
	}
}
