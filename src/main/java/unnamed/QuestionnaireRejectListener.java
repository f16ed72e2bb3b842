package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;

/**
 * "否" on the assessment result: the user does not accept the computed level, so the level
 * setting dialog opens to pick one.
 */
class QuestionnaireRejectListener implements DialogInterface.OnClickListener {
	final QuestionnaireResultTask task;

	QuestionnaireRejectListener(QuestionnaireResultTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		STAdequacyQuestionnaire.showLevelDialog(task.owner.questionnaire);
	}
}
