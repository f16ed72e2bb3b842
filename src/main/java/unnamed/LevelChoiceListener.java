/*
 * Handles taps in the risk-level choice dialog: it stores the index of the tapped item as the
 * questionnaire's selected level, without dismissing the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

/**
 * Remembers the risk level picked in the level dialog.
 */
public class LevelChoiceListener implements DialogInterface.OnClickListener {

	final STAdequacyQuestionnaire questionnaire;

	public LevelChoiceListener(STAdequacyQuestionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the position of the tapped choice, counted from 0.
		STAdequacyQuestionnaire.setSelectedLevel(questionnaire, which);
	}
}
