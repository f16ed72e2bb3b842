/*
 * A mutable bean filled through setters. The interface methods return the kind, choice and score
 * fields under the interface's names, and getQuestionNo serves both the bean and the interface.
 */
package unnamed;

/**
 * One row of the suitability questionnaire: a choice of a question, with the question's number,
 * text and kind.
 */
public class QuestionItem implements QuestionOption {

	private String questionNo;
	private String questionText;
	private String questionKind;
	/**
	 * Has only a setter; it is read back through getAnswerNo.
	 */
	private String questionChoice;
	private String choiceText;
	/**
	 * Read back only through getAnswerValue, as text; nothing here parses it as a number.
	 */
	private String choiceScore;

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getQuestionKind() {
		return questionKind;
	}

	public void setQuestionKind(String questionKind) {
		this.questionKind = questionKind;
	}

	public void setQuestionChoice(String questionChoice) {
		this.questionChoice = questionChoice;
	}

	public String getChoiceText() {
		return choiceText;
	}

	public void setChoiceText(String choiceText) {
		this.choiceText = choiceText;
	}

	public void setChoiceScore(String choiceScore) {
		this.choiceScore = choiceScore;
	}

	@Override
	public String getType() {
		// getType and getQuestionKind return the same field, so setQuestionKind changes both.
		return questionKind;
	}

	@Override
	public String getAnswerNo() {
		return questionChoice;
	}

	@Override
	public String getAnswerValue() {
		return choiceScore;
	}
}
