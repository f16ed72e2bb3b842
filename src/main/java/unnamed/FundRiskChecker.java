/*
 * Keeps the current account's fund risk-assessment state and turns it into prompts. checkRiskRules
 * asks the server for rule data when no risk level is cached and otherwise checks the cache at
 * once; handleRuleQuery parses the reply in the legacy or new format, saves the derived statuses
 * as account attributes and then dispatches the check. Config mode 0 shows the first matching
 * dialog for a new, expired or invalid assessment, and mode 1 posts ReloadRuleRunnable. Trade-risk
 * and level requests share one handler, and showRiskResult posts a trade-risk result to the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 基金风险检查类，放置所有跟基金客户风险相关的操作
 */
public class FundRiskChecker {

    /**
     * Dialog context and runOnUiThread target; the runnables and listeners created here also read
     * it.
     */
    AbstractActivity activity; // outer instance
    /**
     * 新功能模式
     */
    int riskRuleMode = 0;
    /**
     * Every request sent by this class uses this handler, created with this checker.
     */
    private Handler handler = new FundSettingEventHandler(this);

    /**
     * Optional receiver of the corporate valid flag; when null, sendCorpValidFlag does nothing.
     */
    private Handler corpFlagHandler;

    public FundRiskChecker(AbstractActivity activity,
            Handler corpFlagHandler) {
        this.corpFlagHandler = corpFlagHandler;
        this.activity = activity;
        // Read once from config key fund_new_rule through getTimeout; 1 selects new-rule parsing
        // and makes the check methods read op_status, any other value keeps the legacy ones.
        this.riskRuleMode = WinnerApplication.getInstance()
                .getConfigService().getTimeout("fund_new_rule");
    }

    /**
     * A reply without exactly one row saves nothing, but the check still runs on whatever the
     * account already holds.
     */
    void handleRuleQuery(TablePacket packet) {
        if (this.riskRuleMode == 1) {
            parseNewRules(packet);
        } else {
            parseLegacyRules(packet);
        }

        dispatchRuleCheck();
    }

    void showRiskResult(FundTradeRiskPacket riskPacket) {
        this.activity.runOnUiThread(new RiskResultRunnable(this, riskPacket));
    }

    /**
     * Every status the check methods read comes from these attributes on the current account.
     */
    private void saveRuleStatus(String ruleStatus, String validFlag,
            String riskFlag, String riskLevelName, String opStatus) {
        FundRiskChecker.getUserDataCache().setAttribute("fund_rules_status", ruleStatus);
        getUserDataCache().setAttribute("valid_flag", validFlag);
        getUserDataCache().setAttribute("client_risklevel", riskFlag);
        getUserDataCache().setAttribute("client_risklevel_name", riskLevelName);
        getUserDataCache().setAttribute("op_status", opStatus);
    }

    /**
     * Looked up on each call, so reads and writes follow whichever account is current at that
     * moment.
     */
    public static AccountInfo getUserDataCache() {
        AccountInfo dataCache = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
        return dataCache;
    }

    private void parseLegacyRules(TablePacket packet) {
        if (packet.getRowCount() == 1) {
            String riskLevel = packet.getInfoByParam("client_risklevel");
            String riskLevelName = packet.getInfoByParam("client_risklevel_name");
            String validFlag = packet.getInfoByParam("valid_flag");

            // An empty valid flag becomes "1" when a non-zero risk level exists; for example flag
            // "" with level "4" ends as status "1".
            if (TextUtils.isEmpty(validFlag)
                    && !TextUtils.isEmpty(riskLevel) && !riskLevel.equals("0")) {
                validFlag = "1";
            }

            // 新用户
            String ruleStatus = "0";
            // Flag "0" gives status "3" with a non-zero level and "0" otherwise, so flag "0" with
            // level "0" stays "0"; an empty flag or level gives "0"; every other case copies the
            // flag.
            if ("0".equals(validFlag)) {
                if (!TextUtils.isEmpty(riskLevel) && !riskLevel.equals("0")) {
                    ruleStatus = "3";
                } else {
                    ruleStatus = "0";
                }
            } else if (TextUtils.isEmpty(validFlag)
                    || TextUtils.isEmpty(riskLevel)) {
                ruleStatus = "0";
            } else {
                ruleStatus = validFlag;
            }
            saveRuleStatus(ruleStatus, validFlag, riskLevel,
                    riskLevelName, null);

        }
    }

    void showRiskAlert(FundTradeRiskPacket riskPacket) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.fund_risk_alert_title);
        if (!TextUtils.isEmpty(riskPacket.getErrorInfo())) {
            builder.setMessage(riskPacket.getErrorInfo());
        } else {
            builder.setMessage(R.string.fund_risk_is_overload);
        }
        builder.setNegativeButton(R.string.fund_risk_alert_cancel_btn,
                new RiskAlertCancelListener(this));
        builder.show();
    }

    /**
     * Agreeing passes superRisk to SuperDangerAgreeListener; refusing uses the same cancel
     * listener as showRiskAlert. The text comes from config key fund_super_danger_prompt.
     */
    void showSuperDangerDialog(String superRisk) {
        String super_danger_prompt = WinnerApplication.getInstance()
                .getConfigService().getValue("fund_super_danger_prompt");
        AlertDialog alertDialog = new AlertDialog.Builder(this.activity)
                .setTitle("超风险协议")
                .setMessage(super_danger_prompt)
                .setPositiveButton("同意",
                        new SuperDangerAgreeListener(this, superRisk))
                .setNegativeButton("不同意",
                        new RiskAlertCancelListener(this)).create();
        alertDialog.show();
    }

    /**
     * 获得缓存中的客户风评等级
     */
    public static String getRiskStatus() {
        String riskStatus = FundRiskChecker.getUserDataCache()
                .getClientRiskLevel();
        return riskStatus;
    }

    private void parseNewRules(TablePacket packet) {
        if (packet.getRowCount() == 1) {
            String opStatus = packet.getInfoByParam("op_status");
            String riskLevel = packet.getInfoByParam("client_risklevel");
            String validFlag = packet.getInfoByParam("valid_flag");
            String riskLevelName = packet.getInfoByParam("client_risklevel_name");
            // Unlike the legacy rules, flag "0" with any non-empty level gives "3", so flag "0"
            // and level "0" yield "3" here but "0" in parseLegacyRules; a non-"0" flag with a
            // level is kept.
            if ("0".equals(validFlag)) {
                if (!TextUtils.isEmpty(riskLevel)) {
                    validFlag = "3";
                } else {
                    validFlag = "0";
                }
            } else if (TextUtils.isEmpty(validFlag)
                    || TextUtils.isEmpty(riskLevel)) {
                validFlag = "0";
            }
            // 新规则下风评状态与有效标志取同一值
            saveRuleStatus(validFlag, validFlag, riskLevel,
                    riskLevelName, opStatus);
        }
    }

    /**
     * Sends the flag in a new Message's bundle under key corp_valid_flag; without a handler the
     * flag is dropped.
     */
    void sendCorpValidFlag(String corpValidFlag) {
        if (this.corpFlagHandler != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("corp_valid_flag", corpValidFlag);
            message.setData(bundle);
            this.corpFlagHandler.sendMessage(message);
        }
    }

    public static String getRiskLevelName() {
        String level_name = (String) getUserDataCache()
                .getAttributes().get("client_risklevel_name");
        return level_name;
    }

    /**
     * 清空客户风评状态
     */
    final void clearRuleStatus() {
        // Only three of the five saved keys are cleared; client_risklevel_name and op_status keep
        // their values.
        FundRiskChecker.getUserDataCache().setAttribute("fund_rules_status", null);
        getUserDataCache().setAttribute("valid_flag", null);
        getUserDataCache().setAttribute("client_risklevel", null);
    }

    /**
     * 从新手评测或者强制性评测两方面入手检查风险评测，风评数据，
     * 
     */
    private void dispatchRuleCheck() {
        // Reads the mode from config on every call; values other than 0 and 1 run no check.
        int mode = WinnerApplication.getInstance().getConfigService().getTimeout("fund_new_rule");
        if (mode == 0) {
            // 新手强制评测
            checkRuleOnLoad();
        } else if (1 == mode) {
            runRuleDialog();
        }
    }

    /**
     * 从服务器获得的数据，检查数据中是否有效用也给客户，如果未评测，则提示客户进行评测并进行评测工作
     */
    final boolean checkNeverDone() {
        // 检查在评测结果中是否有新用户项，有，则必须进行评测
        String status = (String) FundRiskChecker.getUserDataCache()
                .getAttributes().get("fund_rules_status");
        // In mode 1 the status comes from op_status instead of fund_rules_status;
        // checkDefaultError and checkOutTime switch the same way.
        if (this.riskRuleMode == 1)
            status = (String) FundRiskChecker.getUserDataCache()
                    .getAttributes().get("op_status");
        // 新用户
        boolean needDialog = false;
        if ((status != null) && status.equals("0")) {
            needDialog = true;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this.activity);
            alertDialogBuilder.setTitle(R.string.fund_risk_alert_title);
            int messageResId;
            // Both function checks true picks the level-error text; otherwise fund_risk_never_done
            // equal to "0" picks the never text, else the never-done text.
            if (WinnerApplication.getInstance().getManager()
                            .containsFunction("1-21-4-27")
                    && WinnerApplication.getInstance().getService()
                            .isEnabled("1-21-4-27-1")) {
                messageResId = R.string.fund_risk_level_error;
            } else if (isNeverDoneFlagOn()) {
                messageResId = R.string.fund_risk_level_error_never;
            } else {
                messageResId = R.string.fund_risk_level_never_done;
            }
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
                    new NeverDoneOkListener(this));
            alertDialogBuilder.setNegativeButton(
                    R.string.dialog_cancel_btn_text,
                    new NeverDoneCancelListener(this));
            // Not cancelable, so the user has to press one of the two buttons to leave it.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(messageResId);
            alertDialogBuilder.show();
        }
        // True means a dialog was shown, which stops checkRuleOnLoad from running the later
        // checks.
        return needDialog;
    }

    /**
     * 检查默认是否为弱风险用户，提醒用户修改分数
     */
    final boolean checkDefaultError() {
        String status = (String) FundRiskChecker.getUserDataCache()
                .getAttributes().get("fund_rules_status");
        if (this.riskRuleMode == 1)
            status = (String) FundRiskChecker.getUserDataCache()
                    .getAttributes().get("op_status");
        boolean needDialog = false;
        // Status "2" is the only value this method reacts to; its cancel button uses
        // CloseDialogListener rather than the never-done cancel listener.
        if ((status != null) && status.equals("2")) {
            needDialog = true;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this.activity);
            alertDialogBuilder.setTitle(R.string.fund_risk_alert_title);
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
                    new NeverDoneOkListener(this));
            alertDialogBuilder.setNegativeButton(
                    R.string.dialog_cancel_btn_text,
                    new CloseDialogListener(this));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(R.string.fund_risk_level_error_default);
            alertDialogBuilder.show();
        }
        return needDialog;
    }

    /**
     * 当风险评测等级为空时，提醒用户重新输入评测
     */
    final void showLevelError() {
        // 未评测过，点击评测，如果评测分数为空，给客户提示过重
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this.activity);
        alertDialogBuilder.setTitle(R.string.fund_risk_alert_title);
        alertDialogBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
                new NeverDoneOkListener(this));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(R.string.fund_risk_level_error);
        // Unlike the other check dialogs, this one is shown through runOnUiThread.
        this.activity.runOnUiThread(new ErrorDialogRunnable(this, alertDialogBuilder));
    }

    /**
     * 根据风评结果中的用户状态判断用户是否已超过评测日期， 如果是，则要求重新评测，返回true，否则为false
     */
    final boolean checkOutTime() {
        String ruleStatus = (String) FundRiskChecker.getUserDataCache()
                .getAttributes().get("fund_rules_status");
        if (this.riskRuleMode == 1)
            ruleStatus = (String) FundRiskChecker.getUserDataCache()
                    .getAttributes().get("op_status");
        // 评测过期，须要重新评测
        boolean needDialog = false;
        // isOutTimeEnabled always returns true, so only the status decides; "3" is what both
        // parsers derive for flag "0" with a risk level present.
        if (isOutTimeEnabled() && (ruleStatus != null)
                && ruleStatus.equals("3")) {
            needDialog = true;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this.activity);
            alertDialogBuilder.setTitle(R.string.fund_risk_alert_title);
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
                    new NeverDoneOkListener(this));
            alertDialogBuilder.setNegativeButton(
                    R.string.dialog_cancel_btn_text,
                    new NeverDoneCancelListener(this));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(R.string.fund_risk_level_error_outtime);
            alertDialogBuilder.show();
        }
        return needDialog;
    }

    /**
     * 提醒需要强制进行风评
     */
    private void runRuleDialog() {
        this.activity.runOnUiThread(new ReloadRuleRunnable(this));
    }

    /**
     * 当不支持新手评测时，对评测结果进行检查，检查评测结果中的各项内容，如结果无效，则进入评测界面要求用户重新进行评测
     */
    private void checkRuleOnLoad() {

        if (!isRiskEnabled()) {
            return;
        } else {
            // Short-circuit order keeps to one dialog: checkOutTime runs only when checkNeverDone
            // showed none, and the level error only when neither did and valid_flag is "0".
            if (!checkNeverDone() && !checkOutTime()) {
                String valid_flag = (String) FundRiskChecker
                        .getUserDataCache().getAttributes().get("valid_flag");
                if ("0".equals(valid_flag)) {
                    showLevelError();
                }
            }
        }
    }

    /**
     * 检查风评功能是否开启
     */
    final boolean isRiskEnabled() {
        // When the manager does not list function 1-21-5-13, checkRuleOnLoad returns without any
        // dialog.
        return WinnerApplication.getInstance().getManager()
                .containsFunction("1-21-5-13");
    }

    private boolean isOutTimeEnabled() {
        return true;
    }

    final boolean isNeverDoneFlagOn() {
        return WinnerApplication.getInstance().getConfigService()
                .getValue("fund_risk_never_done").equals("0");
    }

    /**
     * 检查评测结果
     */
    public void checkRiskRules() {
        String riskLevel = FundRiskChecker.getRiskStatus();
        // An empty cached level sends table request 103/7424 and leaves the check to the reply; a
        // cached level is checked straight away.
        if (TextUtils.isEmpty(riskLevel)) {
            // 当客观存在数据为空时，向服务器检索数据
            TablePacket packet = new TablePacket(103, 7424);
            TradeQuoteRequests.sendTradeRequest(packet, this.handler);
        } else {
            // 当客观存在数据不为空时，使用该数据进入检查
            dispatchRuleCheck();
        }
    }

    protected void requestRiskLevel(String levelResult) {
        // 提交评测结果，并在本地保存风评状态
        FundRiskLevelPacket packet = new FundRiskLevelPacket();
        packet.setInfoByParam("client_risklevel", levelResult);
        TradeQuoteRequests.sendTradeRequest(packet, this.handler);
        // The local status is saved right after sending, without waiting for the reply: status and
        // level both take levelResult, the valid flag is "1" and the name comes from
        // getFundTypeName("1").
        saveRuleStatus(levelResult, "1", levelResult, LicenseUtil.getFundTypeName("1"), null);
    }

    /**
     * 进行风险查询
     */

    public void requestTradeRisk(String fundCode, String fundCompany,
            String businessFlag) {
        // Progress is shown before the query for the given fund and business flag is sent.
        this.activity.showProgress();
        FundTradeRiskPacket packet = new FundTradeRiskPacket();
        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setBusinessFlag(businessFlag);
        TradeQuoteRequests.sendTradeRequest(packet, this.handler);
    }
}
