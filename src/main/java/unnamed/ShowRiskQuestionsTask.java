package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;

/**
 * Builds the questionnaire from the freshly stored questions, on the UI thread.
 */
class ShowRiskQuestionsTask implements Runnable {
    final FundRiskEventHandler handler;

    ShowRiskQuestionsTask(FundRiskEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        FundRiskQuestionActivity.refreshQuestions(this.handler.activity);
    }
}
