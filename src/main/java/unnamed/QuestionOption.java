package unnamed;

/**
 * One choice of a questionnaire question, as the submitted answer reads it: the question's kind
 * ("0" single choice, "1" multiple choice), its number, the choice and the choice's score.
 */
public interface QuestionOption {
	String getType();

	String getQuestionNo();

	String getAnswerNo();

	String getAnswerValue();
}
