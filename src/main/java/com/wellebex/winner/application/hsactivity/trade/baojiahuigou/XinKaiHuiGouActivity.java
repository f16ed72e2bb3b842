/*
 * Runs the screen for entering a new repurchase buy order. initViews reads the entrust mode, binds
 * the views, fills the shareholder spinner from the current account and loads the product list,
 * either from the account's cached query packet or through a network request answered by
 * requestCallback. The listener and task classes in the imports receive the activity and reach its
 * private views and state through the public static accessors at the end of the class.
 * submitEntrust checks the input, builds a BjhgCommitPacket and shows a confirm dialog, and
 * applyContinueState changes the renewal controls to match the selected product's continue state.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCommitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.PinZhongSpinnerItemView;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.Calendar;

import unnamed.AmountChangeCallback;
import unnamed.XinKaiButtonListener;
import unnamed.BuybackDetailRefresher;
import unnamed.RepurchaseCommitConfirmListener;
import unnamed.ContinueCheckedListener;
import unnamed.XinKaiDateListener;
import unnamed.DateSetListener;
import unnamed.DecimalTextWatcher;
import unnamed.DialogClickListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.PacketHandlerTask;
import unnamed.PinZhongSelectedListener;
import unnamed.ProductListLoader;
import unnamed.XinKaiNetCallback;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class XinKaiHuiGouActivity extends AbstractActivity {
      
      private TextView pinZhongNameView;      // 品种名称
      private TextView tradeUnitView;             // 交易单位
      private TextView deadlineView;             // 期限
      private CheckBox continueCheckBox;         // 是否续约
      private TextView deadlineRateView;          // 期限利率
      private TextView aheadRateView;                 // 提前交易利率
      private TextView usableMoneyView;           // 可用金额
      private EditText amountEdit;          // 回购金额
      /**
       * Used as the amount caption inside the confirm message; setUpViews changes it to the
       * quantity caption when entrustMode is 1.
       */
      private String                                            amountLabelText = "回购金额";       //回购金额或者回购数量
      private TextView                              amountLabel       ;
      private TextView                                                  continueView;         // 是否续约（不可修改时显示）
      /**
       * Public, static and mutable, so every instance shares it; submitEntrust puts it in the
       * packet as the end date when the product's zhanqi flag is "0".
       */
      public static String defaultEndDate = "22001231";

      /**
       * Stays null until a loader stores it through setPinZhongItems or setItemViews;
       * submitEntrust stops with a status message while it is null and otherwise indexes it by
       * selectedIndex.
       */
      private PinZhongSpinnerItemView[] pinZhongItems;            // 委托品种
      private TableRow                  zhanqiRow         ;       //展期调整行
      private TableRow                  endDateRow        ;       //延期模式下的提前购回是否支持日期选择
      private EditText                  endDateEdit       ;       //提前回购日期

      private Spinner shareholderSpinner; // 股东代码
      private Spinner pinZhongCodeSpinner; // 品种代码
      private Button           submitButton;         // 委托按钮
      private Button           resetButton;         // 重置按钮
      /**
       * These listeners and requestCallback are built during field initialisation, before
       * initViews has bound any view, so each one only holds the activity reference at that point.
       */
      private AdapterView.OnItemSelectedListener                                            pinZhongSelectedListener               = new PinZhongSelectedListener(                        this);      // 品种选择
      private DialogInterface.OnClickListener                    dialogClickListener               = new DialogClickListener(                            this);                                                                               // 对话框的点击事件处理
      private View.OnClickListener                                              buttonClickListener               = new XinKaiButtonListener(                            this); // 按钮的点击事件处理
      /**
       * Public and written from outside, for example set to 0 by onProductListLoaded;
       * submitEntrust, updateOptions and the end-date logic index pinZhongItems with it without a
       * range check, so it must stay inside that array.
       */
      public int                          selectedIndex;                                                     // 当前选择的在回购配置的第几个
      private NetworkListener     requestCallback               = new XinKaiNetCallback(                            this);
      
	/**
	 * 委托类型 1：按数量委托  其他：按金额委托
	 */
	private int entrustMode;

      /**
       * The order matters: the layout must be set before setUpViews looks up views, and the
       * shareholder spinner gets its adapter before the product list is requested, because
       * selectShareholder only moves the selection of an existing adapter.
       */
      @Override
      public void initViews(Bundle icicle) {
            
            setContentView(R.layout.trade_bjhg_xinkaihuigou_activity);
            // Read before setUpViews because it decides the amount label text and later
            // whether the packet carries an entrust amount or an entrust balance.
            entrustMode = WinnerApplication.getInstance().getConfigService().getTimeout("trade_bjhg_entrust_mode");
            setUpViews();
            loadShareholders();
            queryEntrust();
      }
      
      @Override
      public DatePickerDialog.OnDateSetListener createDateSetListener() {
            return new DateSetListener(this);
      }

      @Override
      public DialogInterface.OnClickListener getConfirmListener() {
            return this.dialogClickListener;
      }

      /**
       * Requires setContentView to have run; every findViewById result is cached in a field that
       * the static accessors later return.
       */
      private void setUpViews() {
            shareholderSpinner = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
            pinZhongCodeSpinner = (Spinner) findViewById(R.id.bjhg_pinzhong_code_sp);
            pinZhongNameView = (TextView) findViewById(R.id.bjhg_pinzhong_name_tv);
            tradeUnitView = (TextView) findViewById(R.id.bjhg_trade_unit_tv);
            deadlineView = (TextView) findViewById(R.id.bjhg_deadline_tv);
            continueCheckBox = (CheckBox) findViewById(R.id.bjhg_continue_btn);
            deadlineRateView = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
            aheadRateView = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
            usableMoneyView = (TextView) findViewById(R.id.bjhg_usable_money_tv);
            amountEdit = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);
            zhanqiRow = (TableRow) findViewById(R.id.is_zhanqi_tablerow);
            this.submitButton = (Button) findViewById(R.id.submit_button);
            submitButton.setOnClickListener(this.buttonClickListener);
            this.resetButton = (Button) findViewById(R.id.reset_button);
            this.resetButton.setOnClickListener(this.buttonClickListener);
            continueView =(TextView)findViewById(R.id.bjhg_continue_tv);
            endDateRow        = (TableRow) findViewById(R.id.is_endDate_tablerow);
            endDateEdit = (EditText)findViewById(R.id.end_date_et);
            amountLabel = (TextView) findViewById(R.id.bjhg_amouunt_money_label);
            // With entrustMode 1 the caption and the confirm text read as a quantity; any other
            // value keeps the money caption and the default amountLabelText.
            if(1 == this.entrustMode){
                  amountLabel.setText(R.string.bjhg_entrust_amount);
                  amountLabelText = "回购数量";
            }else{
                  amountLabel.setText(R.string.bjhg_entrust_money);
            }
            //提前回购日期选择框设置
            //日期无法手动输入
            this.endDateEdit.setInputType(android.text.InputType.TYPE_NULL);
            this.endDateEdit.setFocusable(false);
            //设置默认日期
            this.setDefaultEndDate();
            this.endDateEdit.setOnClickListener(new XinKaiDateListener(this));
            //品种选择默认文本"请选择品种"
            pinZhongCodeSpinner.setPrompt("请选择品种");
            //品种选择监听器
            pinZhongCodeSpinner.setOnItemSelectedListener(pinZhongSelectedListener);
            //是否续约展期处理
            continueCheckBox.setOnCheckedChangeListener(new ContinueCheckedListener(this));
            this.initAmountInput();
      }

      /**
       * Reads config "bjhg_entrust_date": an empty value or "0" puts today's date, formatted by
       * LicenseUtil.formatDate, into the field, and any other value is written in as it stands,
       * without parsing or checks.
       */
      private void setDefaultEndDate() {
            String date = WinnerApplication.getInstance().getConfigService().getValue("bjhg_entrust_date");
            if(LicenseUtil.isEmpty(date)){
                  this.endDateEdit.setText(LicenseUtil.formatDate(Calendar.getInstance()));
            }else{
                  if("0".equals(date)){
                        this.endDateEdit.setText(LicenseUtil.formatDate(Calendar.getInstance()));
                  }else{
                        this.endDateEdit.setText(date);
                  }
            }
      }

      /**
       * Binds the amount field to the activity's own MySoftKeyBoard, giving it the page's
       * ScrollView, and attaches a DecimalTextWatcher that reports changes to
       * AmountChangeCallback.
       */
      private void initAmountInput() {
            ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
            // secondSoftKeyboard is not declared in this class, so the keyboard is stored in an
            // inherited field.
            this.secondSoftKeyboard = new MySoftKeyBoard(this, 0);
            this.secondSoftKeyboard.setScrollView(scrollView);
            this.secondSoftKeyboard.bindEditText(this.amountEdit);
            DecimalTextWatcher tw = new DecimalTextWatcher(1,10);
            tw.setTextChangeListener(new AmountChangeCallback(this));
            this.amountEdit.addTextChangedListener(tw);
      }


      @Override
      public CharSequence getAppTitle() {
            return "新开回购";
      }

      /**
       * Row 0 of the display entries holds market codes and row 1 holds account numbers at the
       * same positions; each spinner item becomes "market label-account", which getStockAccount
       * later splits again.
       */
      private void loadShareholders() {
            CharSequence[][] codes = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
            // With no entries the spinner gets no adapter at all, so it has no selected item.
            if (codes == null || codes[0].length == 0) {
                  this.showStatusMessage("股东代码不存在!");
                  return;
            }
            int len = codes[0].length;
            CharSequence[] arr = new CharSequence[len];
            for (int i = 0; i < len; i++) {
                  // Example: market label "X" with account "A123" gives "X-A123", and
                  // getStockAccount returns "A123" from it.
                  arr[i] = LicenseUtil.getMarketLabel(codes[0][i]).toString() + "-" + codes[1][i];
            }
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_mktbuy, arr);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            shareholderSpinner.setAdapter(adapter);
      }

      /**
       * 查询回购品种信息
       */
      private void queryEntrust() {
            TablePacket tablePacket = getWinnerApplication().getDataHandler().getCurrentAccount().getQueryPacket();
            // 表格数据为空,新申请
            if (null == tablePacket) {
                  TradeQuoteRequests.queryBjhgCode(this.requestCallback);
            }
            // 已缓存品种信息
            else {
                  this.showPacket(tablePacket);
            }
      }

      // 在界面线程中处理品种数据
      private void showPacket(TablePacket response) {
            // Posting ProductListLoader with runOnUiThread lets network callbacks hand over a
            // packet from another thread without touching views there.
            this.runOnUiThread(new ProductListLoader(this, response));
      }

      /**
       * Matches selectedCode against the market codes in row 0, not the account numbers, and
       * selects the first equal entry; with no match, or no entries, the current selection stays.
       * Example: with row 0 {"A","B"}, "B" selects position 1.
       */
      private void selectShareholder(String selectedCode) {
            CharSequence[][] codes = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
            if (codes == null) {
                  return;
            }
            for (int i = 0; i < codes[0].length; i++) {
                  CharSequence shareholderCode = codes[0][i];
                  if (shareholderCode.equals(selectedCode)) {
                        shareholderSpinner.setSelection(i);
                        return;
                  }
            }
      }

      private void refreshViews() {
            // Posts BuybackDetailRefresher to the UI thread; reloadData and the static
            // refreshViews both end up here.
            runOnUiThread(new BuybackDetailRefresher(this));
      }

      /**
       * 委托提交前的处理信息，主要是各种数据和限制的检查。如果数据和限制检查通过，弹出确认对话框。
       */
      private void submitEntrust() {
            try {
                  // Only set when the product has a trade unit; it is not used again after that
                  // check.
                  int enteredAmount = 0;
                  String amount = amountEdit.getText().toString();
                  if (TextUtils.isEmpty(amount)) {
                        this.showStatusMessage("回购金额不能为空");
                        return;
                  }
                  if (!LicenseUtil.isFloat(amount)) {
                        this.showStatusMessage("回购金额格式不正确");
                        return;
                  }
                  // 检查可用金额是否有效
                  if (LicenseUtil.isEmpty(usableMoneyView.getText())
                              || !LicenseUtil.isFloat(usableMoneyView.getText().toString())) {
                        this.showStatusMessage("可用金额不足！");
                        return;
                  }
                  // 检查委托品种是否有效
                  if (pinZhongItems == null) {
                        this.showStatusMessage("品种不能为空！");
                        return;
                  }
                  // 如果配置了交易单位对金额合法性进行检查
                  if (!LicenseUtil.isEmpty(pinZhongItems[selectedIndex].getTradeUnit())) {
                        try {
                              enteredAmount = Integer.parseInt(amount);
                              int tradeUnit = Integer.parseInt(pinZhongItems[selectedIndex].getTradeUnit());
                              if (tradeUnit > 0 && enteredAmount % tradeUnit != 0) {
                                    this.showStatusMessage("回购金额应该是交易单位的整数倍！");
                                    return;
                              }
                        } catch (NumberFormatException e) {
                              this.showStatusMessage("回购金额格式不正确或者数值太大！");
                              return;
                        } catch (Exception e) {
                              e.printStackTrace();
                        }
                  }
                  try {
                        float avaiMoney = Float.parseFloat(usableMoneyView.getText().toString());
                        // Compares the entered amount with the displayed usable money as a float,
                        // whether the entrust mode is by quantity or by money.
                        if (Float.parseFloat(amount) > avaiMoney) {
                              this.showStatusMessage("可用金额不足！");
                              return;
                        }
                  } catch (Exception e) {
                        this.showStatusMessage("可用金额不足！");
                        return;
                  }

                  String canal = pinZhongItems[selectedIndex].getExchangeType();
                  String code = pinZhongItems[selectedIndex].getLabel();
                  String continueState = pinZhongItems[selectedIndex].getContinueState();
                  String isZhanQi = pinZhongItems[selectedIndex].getZhanQiFlag();
                  // canal is passed in, but getStockAccount reads only the shareholder spinner's
                  // current item.
                  String stockCode = this.getStockAccount(canal);
                  String isContinue = continueCheckBox.isChecked() ? "1" : "0";

                  final BjhgCommitPacket packet = new BjhgCommitPacket();
                  packet.setExchangeType(canal);
                  packet.setStockAccount(stockCode);
                  packet.setStockCode(code);
                  packet.setPostponeFlag(isContinue);
                  // Mode 1 sends the text as an entrust amount; any other mode sends the same text
                  // as an entrust balance.
                  if(1 == this.entrustMode){
                        packet.setEntrustAmount(amount);
                  }else{
                  packet.setEntrustBalance(amount);
                  }
                  
                  // State "2" always carries an end date, states "1" and "3" only when the box is
                  // checked, and zhanqi flag "0" uses defaultEndDate while "1" uses the date
                  // field. Example: state "3", box checked and flag "1" send the text of
                  // endDateEdit. Any other combination leaves the end date unset.
                  if("2".equals(continueState)){
                        if("0".equals(isZhanQi)){
                              packet.setEndDate(defaultEndDate);
                        }else if("1".equals(isZhanQi)){
                              String endDate = this.endDateEdit.getText().toString();
                              packet.setEndDate(endDate);
                        }
                  }else if("1".equals(continueState) || "3".equals(continueState)){
                        if(this.continueCheckBox.isChecked()){
                        if("0".equals(isZhanQi)){
                              packet.setEndDate(defaultEndDate);
                        }else if("1".equals(isZhanQi)){
                              String endDate = this.endDateEdit.getText().toString();
                              packet.setEndDate(endDate);
                        }
                        }
                  }
                  
                  // The packet is sent only through RepurchaseCommitConfirmListener when the user presses OK;
                  // cancel drops it.
                  AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title)
                              .setPositiveButton("确定", new RepurchaseCommitConfirmListener(this, packet)).setNegativeButton(
                                          "取消", null).setIcon(android.R.drawable.ic_menu_agenda);

                  // 将输入的数量，金额等数据显出来，让用户最后一次确认
                  String message = "买卖方向：买入\n";
                  String pinzhong = "品种代码：" + code;
                  message += pinzhong;
                  message += "\n品种名称：" + pinZhongItems[selectedIndex].getName();
                  message += "\n股东账号：" + stockCode;
                  message += "\n" + amountLabelText + "："
                              + amount;
                  message += "\n是否续约：" + (continueCheckBox.isChecked() ? "是" : "否");
                  message += "\n";
                  message += "\n确定要发出该委托吗?";
                  //警示信息
                  String riskInfo = "尊敬的投资者，报价回购业务的约定利率可能与其他市场利率存在偏差，请注意其中的风险。";
                  // The dialog body is a vertical layout with two TextViews: the order summary in
                  // near-white 18sp text, then the risk notice in red 17sp text.
                  LinearLayout layout = new LinearLayout(this);
				  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						  LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
                  lp.setMargins(5, 5, 5, 5);
                  layout.setLayoutParams(lp);
                  layout.setOrientation(LinearLayout.VERTICAL);
                  TextView msgView = new TextView(this);
                  msgView.setText(message);
                  msgView.setPadding(20, 10, 10, 0);
                  msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                  msgView.setTextColor(0xfff8f8f8);
                  layout.addView(msgView);
                  TextView infoView = new TextView(this);
                  infoView.setText(riskInfo);
                  infoView.setPadding(20, 0, 10, 0);
                  infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                  infoView.setTextColor(0xffff0000);
                  layout.addView(infoView);
                  confirmDialogBuilder.setView(layout);
                  confirmDialogBuilder.show();
                  
            } catch (Exception e) {
                  e.printStackTrace();
                  defaultMessage = "回购金额不正确！";
                  showDialog(13);
            }
      }
      
      private void reloadData() {
            refreshViews();
      }

      /**
       * 在界面线程中处理报文
       * 
       * @param packet
       *            网络报文
       */
      private void handlePacket(TablePacket packet) {
            // Hands the packet to PacketHandlerTask on the UI thread, so callers on other threads
            // do not touch views directly.
            runOnUiThread(new PacketHandlerTask(this, packet));
      }

      /**
       * setVisibility(8) hides a view and 0 shows it. State "0" shows a fixed "否" and "2" a fixed
       * "是" in place of the checkbox, "1" shows an unchecked editable box, and "3" shows a checked
       * editable box whose end-date row appears only for zhanqi flag "1". In any other state the
       * box is only checked and enabled, and no visibility changes.
       */
      private void applyContinueState(String state, String isZhanQi) {
            if ("0".equals(state)) {
                  continueCheckBox.setChecked(false);
                  continueCheckBox.setEnabled(false);
                  continueCheckBox.setVisibility(8);
                  continueView.setVisibility(0);
                  continueView.setText("否");
                  endDateRow.setVisibility(8);
            }
            // 不能取消续约
            else if ("2".equals(state) ) {
                  continueCheckBox.setChecked(true);
                  continueCheckBox.setEnabled(false);
                  continueCheckBox.setVisibility(8);
                  continueView.setVisibility(0);
                  continueView.setText("是");
                  endDateRow.setVisibility(8);
            }
            // 可选续约
            else if ("1".equals(state)) {
                  continueCheckBox.setChecked(false);
                  continueCheckBox.setEnabled(true);
                  continueCheckBox.setVisibility(0);
                  continueView.setVisibility(8);
                  endDateRow.setVisibility(8);
            } 
            //展期模式
            else if ("3".equals(state)) {
                  continueCheckBox.setChecked(true);
                  continueCheckBox.setEnabled(true);
                  continueCheckBox.setVisibility(0);
                  continueView.setVisibility(8);
                  // With a flag other than "0" or "1", the end-date row keeps whatever visibility
                  // it had before.
                  if("0".equals(isZhanQi)){
                        endDateRow.setVisibility(8);
                  }else if("1".equals(isZhanQi)){
                        endDateRow.setVisibility(0);
                  }
            }else{
                  continueCheckBox.setChecked(true);
                  continueCheckBox.setEnabled(true);
            }
      }

      /**
       * 取股东下拉框当前选项中的股东账号
       * 
       * @param shareholderCode
       *            市场类别（未使用）
       * @return 股东账号
       */
      private String getStockAccount(String shareholderCode) {
            // Returns the text after the first "-"; with no "-", indexOf gives -1, so substring(0)
            // returns the whole item. An empty item gives null.
            String shareholder = shareholderSpinner.getSelectedItem().toString();
            String stockCode = null;
            if (!TextUtils.isEmpty(shareholder)) {
                  stockCode = shareholder.substring(shareholder.indexOf("-") + 1);
            }
            return stockCode;
      }

      // 供外部监听器访问的方法

      public static EditText getEndDateEdit(XinKaiHuiGouActivity activity) {
            return activity.endDateEdit;
      }

      public static void showPacket(XinKaiHuiGouActivity activity, TablePacket packet) {
            activity.showPacket(packet);
      }

      public static void selectShareholder(XinKaiHuiGouActivity activity, String selectedCode) {
            activity.selectShareholder(selectedCode);
      }

      public static void applyContinueState(XinKaiHuiGouActivity activity, String state, String isZhanQi) {
            activity.applyContinueState(state, isZhanQi);
      }

      /**
       * Replaces the array and returns it; selectedIndex is not reset here, so callers must keep
       * it valid for the new array.
       */
      public static PinZhongSpinnerItemView[] setPinZhongItems(XinKaiHuiGouActivity activity, PinZhongSpinnerItemView[] items) {
            activity.pinZhongItems = items;
            return items;
      }

      public static void handlePacket(XinKaiHuiGouActivity activity, TablePacket packet) {
            activity.handlePacket(packet);
      }

      public static PinZhongSpinnerItemView[] getPinZhongItems(XinKaiHuiGouActivity activity) {
            return activity.pinZhongItems;
      }

      public static TableRow getEndDateRow(XinKaiHuiGouActivity activity) {
            return activity.endDateRow;
      }

      public static Spinner getPinZhongCodeSpinner(XinKaiHuiGouActivity activity) {
            return activity.pinZhongCodeSpinner;
      }

      public static void refreshViews(XinKaiHuiGouActivity activity) {
            activity.refreshViews();
      }

      public static TextView getUsableMoneyView(XinKaiHuiGouActivity activity) {
            return activity.usableMoneyView;
      }

      public static EditText getAmountEdit(XinKaiHuiGouActivity activity) {
            return activity.amountEdit;
      }

      public static void setDefaultEndDate(XinKaiHuiGouActivity activity) {
            activity.setDefaultEndDate();
      }

      public static TextView getPinZhongNameView(XinKaiHuiGouActivity activity) {
            return activity.pinZhongNameView;
      }

      public static TextView getTradeUnitView(XinKaiHuiGouActivity activity) {
            return activity.tradeUnitView;
      }

      public static TextView getDeadlineView(XinKaiHuiGouActivity activity) {
            return activity.deadlineView;
      }

      public static TextView getDeadlineRateView(XinKaiHuiGouActivity activity) {
            return activity.deadlineRateView;
      }

      public static TextView getAheadRateView(XinKaiHuiGouActivity activity) {
            return activity.aheadRateView;
      }

      public static NetworkListener getRequestCallback(XinKaiHuiGouActivity activity) {
            return activity.requestCallback;
      }

      public static void submitEntrust(XinKaiHuiGouActivity activity) {
            activity.submitEntrust();
      }

      public static void reloadData(XinKaiHuiGouActivity activity) {
            activity.reloadData();
      }

      public DatePickerDialog.OnDateSetListener getDateSetListener() {
            return createDateSetListener();
      }

      public static EditText getDateEdit(XinKaiHuiGouActivity activity) { return activity.endDateEdit; }
      public static EditText getInputEdit(XinKaiHuiGouActivity activity) { return activity.amountEdit; }
      public static NetworkListener getResponseHandler(XinKaiHuiGouActivity activity) { return activity.requestCallback; }
      public static NetworkListener getDateQueryHandler(XinKaiHuiGouActivity activity) { return activity.requestCallback; }
      public static PinZhongSpinnerItemView[] getItemViews(XinKaiHuiGouActivity activity) { return activity.pinZhongItems; }
      public static void setItemViews(XinKaiHuiGouActivity activity, PinZhongSpinnerItemView[] items) { activity.pinZhongItems = items; }
      public static Spinner getCodeSpinner(XinKaiHuiGouActivity activity) { return activity.pinZhongCodeSpinner; }
      public static TextView getStockNameText(XinKaiHuiGouActivity activity) { return activity.pinZhongNameView; }
      public static TextView getBondTermText(XinKaiHuiGouActivity activity) { return activity.deadlineView; }
      public static TextView getExpireRateText(XinKaiHuiGouActivity activity) { return activity.deadlineRateView; }
      public static TextView getPreendRateText(XinKaiHuiGouActivity activity) { return activity.aheadRateView; }

      /**
       * Empties only the five product detail views; usable money, the amount field and the renewal
       * controls keep their values.
       */
      public static void clearDetailViews(XinKaiHuiGouActivity activity) {
            for (TextView view : new TextView[] { activity.pinZhongNameView, activity.tradeUnitView, activity.deadlineView, activity.deadlineRateView, activity.aheadRateView }) {
                  view.setText("");
            }
      }

      /** 按所选品种的续约状态设置续约与提前购回日期 */
      public static void updateOptions(XinKaiHuiGouActivity activity, String continueState, String lowBalance) {
            activity.applyContinueState(continueState, activity.pinZhongItems[activity.selectedIndex].getZhanQiFlag());
      }

      /** 品种所在市场的股东账号设为当前股东 */
      public static void setExchangeType(XinKaiHuiGouActivity activity, String exchangeType) {
            activity.selectShareholder(exchangeType);
      }

      /** 品种列表载入后显示第一个品种 */
      public static void onProductListLoaded(XinKaiHuiGouActivity activity) {
            activity.selectedIndex = 0;
            activity.refreshViews();
      }

      public static void showBjhgData(XinKaiHuiGouActivity activity, TablePacket packet) { activity.showPacket(packet); }
      public static void showBjhgInfo(XinKaiHuiGouActivity activity, TablePacket packet) { activity.handlePacket(packet); }

      /** 清空回购金额，提前购回日期回到默认值 */
      public static void resetForm(XinKaiHuiGouActivity activity) {
            activity.amountEdit.setText("");
            activity.setDefaultEndDate();
      }
}
