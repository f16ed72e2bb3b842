/*
 * Builds the fund risk questionnaire as one labelled radio group per question, from option rows
 * held in a static cache shared by every instance. On first use loadQuestions sends a risk query
 * with "0" through FundRiskEventHandler. Once the cache is filled, later instances build the views
 * straight from it without querying. The static helpers handleQuery and refreshQuestions expose
 * the private store and build steps to other classes, and getRadioGroups exposes the built groups
 * in question order.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FundRiskEventHandler;
import unnamed.RiskOption;
import unnamed.RiskQuestionSubmitListener;
import unnamed.TradeQuoteRequests;

public class FundRiskQuestionActivity extends TradeAbstractActivity

{

    private LinearLayout questionContainer;

    /**
     * One group per question built, in display order; it is cleared and refilled on each build.
     */
    private ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();

    /**
     * Handler passed to the risk query; it is created per instance, while the question data it
     * leads to is static.
     */
    private Handler questionHandler = new FundRiskEventHandler(this);

    /**
     * 初始化界面时使用的问题
     */
    private static HashMap<String, ArrayList<RiskOption>> questionMap;

    @Override
    public void initViews(Bundle savedInstanceState)

    {

        // The container lookup must come before loadQuestions, which builds views into it straight
        // away when the cache is already filled.
        setContentView(R.layout.fund_risk_question_activity);
        questionContainer = (LinearLayout) findViewById(R.id.fund_risk_question_linear);

        /** **********查询数据****************** */
        loadQuestions();
    }

    /**
     * Returns the shared question cache, which may be null before the first query completes.
     */
    public static HashMap getQuestionCache()
    {
        return questionMap;
    }

    private void loadQuestions()
    {
        // Only a null cache triggers a query. An empty but non-null cache neither queries again
        // nor builds anything.
        if (questionMap == null)
        {
            TradeQuoteRequests.queryFundRisk("0", questionHandler);
        } else
        {
            buildQuestionViews();

        }
    }

    private void buildQuestionViews()
    {
        // Questions are read by the keys "1" up to the map size, so question codes must run 1..n
        // without gaps. For example, codes 1, 2 and 4 give size 3, so key "3" finds nothing and
        // question 4 is never shown.
        if (questionMap != null && questionMap.size() > 0)
        {
            radioGroups.clear();
            questionContainer.removeAllViews();
            for (int i = 0; i < questionMap.size(); i++)
            {
                ArrayList<RiskOption> radioDate = questionMap.get(""
                        + (i + 1));
                if (radioDate != null && radioDate.size() > 0)
                {
                    // The first option row of a question supplies the number and text shown above
                    // its group.
                    RiskOption questiontitle = radioDate.get(0);
                    TextView tx = new TextView(this);
                    tx.setTextColor(Color.BLACK);
                    tx.setText(questiontitle.quCode + "."
                            + questiontitle.quText);
                    questionContainer.addView(tx);
                    RadioGroup radioGroup = new RadioGroup(this);
                    for (int j = 0; j < radioDate.size(); j++)
                    {
                        RiskOption option = radioDate.get(j);
                        RadioButton radioButton = new RadioButton(this);

                        radioButton.setTextColor(Color.BLACK);

                        radioButton.setText(option.quChoice + "."
                                + option.choiceText);

                        // Each button's id is its option index within the question, so a group's
                        // checked id is a position in that question's option list.
                        radioButton.setId(j);
                        radioGroup.addView(radioButton);

                    }
                    radioGroups.add(radioGroup);
                    questionContainer.addView(radioGroup);
                }
            }

            // The submit button is added after all groups, and only when the cache holds
            // questions.
            Button submit = new Button(this);
            submit.setText("确定");
            submit.setOnClickListener(new RiskQuestionSubmitListener(this));
            questionContainer.addView(submit);
        }
    }

    private void storeQuestions(FundRiskQuery fundRiskQuery)
    {
        // Replaces the static cache with a new map and groups each row under its question code in
        // row order, so options keep the server's order within a question.
        int len = fundRiskQuery.getRowCount();
        questionMap = new HashMap<String, ArrayList<RiskOption>>();
        for (int i = 0; i < len; i++)
        {

            fundRiskQuery.setIndex(i);
            RiskOption riskOption = new RiskOption();
            String fund_code = fundRiskQuery.getQuCode();
            riskOption.quCode = fundRiskQuery.getQuCode();
            riskOption.quText = fundRiskQuery.getQuText();
            riskOption.quChoice = fundRiskQuery.getQuChoice();
            riskOption.choiceText = fundRiskQuery.getChoiceText();
            riskOption.choiceScore = fundRiskQuery.getChoiceScore();
            riskOption.remark = fundRiskQuery.getRemark();

            if (questionMap.containsKey(fund_code))
            {
                ArrayList<RiskOption> riskOptionsd = questionMap.get(fund_code);
                riskOptionsd.add(riskOption);
                questionMap.put(fund_code, riskOptionsd);

            } else
            {
                ArrayList<RiskOption> riskOptionsd = new ArrayList<RiskOption>();
                riskOptionsd.add(riskOption);
                questionMap.put(fund_code, riskOptionsd);

            }

        }

    }

    /**
     * handleQuery only stores rows in the cache; refreshQuestions must follow to rebuild the views
     * from them.
     */
    public static void refreshQuestions(FundRiskQuestionActivity acti)
    {
        acti.buildQuestionViews();
    }

    public static void handleQuery(FundRiskQuestionActivity acti,
                                   FundRiskQuery fundRiskQuery)
    {
        acti.storeQuestions(fundRiskQuery);

    }

    public static ArrayList getRadioGroups(FundRiskQuestionActivity acti)
    {
        return acti.radioGroups;
    }

    public static Handler getHandler(FundRiskQuestionActivity acti)
    {
        return acti.questionHandler;
    }

    public static HashMap getQuestionMap()
    {
        return questionMap;
    }
}
