package unnamed;

/**
 * One answer choice of a risk questionnaire question, as a row of the questionnaire query gives
 * it. The question's code and text repeat on every choice. paperType, questionKind and weight are
 * sent with the answer; the questionnaire rows do not fill them, so they go out empty.
 */
public class RiskOption {
    public String quCode;
    public String quText;
    public String quChoice;
    public String choiceText;
    public String choiceScore;
    public String remark;
    public String paperType = "";
    public String questionKind = "";
    public String weight = "";
}
