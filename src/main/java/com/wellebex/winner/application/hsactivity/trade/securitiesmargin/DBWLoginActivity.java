/*
 * Runs a trading login as soon as the screen opens, using the current account's stored account
 * content and password. initViews inflates the layout. bindViews then wires the views and
 * listeners, and fillLoginInfo fills the account text and password and takes the first entrust way
 * as userInfo. initSafetyTypes builds the extra-verification choices from that entrust way, and
 * login builds a SecuLoginPacket and sends it with loginHandler as the reply target. The listeners
 * and handler are built with a reference to this activity, and the static accessors at the end
 * give outside code access to its private views and state.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LoginHandler;
import unnamed.LoginOkClickListener;
import unnamed.SafetyType;
import unnamed.LoginSafetySpinnerListener;
import unnamed.EntrustWay;
import unnamed.TradeQuoteRequests;

/**
 * 登录
 */
public class DBWLoginActivity extends TradeAbstractActivity {

    /**
     * Set from the "dbw_login" intent extra in initViews, defaulting to true, and picks which of
     * the two title strings getAppTitle returns.
     */
    private boolean dbwLogin = false;

    /**
     * Holds the value returned by TradeQuoteRequests.sendSecuLogin for the last request sent;
     * stays 0 until one is sent.
     */
    private int loginResult = 0;

    private EditText passwordEt;

    private EditText safetyPasswordEt;

    private SecuLoginPacket loginPacket;

    private TextView clientIdText;

    private TextView safetyPwdLabel;

    private Spinner safetyTypeSpinner;

    private TableRow safetyTypeRow;
    private TableRow verifyRow;
    private TableRow safetyPwdRow;

    /**
     * 跟安全密码相关的变量
     */
    private List<SafetyType> safetyTypes = new ArrayList<SafetyType>(4);

    /**
     * Starts true and changes only through setSafetyEnabled.
     */
    private boolean safetyEnabled = true;

    private Button okButton;
    /**
     * 当前用户的登录帐号信息
     */
    private EntrustWay userInfo;

    /**
     * Field initializers run before initViews, so these three objects already exist when bindViews
     * attaches the listeners and login passes the handler.
     */
    AdapterView.OnItemSelectedListener safetyTypeSelectedListener = new LoginSafetySpinnerListener(DBWLoginActivity.this);

    private View.OnClickListener okClickListener = new LoginOkClickListener(DBWLoginActivity.this);

    public Handler loginHandler = new LoginHandler(DBWLoginActivity.this);

    /**
     * Rebuilds safetyTypes from userInfo's safety mode, a '|'-separated list of codes. Code "2"
     * adds a 通讯密码 entry and "3" a 动态口令 entry; other non-empty codes are skipped, so "2|3" offers
     * both in that order. If the mode is empty or "0", or any listed code is "0" (e.g. "2|0|3"),
     * the list ends up empty. In that case the type, verify and safety-password rows are hidden
     * and no adapter is set. Requires userInfo to be set.
     */
    private void initSafetyTypes() {
        // 安全方式
        // 设置安全方式相关的选项
        if (safetyTypes.size() > 0) {
            safetyTypes.clear();
        }

        String safety_mode = userInfo.getSafetyMode();

        if (!TextUtils.isEmpty(safety_mode) && !safety_mode.equals("0")) {
            String[] str_safety = safety_mode.split("\\|");

            for (String ss : str_safety) {
                HashMap<String, Object> data = new HashMap<String, Object>(2);
                data.put("safety_type", ss);
                SafetyType safetyType = null;
                if (!TextUtils.isEmpty(ss)) {
                    // A "0" anywhere discards entries already added and stops the scan, so it
                    // overrides every other code.
                    if (ss.equals("0")) {
                        if (safetyTypes.size() > 0) {
                            safetyTypes.clear();
                        }

                        break;
                    }
                    if (ss.equals("2")) {
                        safetyType = new SafetyType(this, "通讯密码", ss);

                    } else if (ss.equals("3")) {
                        safetyType = new SafetyType(this, "动态口令", ss);
                    }
                    if (safetyType != null) {
                        safetyTypes.add(safetyType);
                    }
                }
            }

        } else {
            if (safetyTypes.size() > 0) {
                safetyTypes.clear();
            }
        }
        if (safetyTypes.size() > 0) {
            // The adapter is backed by safetyTypes itself, so spinner position N is
            // safetyTypes.get(N), which login relies on.
            ArrayAdapter<SafetyType> adapter = new ArrayAdapter<SafetyType>(this, android.R.layout.simple_spinner_item,
                    safetyTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            safetyTypeSpinner.setAdapter(adapter);

        } else {
            safetyTypeRow.setVisibility(View.GONE);
            verifyRow.setVisibility(View.GONE);
            safetyPwdRow.setVisibility(View.GONE);
        }

    }

    /**
     * Requires bindViews to have run. With no entrust ways configured it shows a message and
     * finishes the activity, leaving userInfo null; otherwise userInfo is the first entrust way.
     */
    private void fillLoginInfo() {
        if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAccountContent() != null) {
            String accounts = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAccountContent();

            this.maskString(accounts);

            passwordEt.setText(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getPassword());

        }
        if (WinnerApplication.getInstance().getDataHandler().getEntrustWays().size() == 0) {
            this.showStatusMessage("未配置交易！");
            finish();
        } else {
            userInfo = (EntrustWay) WinnerApplication.getInstance().getDataHandler().getEntrustWays().get(0);
        }
    }

    /**
     * Binds the views and listeners. This must run before fillLoginInfo, which writes into
     * clientIdText and passwordEt.
     */
    private void bindViews() {

        clientIdText = (TextView) findViewById(R.id.clientID);
        passwordEt = (EditText) findViewById(R.id.passwordet);

        safetyTypeRow = (TableRow) findViewById(R.id.safety_type_row);
        safetyTypeSpinner = (Spinner) findViewById(R.id.safety_type);
        safetyTypeSpinner.setOnItemSelectedListener(safetyTypeSelectedListener);

        safetyPwdLabel = (TextView) findViewById(R.id.safety_pwd_label);
        verifyRow = (TableRow) findViewById(R.id.verify_row);
        safetyPwdRow = (TableRow) findViewById(R.id.safety_pwd_row);
        safetyPasswordEt = (EditText) findViewById(R.id.safety_password);

        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(okClickListener);

        secondSoftKeyboard = new MySoftKeyBoard(this, 0);

        secondSoftKeyboard.bindEditText(passwordEt);
        secondSoftKeyboard.bindEditText(safetyPasswordEt);
    }

    private void maskString(String accounts) {
        clientIdText.setText(accounts);
    }

    /**
     * Builds and sends the login request. If safety types exist, the spinner selection chooses the
     * type. The safety-password text then goes to both comm-password fields for type "2", or to
     * the dynamic-password field for type "3". An empty account text or pwd shows an invalid-input
     * dialog and sends nothing. Otherwise the packet is filled and sent, with the reply delivered
     * to loginHandler.
     */
    private void login(String pwd) {
        String contentStr = clientIdText.getText().toString();

        loginPacket = new SecuLoginPacket();

        if (safetyTypes.size() > 0) {
            String safetyType = safetyTypes.get(safetyTypeSpinner.getSelectedItemPosition()).getType();
            String safePwd = safetyPasswordEt.getText().toString();

            loginPacket.setEtstSafety(safetyType);

            if (safetyType.equals("2")) {
                loginPacket.setCommPwd(safePwd);
                loginPacket.setCommpassWord(safePwd);
            } else if (safetyType.equals("3")) {
                loginPacket.setDynPwd(safePwd);
            }
        }
        loginPacket.setEntrustWay(userInfo.getTitle());

        // 营业部
        String branchNum = "1001";
        // Branch number falls back to "1001"; when the entrust way has an arg table it is taken
        // from row 1, column 0, so that table needs at least two rows.
        if (userInfo.getArgTable() != null) {
            branchNum = userInfo.getArgTable()[1][0];
        }
        loginPacket.setBranchNum(branchNum);

        if ((contentStr.length() == 0) || (pwd.length() == 0)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.longin_invalid_dialog_text).setPositiveButton(R.string.dialog_ok_btn_text, null)
                    .show();
        } else {
            showProgress();
            loginPacket.setInputContent("6");
            loginPacket.setContentType("0");
            loginPacket.setPassword(pwd);
            loginPacket.setAccountContent(contentStr);
            loginPacket.setOPStation(getWinnerApplication().getPreferences().getUserTelephone());

            showProgress();
            loginResult = TradeQuoteRequests.sendSecuLogin(loginPacket, loginHandler);
        }

    }

    @Override
    public CharSequence getAppTitle() {
        if (dbwLogin) {
            return getResources().getString(R.string.rr_tjdbw);
        } else {
            return getResources().getString(R.string.rr_fhdbw);
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // An absent extra counts as true.
        dbwLogin = getIntent().getBooleanExtra("dbw_login", true);
        setContentView(R.layout.trade_securitiesmargin_dbwlogin_activity);

        bindViews();
        fillLoginInfo();
        // 未配置交易时页面已关闭
        if (userInfo == null) {
            return;
        }
        // Must follow fillLoginInfo, since it reads userInfo, and precede login, which reads
        // safetyTypes and the spinner.
        initSafetyTypes();
        // 登录
        login(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getPassword());
    }

    /**
     * These static accessors return the activity's own field references, so changes made through
     * them affect this screen directly.
     */
    public static EditText getPasswordEt(DBWLoginActivity activity) {
        return activity.passwordEt;
    }

    public static EditText getSafetyPassword(DBWLoginActivity activity) {
        return activity.safetyPasswordEt;
    }

    public static TextView getClientIdText(DBWLoginActivity activity) {
        return activity.clientIdText;
    }

    public static TextView getSafetyPwdLabel(DBWLoginActivity activity) {
        return activity.safetyPwdLabel;
    }

    public static TableRow getVerifyRow(DBWLoginActivity activity) {
        return activity.verifyRow;
    }

    public static List<SafetyType> getSafetyTypes(DBWLoginActivity activity) {
        return activity.safetyTypes;
    }

    public static EntrustWay getUserInfo(DBWLoginActivity activity) {
        return activity.userInfo;
    }

    public static boolean isDbwLogin(DBWLoginActivity activity) {
        return activity.dbwLogin;
    }

    public static boolean isSafetyEnabled(DBWLoginActivity activity) {
        return activity.safetyEnabled;
    }

    public static void setSafetyEnabled(DBWLoginActivity activity, boolean enabled) {
        activity.safetyEnabled = enabled;
    }

    /**
     * Runs the same validation and send as the automatic login in initViews, with the given
     * password.
     */
    public static void performLogin(DBWLoginActivity activity, String pwd) {
        activity.login(pwd);
    }

}
