/*
 * Collects the form for opening a fund account and sends it. initViews inflates the layout and
 * finds the views. It then starts two asynchronous requests, one for the fund company list and one
 * for the client's user information, with responseHandler for their replies. Finally it fills the
 * fixed spinners and binds the soft keyboard. Static setters let code outside the class store the
 * company query and user info, and static getters expose fields to it. sendOpenAccountRequest,
 * reached through submitOpenAccount, needs both stored objects; it copies the user info into a
 * FundOpenAccountPakcet, adds the chosen company and the form values, and sends it through the
 * same handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.FundOpenAccountClickListener;
import unnamed.FundOpenAccountHandler;
import unnamed.TradeQuoteRequests;

/**
 * 基金开户
 */
public class FundOpenAccountActivity extends TradeAbstractActivity {
    /**
     * 分行部号
     */
    private Spinner departmentSpinner;

    /**
     * 客户帐号
     */
    private EditText clientNumberEt;

    /**
     * 证件类型
     */
    private Spinner idTypeSpinner;

    /**
     * 证件号码
     */
    private EditText idNumberEt;

    /**
     * 邮政编码
     */
    private EditText postCodeEt;

    /**
     * 传真
     */
    private EditText faxNumberEt;

    /**
     * 手机
     */
    private EditText cellNumberEt;

    /**
     * 家庭电话
     */
    private EditText telNumberEt;

    /**
     * 职业
     */
    private Spinner occupationSpinner;

    /**
     * 性别
     */
    private Spinner sexSpinner;

    /**
     * 年收入
     */
    private Spinner earningSpinner;

    /**
     * 文化程度
     */
    private Spinner educationSpinner;

    /**
     * 对账单抑制选择
     */
    private Spinner statement1Spinner;

    /**
     * Second statement choice, "取消" or "顺延"; its 0-based position is sent under "JJSHFS", so "顺延"
     * goes as "1".
     */
    private Spinner statement2Spinner;

    /**
     * 确定按钮
     */
    private Button okButton;

    /**
     * One handler object is passed to all three requests this class sends: company list, user info
     * and the opening itself.
     */
    private Handler responseHandler = new FundOpenAccountHandler(this);

    /**
     * Stays null until setFundCompanyQuery stores a value; while null, submitting shows an error
     * dialog and sends nothing.
     */
    private FundCompanyQuery fundCompanyQuery;

    /**
     * Set through setUserInfo; a null value blocks submission and is the first thing checked.
     */
    private QueryUserInfo userInfo;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_fund_openaccount_activity);

        // findViews must run first: loadSpinnerData and setUpSoftKeyboard use the view fields it
        // assigns and would hit null fields otherwise.
        findViews();

        loadSpinnerData();
        setUpSoftKeyboard();
    }

    private void findViews() {
        departmentSpinner = (Spinner) findViewById(R.id.register_department_spinner);
        clientNumberEt = (EditText) findViewById(R.id.client_number_et);
        idTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
        idNumberEt = (EditText) findViewById(R.id.id_number_et);
        postCodeEt = (EditText) findViewById(R.id.post_code_et);
        faxNumberEt = (EditText) findViewById(R.id.fax_number_et);
        cellNumberEt = (EditText) findViewById(R.id.cell_number_et);
        telNumberEt = (EditText) findViewById(R.id.tel_number_et);
        occupationSpinner = (Spinner) findViewById(R.id.client_occupation_spinner);
        sexSpinner = (Spinner) findViewById(R.id.client_sex_spinner);
        earningSpinner = (Spinner) findViewById(R.id.client_earning_spinner);
        educationSpinner = (Spinner) findViewById(R.id.client_education_spinner);
        statement1Spinner = (Spinner) findViewById(R.id.client_statement1_spinner);
        statement2Spinner = (Spinner) findViewById(R.id.client_statement2_spinner);
        okButton = (Button) findViewById(R.id.fund_ok_button);
        okButton.setOnClickListener(new FundOpenAccountClickListener(this));
    }

    private void loadSpinnerData() {
        // Progress is shown before both requests; they are sent and the spinners filled without
        // waiting for either reply.
        showProgress();

        // 发送请求获得基金公司列表
        TradeQuoteRequests.queryFundCompanyList(responseHandler);

        // 发送请求返回此客户相关的用户信息
        TradeQuoteRequests.queryUserInfo(responseHandler);

        // Sent as "vocation" with position plus one, so "金融" at position 2 goes as "3".
        ArrayAdapter<CharSequence> occupation = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[]{"政府部门", "教科文", "金融",
                "商贸", "房产地", "制造业", "自由职业", "其他"});
        occupation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupationSpinner.setAdapter(occupation);

        // Sent as "sex" with the 0-based position: "男" is "0", "女" is "1".
        ArrayAdapter<CharSequence> sex = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[]{"男", "女"});
        sex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sexSpinner.setAdapter(sex);

        // Sent as "income" with the 0-based position, from "0" for "500以下" to "6" for "10000以上".
        ArrayAdapter<CharSequence> earning = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[]{"500以下", "500-1000",
                "1000-2000", "2000-3000", "3000-4000", "5000-10000", "10000以上"});
        earning.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        earningSpinner.setAdapter(earning);

        // Sent as "edu_level" with position plus one, so "大专到本科" at position 2 goes as "3".
        ArrayAdapter<CharSequence> education = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[]{"初中及以下", "高中/中专",
                "大专到本科", "硕士及以上"});
        education.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        educationSpinner.setAdapter(education);

        // Sent as "statementflag" with position plus one: "不寄送" is "1", "一年" is "5".
        ArrayAdapter<CharSequence> statement = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[]{"不寄送", "按月", "按季",
                "半年", "一年"});
        statement.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statement1Spinner.setAdapter(statement);

        // The variable is reused but a new adapter is made each time, so each spinner keeps its
        // own list.
        statement = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
                new CharSequence[]{"取消", "顺延"});
        statement.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statement2Spinner.setAdapter(statement);

        statement = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
                new CharSequence[]{"身份证", "护照", "军官证", "士兵证", "回乡证", "户口本", "外国护照", "其他"});
        statement.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idTypeSpinner.setAdapter(statement);
    }

    private void setUpSoftKeyboard() {
        ScrollView sv = (ScrollView) this.findViewById(R.id.sv);
        // The keyboard gets the scroll view and five text fields: client number, post code, fax,
        // mobile and home phone.
        softKeyboard = new MySoftKeyBoard(this, 0);
        softKeyboard.setScrollView(sv);
        softKeyboard.bindEditText(clientNumberEt);
        softKeyboard.bindEditText(postCodeEt);
        softKeyboard.bindEditText(faxNumberEt);
        softKeyboard.bindEditText(cellNumberEt);
        softKeyboard.bindEditText(telNumberEt);
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.ft_kaihu);
    }

    private void sendOpenAccountRequest() {
        // The packet is built up front; if any check below fails it is dropped and nothing is
        // sent.
        FundOpenAccountPakcet openaccountpacket = new FundOpenAccountPakcet();
        // Cleared on each attempt, then set to the message that dialog 3 shows for the first
        // failed check.
        defaultMessage = null;
        // Checks run in order: user info, then company query, then post code; the first failure
        // shows dialog 3 and ends the attempt.
        if (userInfo == null) {
            defaultMessage = "无用户信息,请重新开户！";
            showDialog(3);
        } else if (fundCompanyQuery == null) {
            defaultMessage = "无基金公司信息,请重新开户！";
            showDialog(3);
        } else {
            String address = userInfo.getAddress();
            String city = userInfo.getCity();
            String clientName = userInfo.getClientName();
            String clientStatus = userInfo.getClientStatus();
            String cleintType = userInfo.getClientType();
            String email = userInfo.getEmail();
            String id_kind = userInfo.getIDKind();
            String id_num = userInfo.getIDNum();
            String mobilePhone = userInfo.getMobilePhone();
            String nationality = userInfo.getNationality();
            String openDate = userInfo.getOpenDate();
            String phoneCode = userInfo.getPhoneCode();
            String province = userInfo.getProvince();
            String remark = userInfo.getRemark();
            String section = userInfo.getSection();
            String sessionNum = userInfo.getSessionNum();
            String userData = userInfo.getUserData();

            // Mobile code, session number and user data go through their own setters; the other
            // user info fields are copied by parameter name.
            openaccountpacket.setMobileCode(mobilePhone);
            openaccountpacket.setSessionNum(sessionNum);
            openaccountpacket.setUserData(userData);
            openaccountpacket.setInfoByParam("address", address);
            openaccountpacket.setInfoByParam("city", city);
            openaccountpacket.setInfoByParam("client_name", clientName);
            openaccountpacket.setInfoByParam("client_status", clientStatus);
            openaccountpacket.setInfoByParam("client_type", cleintType);
            openaccountpacket.setInfoByParam("e_mail", email);
            openaccountpacket.setInfoByParam("id_kind", id_kind);
            openaccountpacket.setInfoByParam("id_no", id_num);
            openaccountpacket.setInfoByParam("nationality", nationality);
            openaccountpacket.setInfoByParam("open_date", openDate);
            openaccountpacket.setInfoByParam("phonecode", phoneCode);
            openaccountpacket.setInfoByParam("province", province);
            openaccountpacket.setInfoByParam("remark", remark);
            openaccountpacket.setInfoByParam("section", section);

            // The department spinner's selected position is handed to setIndex before
            // getFundCompany is read, so the company sent follows that choice.
            int i = departmentSpinner.getSelectedItemPosition();
            fundCompanyQuery.setIndex(i);
            openaccountpacket.setFundCompany(fundCompanyQuery.getFundCompany());

            // Post code is the only required form field; fax, mobile and home phone are sent even
            // when empty, as "".
            if (postCodeEt.getText().length() == 0) {
                defaultMessage = "邮政编码不能为空！";
                showDialog(3);
            } else {
                openaccountpacket.setInfoByParam("zipcode", postCodeEt.getText().toString());
                openaccountpacket.setInfoByParam("fax", faxNumberEt.getText().toString());
                openaccountpacket.setInfoByParam("mobiletelephone", cellNumberEt.getText()
                        .toString());
                openaccountpacket.setInfoByParam("home_tel", telNumberEt.getText().toString());
                // Spinner choices are sent as position strings, some shifted by one; the encodings
                // are noted where each adapter is built.
                openaccountpacket.setInfoByParam("vocation", String
                        .valueOf(occupationSpinner.getSelectedItemPosition() + 1));
                openaccountpacket
                        .setInfoByParam("sex", String.valueOf(sexSpinner.getSelectedItemPosition()));
                openaccountpacket.setInfoByParam("income", String.valueOf(earningSpinner
                        .getSelectedItemPosition()));
                openaccountpacket.setInfoByParam("edu_level", String.valueOf(educationSpinner
                        .getSelectedItemPosition() + 1));
                openaccountpacket.setInfoByParam("statementflag", String.valueOf(statement1Spinner
                        .getSelectedItemPosition() + 1));
                openaccountpacket.setInfoByParam("JJSHFS", String.valueOf(statement2Spinner
                        .getSelectedItemPosition()));
                // Progress is shown only when a request actually goes out, with responseHandler
                // for its reply.
                showProgress();
                TradeQuoteRequests.sendFundOpenAccount(openaccountpacket, responseHandler);
            }
        }
    }

    /**
     * Returns the stored value so the call can be used as an expression; setUserInfo does the
     * same.
     */
    public static FundCompanyQuery setFundCompanyQuery(FundOpenAccountActivity outter,
                                                       FundCompanyQuery query) {
        outter.fundCompanyQuery = query;
        return query;
    }

    public static QueryUserInfo getUserInfo(FundOpenAccountActivity outter) {
        return outter.userInfo;
    }

    public static QueryUserInfo setUserInfo(FundOpenAccountActivity outter,
                                            QueryUserInfo info) {
        return outter.userInfo = info;
    }

    /**
     * @param outter
     * @return {@link #clientNumberEt}
     */
    public static EditText getClientNumberEt(FundOpenAccountActivity outter) {
        return outter.clientNumberEt;
    }

    /**
     * @param outter
     * @return {@link #idNumberEt}
     */
    public static EditText getIdNumberEt(FundOpenAccountActivity outter) {
        return outter.idNumberEt;
    }

    /**
     * @param outter
     * @return {@link #postCodeEt}
     */
    public static EditText getPostCodeEt(FundOpenAccountActivity outter) {
        return outter.postCodeEt;
    }

    /**
     * @param outter
     * @return {@link #cellNumberEt}
     */
    public static EditText getCellNumberEt(FundOpenAccountActivity outter) {
        return outter.cellNumberEt;
    }

    public static FundCompanyQuery getFundCompanyQuery(FundOpenAccountActivity outter) {
        return outter.fundCompanyQuery;
    }

    public static Spinner getDepartmentSpinner(FundOpenAccountActivity outter) {
        return outter.departmentSpinner;
    }

    /**
     * Runs the private send routine for code outside the class; all checks happen inside it.
     */
    public static void submitOpenAccount(FundOpenAccountActivity outter) {
        outter.sendOpenAccountRequest();
    }

}
