/*
 * Runs the risk-assessment questionnaire. On first open it sends a TradeSuitableQuesQuery whose
 * reply goes to QuestionnaireNetCallback. parseQuestions then groups the reply rows by question
 * number into a static cache that outlives the activity, so later opens render from it without a
 * request. renderQuestions rebuilds the container with a label per question, a RadioGroup for kind
 * "0" or a run of CheckBoxes for kind "1", and a submit button bound to SubmitClickListener. The
 * public static methods let the separate callback and listener classes reach the private state:
 * the cache, level codes, selected level, radio groups and callback.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LevelSetConfirmListener;
import unnamed.LevelChoiceListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.OnTabSelectListener;
import unnamed.QuestionnaireNetCallback;
import unnamed.QuestionItem;
import unnamed.SubmitClickListener;
import unnamed.TradeQuoteRequests;

public class STAdequacyQuestionnaire extends TradeAbstractActivity implements
		OnTabSelectListener {

	private LinearLayout questionContainer;
	/**
	 * Static, so the parsed questions are shared by every instance and survive this activity. Keys
	 * are question numbers as strings, and each list holds one QuestionItem per answer choice, in
	 * reply-row order.
	 */
	private static HashMap<String, ArrayList<QuestionItem>> questionMap;
	/**
	 * Codes returned by getLevelCodes; they pair by position with the five names in
	 * showRiskLevelDialog, so both must keep the same order and length.
	 */
	private static String[] levelCodes = new String[] { "1", "2", "3", "5", "6" };
	/**
	 * One RadioGroup per single-choice question, in rendering order; renderQuestions clears and
	 * refills it.
	 */
	private ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	/**
	 * Every CheckBox of every multiple-choice question in one flat list, each tagged with its
	 * question's zero-based loop index.
	 */
	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private NetworkListener callback = new QuestionnaireNetCallback(this);// /请求回调
	/**
	 * Index picked in the risk-level dialog; -1 means nothing has been chosen yet.
	 */
	private int selectedLevel = -1;

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.adequacy_question);
	}

	@Override
	public void initViews(Bundle icicle) {
		setContentView(R.layout.adequacy_question_activity);
		questionContainer = (LinearLayout) findViewById(R.id.ade_question_lin);
		// The network is only used while the static cache is null; once a non-empty reply has been
		// parsed, every later open draws from the cache at once.
		if (questionMap == null) {
			queryQuestions();
		} else {
			renderQuestions();
		}
	}

	private void queryQuestions() {
		// The progress indicator is shown before sending, and the reply is delivered to callback.
		showProgress();
		// 获得网络查询数据
		TradeSuitableQuesQuery query = new TradeSuitableQuesQuery();
		// Organ flag "0" is the only request parameter set here.
		query.setOrganFlag("0");
		TradeQuoteRequests.sendTradeRequest(query, callback);
	}

	private void showRiskLevelDialog() {
		// The five names match levelCodes by position. The dialog opens with nothing checked (-1),
		// and both listeners receive this activity to act on the choice.
		final String items[] = { "保守型", "稳健型", "积极型", "进取型", "激进型" };
		new AlertDialog.Builder(STAdequacyQuestionnaire.this).setTitle("风险等级设置")
				.setSingleChoiceItems(items, -1, new LevelChoiceListener(this))
				.setPositiveButton("确定", new LevelSetConfirmListener(this))
				.create().show();
	}

	/**
	 * Static bridge that lets another class hand a finished query to the private parseQuestions.
	 */
	public static void parseQueryResult(STAdequacyQuestionnaire questionnaire,
			TradeSuitableQuesQuery query) {
		questionnaire.parseQuestions(query);
	}

	/**
	 * Each reply row is one answer choice, and rows sharing a question number are collected into
	 * one list in row order. A null query, a missing answer object or zero rows shows a toast and
	 * leaves the cache untouched.
	 */
	private void parseQuestions(TradeSuitableQuesQuery query) {
		if (query != null && query.getAnsDataObj() != null
				&& query.getRowCount() > 0) {
			// A fresh map replaces any earlier cache, so questions from an older reply do not
			// linger.
			questionMap = new HashMap<String, ArrayList<QuestionItem>>();
			int rowCount = query.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				query.setIndex(i);
				String questionNo = query.getQuestionNo();
				String questionText = query.getQuestionText();
				String questionKind = query.getQuestionKind();

				String choiceChoice = query.getQuestionChoice();
				String choiceScore = query.getChoiceScore();
				String choiceText = query.getChoiceText();

				QuestionItem qi = new QuestionItem();
				qi.setQuestionChoice(choiceChoice);
				qi.setQuestionNo(questionNo);
				qi.setQuestionText(questionText);
				qi.setQuestionKind(questionKind);
				qi.setChoiceText(choiceText);
				qi.setChoiceScore(choiceScore);
				// For example, rows numbered 1, 1, 2 produce key "1" with two choices and key "2"
				// with one.
				if (questionMap.containsKey(questionNo)) {
					ArrayList<QuestionItem> group = questionMap.get(questionNo);
					group.add(qi);
					questionMap.put(questionNo, group);
				} else {
					ArrayList<QuestionItem> group = new ArrayList<QuestionItem>();
					group.add(qi);
					questionMap.put(questionNo, group);
				}
			}

			// The views are rebuilt only after the whole reply has been grouped.
			renderQuestions();
		} else {
			Toast.makeText(this, "问卷信息不存在", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Rebuilds the question views from the static cache. When the cache is null or empty nothing
	 * changes, and no submit button is added either.
	 */
	private void renderQuestions() {
		if (questionMap != null && questionMap.size() > 0) {
			// Clearing the lists and the container first keeps repeated renders from duplicating
			// controls.
			radioGroups.clear();
			checkBoxes.clear();
			questionContainer.removeAllViews();
			// Questions are looked up by the keys "1" up to the map size, so a map with three
			// entries tries "1", "2" and "3". A key with no entry or an empty list is skipped.
			for (int i = 0; i < questionMap.size(); i++) {
				ArrayList<QuestionItem> set = questionMap.get("" + (i + 1));

				if (set == null || set.size() <= 0) {
					continue;
				}
				// The first choice supplies the question number, text and kind shared by the whole
				// group.
				QuestionItem container = set.get(0);
				String kind = container.getQuestionKind();

				// 添加问题
				TextView questionText = new TextView(this);
				questionText.setTextColor(Color.BLACK);
				questionText.setText(container.getQuestionNo() + "."
						+ container.getQuestionText());
				questionContainer.addView(questionText);

				// Kind "0" becomes one RadioGroup and kind "1" becomes a series of CheckBoxes; any
				// other kind shows only the question text.
				if (kind.equals("0")) {
					RadioGroup radioGroup = new RadioGroup(this);
					for (int j = 0; j < set.size(); j++) {
						QuestionItem item = set.get(j);
						RadioButton rb = new RadioButton(this);
						rb.setTextColor(Color.BLACK);
						rb.setText(item.getChoiceText());
						// The button id is the choice's position within its question, so a group's
						// checked id maps straight back to an index into its list.
						rb.setId(j);
						radioGroup.addView(rb);
					}
					radioGroups.add(radioGroup);
					questionContainer.addView(radioGroup);
				} else if (kind.equals("1")) {
					for (int j = 0; j < set.size(); j++) {
						QuestionItem item = set.get(j);
						CheckBox checkBox = new CheckBox(this);
						checkBox.setText(item.getChoiceText());
						checkBox.setTextColor(Color.BLACK);
						// The tag is the loop index i, which is one less than the question's key.
						checkBox.setTag(i);
						checkBoxes.add(checkBox);
						questionContainer.addView(checkBox);
					}
				}

			}
			// Added after all questions; SubmitClickListener receives this activity so it can read
			// the answers.
			Button sumbitBtn = new Button(this);
			sumbitBtn.setText("确定");
			sumbitBtn.setOnClickListener(new SubmitClickListener(this));
			questionContainer.addView(sumbitBtn);
		}
	}

	/**
	 * Returns the shared static map itself, or null before any reply has been parsed.
	 */
	public static HashMap getQuestionCache() {
		return questionMap;
	}

	public static String[] getLevelCodes() {
		return levelCodes;
	}

	/**
	 * Stores the chosen index on the given instance and returns it.
	 */
	public static int setSelectedLevel(STAdequacyQuestionnaire questionnaire, int level) {
		questionnaire.selectedLevel = level;
		return questionnaire.selectedLevel;
	}

	public static void showLevelDialog(STAdequacyQuestionnaire questionnaire) {
		questionnaire.showRiskLevelDialog();
	}

	public static NetworkListener getCallback(STAdequacyQuestionnaire questionnaire) {
		return questionnaire.callback;
	}

	public static int getSelectedLevel(STAdequacyQuestionnaire questionnaire) {
		return questionnaire.selectedLevel;
	}

	public static ArrayList getRadioGroups(STAdequacyQuestionnaire questionnaire) {
		return questionnaire.radioGroups;
	}

	// The same accessors under the names the callback, task and listener classes use.
	public static void showQuestions(STAdequacyQuestionnaire questionnaire, TradeSuitableQuesQuery query) {
		questionnaire.parseQuestions(query);
	}

	public static HashMap getQuestionMap() {
		return questionMap;
	}

	/**
	 * Returns the same array as getLevelCodes.
	 */
	public static String[] getRiskLevels() {
		return levelCodes;
	}

	public static int getSelectedLevelIndex(STAdequacyQuestionnaire questionnaire) {
		return questionnaire.selectedLevel;
	}

	public static NetworkListener getResponseHandler(STAdequacyQuestionnaire questionnaire) {
		return questionnaire.callback;
	}

}
