/*
 * Collects the questionnaire answers when submit is clicked and sends them as one risk level
 * request. Questions are looked up in the shared question map by keys "1" up to the map size, each
 * paired in order with the activity's radio groups. The first unanswered question stops the
 * submission with a toast. Otherwise, each chosen option is appended to a text buffer that becomes
 * the request body.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;

import java.util.ArrayList;

public class RiskQuestionSubmitListener implements View.OnClickListener {
    final FundRiskQuestionActivity activity;

    public RiskQuestionSubmitListener(FundRiskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i;
        StringBuffer buffer = new StringBuffer();
        int groupIndex = 0;
        // Keys are built as one-based strings, so a map of three entries is looked up as "1", "2"
        // and "3".
        for (i = 0; i < FundRiskQuestionActivity.getQuestionMap().size(); i++) {
            ArrayList<RiskOption> list = (ArrayList) FundRiskQuestionActivity.getQuestionMap().get(new StringBuilder(String.valueOf(i + 1)).toString());
            // Questions with no options are skipped and use no radio group, so if question 2 is
            // empty, question 3 reads group 1.
            if (!(list == null || list.size() <= 0 || list == null)) {
                RiskOption firstOption = (RiskOption) list.get(0);
                ArrayList radioGroups = FundRiskQuestionActivity.getRadioGroups(this.activity);
                int nextGroupIndex = groupIndex + 1;
                int checkedId = ((RadioGroup) radioGroups.get(groupIndex)).getCheckedRadioButtonId();
                // A negative id means nothing is checked in that group; the toast names the
                // one-based question number, and no request is sent.
                if (checkedId < 0) {
                    Toast.makeText(this.activity, "第" + (i + 1) + "题没有选择", 0).show();
                    return;
                }
                // the checked button id is used as the option index
                RiskOption radioButton = (RiskOption) list.get(checkedId);
                // Each answer is encoded as
                // paperType,question code,questionKind,choice,weight,choice score; with a trailing
                // ';'.
                buffer.append(radioButton.paperType);
                buffer.append(",");
                buffer.append(radioButton.quCode);
                buffer.append(",");
                buffer.append(radioButton.questionKind);
                buffer.append(",");
                buffer.append(radioButton.quChoice);
                buffer.append(",");
                buffer.append(radioButton.weight);
                buffer.append(",");
                buffer.append(radioButton.choiceScore);
                buffer.append(";");
                // The group index advances only after an answered, non-empty question.
                groupIndex = nextGroupIndex;
            }
        }
        this.activity.showProgress();
        // Progress is shown only once every non-empty question has an answer.
        TradeQuoteRequests.setRiskLevel(buffer.toString(), FundRiskQuestionActivity.getHandler(this.activity));
    }
}
