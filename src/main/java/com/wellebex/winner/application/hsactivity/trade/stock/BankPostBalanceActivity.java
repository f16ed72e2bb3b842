/*
 * Runs a bank-balance screen for the current trading session. It chooses a bank list type from the
 * launching screen and reads the session's entrust-way type. It fills a bank spinner from the
 * session's cached seats, or requests them when none are cached. Replies reach the activity
 * through callback, a BankPostBalanceHandler built with this activity, and the static
 * dispatchQueryResult passes them to onQueryResult. Bank-list replies become BankAccountInfo
 * arrays that are stored on the session and fed back into initBankSpinner. A balance reply either
 * shows the balance or keeps a serial number, sends a day-flow query, and later lets
 * handleEntrustResult match rows against that number.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankBalanceQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.LinkedList;
import java.util.List;

import unnamed.BankAccountInfo;
import unnamed.BankPostBalanceHandler;
import unnamed.BankPostBalanceSpinnerListener;
import unnamed.BankPostBalanceClickListener;
import unnamed.NegativeClickListener;
import unnamed.CloseDialogListener;
import unnamed.ResetClickListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.RetryEntrustFallbackListener;
import unnamed.RetryEntrustListener;
import unnamed.TradeQuoteRequests;

/**
 * 银证转带请求的Activity。
 * 
 */
public class BankPostBalanceActivity extends TradeAbstractActivity {
	/**
	 * Banks shown in bankTypeSpinner, null until the session cache or a parsed reply supplies
	 * them; updateRowVisibility indexes this array with the spinner's selected position.
	 */
	private BankAccountInfo[] bankInfos;
	/**
	 * Written and read only through the static setBankList and getBankList accessors.
	 */
	private List<String> bankList = null;

	private Spinner moneyTypeSpinner;
	private EditText bankPwdEdit;
	private EditText securitiesPwdEdit;
	private Spinner bankTypeSpinner;
	private Button submitButton;
	private Button resetButton;
	private TableRow moneyTypeRow;
	private TableRow bankPwdRow;
	private TableRow securitiesPwdRow;

	/**
	 * Tag from the "fromActivity" intent extra, null when the extra is absent; getBankListType
	 * treats null the same as the default tag.
	 */
	private String fromActivity;
	/**
	 * Serial number kept from the last balance reply whose occur_balance was blank;
	 * handleEntrustResult compares entrust_no rows against it and puts it into its messages.
	 */
	private String serialNo;
	/**
	 * Session entrust-way type, or 1 when no current account exists; it selects the branch in
	 * onQueryResult and is passed to the bank-list and flow requests.
	 */
	private int queryType;

	/**
	 * Built once with this activity and passed as the listener for every request this class sends.
	 */
	private NetworkListener callback = new BankPostBalanceHandler(
			this);

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.st_bankbalance);
	}

	/**
	 * Entry point called by the base class: sets the layout and resolves fromActivity and
	 * queryType before any view setup.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bank_activity);
		queryType = 1;
		fromActivity = getIntent().getStringExtra("fromActivity");
		if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null) {
			queryType = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.getEntrustWay().getType();
		}
		// Order matters: the views must be found before initBankSpinner may set the spinner
		// adapter, and before assignFontScale binds the password fields to the soft keyboard.
		initViews();
		initBankSpinner();
		assignFontScale();
	}

	/**
	 * Creates the inherited secondSoftKeyboard tied to the sv scroll view and binds both password
	 * fields to it; it does not touch font sizes.
	 */
	private void assignFontScale() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(scrollView);
		secondSoftKeyboard.bindEditText(bankPwdEdit);
		secondSoftKeyboard.bindEditText(securitiesPwdEdit);
	}

	/**
	 * Finds the form views, hides the balance and money-type rows, and wires the spinner, reset
	 * and submit listeners, each built with this activity.
	 */
	private void initViews() {
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		bankPwdEdit = (EditText) findViewById(R.id.bankpwd);
		securitiesPwdEdit = (EditText) findViewById(R.id.securitiespwd);
		bankPwdRow = (TableRow) findViewById(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findViewById(R.id.securitiespwdRow);
		View balanceRow = findViewById(R.id.balanceRow);
		// The balance row is hidden and not kept in a field; balances appear only in dialogs.
		balanceRow.setVisibility(View.GONE);
		bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		moneyTypeRow = (TableRow) findViewById(R.id.moneyTypeRow);
		// Hidden at start; getMoneyTypeRow exposes the row to code outside this class.
		moneyTypeRow.setVisibility(View.GONE);
		// Selection changes go to BankPostBalanceSpinnerListener, which can reach
		// updateRowVisibility through callUpdateRowVisibility.
		bankTypeSpinner.setOnItemSelectedListener(new BankPostBalanceSpinnerListener(this));

		submitButton = (Button) findViewById(R.id.submit_ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		resetButton.setOnClickListener(new ResetClickListener(this));

		submitButton.setOnClickListener(new BankPostBalanceClickListener(this));
	}

	// 根据来源页面确定银行列表类型：1 证券（默认），2 期货，其他为 0
	private int getBankListType() {
		int more = 1;
		// Example: null or "1-21-6-4" keeps 1, "1-21-7-8" gives 2, and any other tag such as "abc"
		// gives 0.
		if (fromActivity != null && !fromActivity.equals("1-21-6-4")) {
			if (fromActivity.equals("1-21-7-8")) {
				more = 2;
			} else {
				more = 0;
			}
		}

		return more;
	}

	/**
	 * Builds the bank spinner from the session cache. A null cache means not yet queried: a
	 * progress indicator is shown and a request goes out, and the response later calls this method
	 * again. An empty array means queried with no banks, and only a dialog is shown. When
	 * getBankListType returns 0, nothing is requested and no progress indicator is shown.
	 */
	private void initBankSpinner() {
		// Without a current session, as anticipated in initViews, there is no bank list to build.
		if (getWinnerApplication().getDataHandler().getCurrentAccount() == null) {
			return;
		}
		bankInfos = getWinnerApplication().getDataHandler().getCurrentAccount()
				.getSeats(getBankListType());
		if (bankInfos == null) {
			// getBankListType depends only on fromActivity, so calling it for each check gives the
			// same result every time.
			if (getBankListType() == 1) {
				showProgress();
				// List type 1 requests by the session queryType, while type 2 uses the
				// mixed-account request whatever queryType is; both replies come back through
				// callback.
				TradeQuoteRequests.queryBankAccountByType(queryType, callback);
			} else if (getBankListType() == 2) {
				showProgress();
				TradeQuoteRequests.queryMixBankAcco(callback);
			}
		} else {
			if (bankInfos.length == 0) {
				// defaultMessage is an inherited field, overwritten here before the dialog reads
				// it.
				defaultMessage = "您没有转账相关银行！请确认";
				AlertDialog alert = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton("关闭",
								new CloseDialogListener(this))
						.setTitle("查询余额").setMessage(defaultMessage).show();
			} else {
				// Spinner labels come from getSeatNos for the same list type rather than from
				// bankInfos, and updateRowVisibility relies on position i here meaning
				// bankInfos[i].
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,
						getWinnerApplication().getDataHandler().getCurrentAccount()
								.getSeatNos(getBankListType()));
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				bankTypeSpinner.setAdapter(adapter);
			}
		}
	}

	/**
	 * Receives every reply through dispatchQueryResult. It switches first on the session queryType
	 * (1, 2 or 3) and then on functionId. Bank-list branches build BankAccountInfo rows, store
	 * them on the session and call initBankSpinner again. Balance branches show a dialog or send a
	 * follow-up query, and the entrust function ids hand off to handleEntrustResult.
	 */
	private void onQueryResult(int functionId, byte[] data) {
		// A functionId not listed under the matching case is dropped without any message.
		switch (queryType) {
		case 1:
			// 9601: 混合账户银行列表
			if (functionId == 9601 && data != null) {
				// Rows are read through a cursor: beforeFirst once, then nextRow once per row,
				// nlen times.
				MixAccoBankAccoQuery query = new MixAccoBankAccoQuery(data);
				int nlen = query.getRowCount();
				if (nlen == 0 || query == null
						|| query.getAnsDataObj() == null) {
					defaultMessage = "您没有银证转账相关银行！请确认";
					AlertDialog alert = new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NegativeClickListener(this))
							.setTitle("银证转账").setMessage(defaultMessage)
							.show();

				} else {
					query.beforeFirst();
					List<BankAccountInfo> infoLst = new LinkedList<BankAccountInfo>();
					for (int i = 0; i < nlen; i++) {
						query.nextRow();
						BankAccountInfo bankInfo = new BankAccountInfo();
						bankInfo.setBankName(query.getBankName());
						bankInfo.setMoneyType(query.getMoneyType());
						bankInfo.setBankNo(query.getBankNo());
						bankInfo.setBankAccount(query.getBankAccount());
						bankInfo.setFundAccount(query.getFundAccount());
						// The bank_password_require value wins; when it is null or blank,
						// showpassword is used, and the result, possibly still null, is stored
						// unchanged.
						String show = query.getInfoByParam("bank_password_require");
						if(show == null || show.trim().length() <= 0){
							show = query.getInfoByParam("showpassword");
						}
						bankInfo.setPasswordRequire(show);
						// 主账户排在最前
						if (query.getMainFlag().equals("1")) {
							infoLst.add(0, bankInfo);
						} else {
							infoLst.add(bankInfo);
						}
					}
					// Stored as the secondary seats, unlike the 452 branches, which store primary
					// seats.
					bankInfos = infoLst.toArray(new BankAccountInfo[0]);
					getWinnerApplication().getDataHandler().getCurrentAccount().setSecondarySeats(bankInfos);
					// Re-entering initBankSpinner after storing the list makes it read the
					// freshly cached infos from the session and fill the spinner, so the spinner
					// and the session cache stay in step. For this to work, the list type from
					// getBankListType must map to where setMixedBankInfos stored it.
					initBankSpinner();
				}
			} else if (functionId == 452 && data != null) {
				// The 452 reply under type 1 is parsed as a stock BankAccountQuery and replaces
				// bankInfos outright, keeping reply order.
				BankAccountQuery query = new BankAccountQuery(data);
				int nlen = query.getRowCount();
				query.beforeFirst();

				if (nlen == 0 || query == null
						|| query.getAnsDataObj() == null) {
					defaultMessage = "您没有转账相关银行！请确认";
					AlertDialog alert = new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NegativeClickListener(this))
							.setTitle("银行余额").setMessage(defaultMessage)
							.show();

				} else {
					bankInfos = new BankAccountInfo[nlen];
					for (int i = 0; i < nlen; i++) {
						query.nextRow();
						bankInfos[i] = new BankAccountInfo();
						bankInfos[i].setBankName(query.getBankName());
						bankInfos[i].setMoneyType(query.getMoneyType());
						bankInfos[i].setBankNo(query.getBankNo());
						bankInfos[i].setBankAccount(query.getBankAccount());
						bankInfos[i].setFundAccount(query.getFundAccount());
						// Same fallback as the mixed-account branch: the bank password requirement
						// first, then showpassword when it is blank.
						String showpassword = query.getBankPasswordRequire();
						if (showpassword == null
								|| showpassword.trim().length() <= 0) {
							showpassword = query.getShowpassword();
						}
						bankInfos[i].setPasswordRequire(showpassword);
					}

					getWinnerApplication().getDataHandler().getCurrentAccount().setPrimarySeats(bankInfos);
					initBankSpinner();
				}
			} else if (functionId == 502) {
				if (data != null) {
					// A non-empty occur_balance is shown at once; a blank one keeps the reply's
					// serial number and sends a flow query for it.
					BankBalanceQuery query = new BankBalanceQuery(data);
					if (query.getRowCount() <= 0 || query == null
							|| query.getAnsDataObj() == null) {
						AlertDialog balance = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage("获取银行余额失败!")
								.show();
					} else if (query.getErrorNum().equals("0")) {
						// Only the first row of the balance reply is read.
						query.beforeFirst();
						query.nextRow();
						String occur_balance = query
								.getInfoByParam("occur_balance");
						if (occur_balance == null || occur_balance.trim().length() <= 0) {
							// serialNo is stored in the field before it is checked, so
							// handleEntrustResult can later match against it; an empty value ends
							// with the failure dialog and no request.
							serialNo = query.getSerialNo();
							if (serialNo.trim().length() > 0) {
								requestBalance(serialNo);
							} else {
								AlertDialog alert = new AlertDialog.Builder(
										this)
										.setIcon(android.R.drawable.ic_dialog_alert)
										.setNegativeButton("关闭",
												(DialogInterface.OnClickListener) null)
										.setTitle("余额查询")
										.setMessage("获取银行余额失败!").show();
							}
						} else {
							maskString(occur_balance);
						}
					} else {
						String message = "获取银行余额失败!" + query.getErrorInfo();
						AlertDialog alert = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage(message).show();
					}

				}
			} else if (functionId == 501) {
				// Null data here shows nothing, because handleEntrustResult only acts on non-null
				// data.
				handleEntrustResult(data);
			}
			break;
		// Futures branch: bank lists come as FutsBankAccountQuery, balances as function 1013 and
		// entrust results as function 1012.
		case 2:
			if (functionId == 452 && data != null) {

				FutsBankAccountQuery query = new FutsBankAccountQuery(data);
				int nlen = query.getRowCount();
				query.beforeFirst();
				if (nlen == 0 || query == null
						|| query.getAnsDataObj() == null) {
					defaultMessage = "您没有转账相关银行！请确认";
					AlertDialog alert = new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NegativeClickListener(this))
							.setTitle("查询余额").setMessage(defaultMessage)
							.show();
				} else {
					bankInfos = new BankAccountInfo[nlen];
					for (int i = 0; i < nlen; i++) {
						query.nextRow();
						bankInfos[i] = new BankAccountInfo();
						bankInfos[i].setBankName(query.getBankName());
						bankInfos[i].setMoneyType(query.getMoneyType());
						bankInfos[i].setBankNo(query.getBankNo());
						bankInfos[i].setBankAccount(query.getBankAccount());
						// The fund account is read by the "fund_account" parameter instead of a
						// typed getter.
						bankInfos[i].setFundAccount(query.getInfoByParam("fund_account"));
						String showpassword = query.getBankPasswordRequire();
						// No showpassword fallback here, so a blank requirement is stored as it
						// is.
						bankInfos[i].setPasswordRequire(showpassword);
					}

					getWinnerApplication().getDataHandler().getCurrentAccount().setPrimarySeats(bankInfos);
					initBankSpinner();
				}
			} else if (functionId == 1013) {
				if (data != null) {
					FutsAccountBalanceQuery query = new FutsAccountBalanceQuery(
							data);
					if (query.getRowCount() <= 0 || query == null
							|| query.getAnsDataObj() == null) {
						AlertDialog balance = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage("获取银行余额失败!")
								.show();
					} else if (query.getErrorNum().equals("0")) {
						query.beforeFirst();
						query.nextRow();
						String occur_balance = query
								.getInfoByParam("occur_balance");
						// Same blank-balance handling as the stock branch: keep the serial number
						// and query the flow, or fail when the number is empty.
						if (occur_balance == null || occur_balance.trim().length() <= 0) {
							serialNo = query.getSerialNo();
							if (serialNo.trim().length() > 0) {
								requestBalance(serialNo);
							} else {
								AlertDialog alert = new AlertDialog.Builder(
										this)
										.setIcon(android.R.drawable.ic_dialog_alert)
										.setNegativeButton("关闭",
												(DialogInterface.OnClickListener) null)
										.setTitle("余额查询")
										.setMessage("获取银行余额失败!").show();
							}
						} else {
							maskString(occur_balance);
						}

					} else {
						String message = "获取银行余额失败!" + query.getErrorInfo();
						AlertDialog alert = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage(message).show();
					}
				}
			} else if (functionId == 1012) {
				handleEntrustResult(data);
			}
			break;
		// Margin branch: bank lists are parsed with MarginBackAccountQuery and 502 balances with
		// MarginAccountBalanceQuery.
		case 3:

			if (functionId == 452 && data != null) {
				MarginBackAccountQuery query = new MarginBackAccountQuery(data);
				int nlen = query.getRowCount();
				query.beforeFirst();

				if (query == null || query.getAnsDataObj() == null
						|| nlen == 0) {
					defaultMessage = "您没有转账相关银行！请确认";
					AlertDialog alert = new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NegativeClickListener(this))
							.setTitle("银行余额").setMessage(defaultMessage)
							.show();

				} else {
					bankInfos = new BankAccountInfo[nlen];
					for (int i = 0; i < nlen; i++) {
						query.nextRow();
						bankInfos[i] = new BankAccountInfo();
						bankInfos[i].setBankName(query.getBankName());
						bankInfos[i].setMoneyType(query.getMoneyType());
						bankInfos[i].setBankNo(query.getBankNo());
						bankInfos[i].setBankAccount(query.getBankAccount());
						// As in the futures branch, the fund account comes from the "fund_account"
						// parameter.
						bankInfos[i].setFundAccount(query.getInfoByParam("fund_account"));
						String showpassword = query.getBankPasswordRequire();
						if (showpassword == null
								|| showpassword.trim().length() <= 0) {
							showpassword = query.getShowpassword();
						}
						bankInfos[i].setPasswordRequire(showpassword);
					}
					getWinnerApplication().getDataHandler().getCurrentAccount().setPrimarySeats(bankInfos);
					initBankSpinner();
				}
			} else if (functionId == 502) {
				if (data != null) {
					MarginAccountBalanceQuery query = new MarginAccountBalanceQuery(
							data);
					if (query.getRowCount() <= 0 || query == null
							|| query.getAnsDataObj() == null) {
						AlertDialog balance = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage("获取银行余额失败!")
								.show();
					} else if (query.getErrorNo().equals("0")) {
						query.beforeFirst();
						query.nextRow();
						String occur_balance = query
								.getInfoByParam("occur_balance");
						if (occur_balance == null || occur_balance.trim().length() <= 0) {
							serialNo = query.getSerialNo();
							if (serialNo.trim().length() > 0) {
								requestBalance(serialNo);
							} else {
								AlertDialog alert = new AlertDialog.Builder(
										this)
										.setIcon(android.R.drawable.ic_dialog_alert)
										.setNegativeButton("关闭",
												(DialogInterface.OnClickListener) null)
										.setTitle("余额查询")
										.setMessage("获取银行余额失败!").show();
							}
						} else {
							maskString(occur_balance);
						}
					} else {
						String message = "获取银行余额失败!" + query.getErrorInfo();
						AlertDialog alert = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭",
										(DialogInterface.OnClickListener) null)
								.setTitle("余额查询").setMessage(message).show();
					}

				}
			} else if (functionId == 501) {
				handleEntrustResult(data);
			}
			break;
		// Any other queryType, for example 0, drops every reply.
		default:
			break;
		}

	}

	/**
	 * Scans every row for an entrust_no equal to serialNo. A matching row with status "2" shows
	 * that row's occur_balance, and a matching row with any other status shows the entrust number.
	 * If no row matches, a retry is offered through RetryEntrustListener; an empty reply offers it
	 * through RetryEntrustFallbackListener. Null data shows nothing.
	 */
	private void handleEntrustResult(byte[] data) {
		if (data != null) {
			TradeQuery query;
			query = new TradeQuery(data);

			int entrustNolen = query.getRowCount();
			boolean dialogShow = false;
			if (entrustNolen > 0 && query != null
					&& query.getAnsDataObj() != null) {
				query.beforeFirst();
				// The loop does not stop at a match, so each matching row opens its own dialog.
				for (int i = 0; i < entrustNolen; ++i) {
					query.nextRow();
					String entrustNo = query.getInfoByParam("entrust_no");
					String status = query
							.getInfoByParam("entrust_status");
					// Example: with serialNo "77" and rows "76" and "77" with status "2", only the
					// second row shows its balance, and dialogShow then suppresses the retry
					// dialog.
					if (entrustNo.equals(serialNo)) {
						// Writing the constant first keeps a null status from throwing and sends
						// it to the non-"2" path.
						if ("2".equals(status)) {
							String occur_balance = query
									.getInfoByParam("occur_balance");
							maskString(occur_balance);
							dialogShow = true;
						} else {
							String message = "委托成功, 请到转账流水界面查询, 委托编号:" + serialNo;
							AlertDialog alert = new AlertDialog.Builder(this)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setNegativeButton("关闭",
											(DialogInterface.OnClickListener) null)
									.setTitle("余额查询").setMessage(message)
									.show();
							dialogShow = true;
						}
					}
				}

				// dialogShow is set for a matching row whatever its status, so this retry dialog
				// appears only when no row matched.
				if (!dialogShow) {
					String message = "委托成功, 请到转账流水界面查询, 委托编号:" + serialNo;
					AlertDialog alert = new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									(DialogInterface.OnClickListener) null)
							.setPositiveButton("重试",
									new RetryEntrustListener(this))
							.setTitle("余额查询").setMessage(message).show();
				}
			} else {

				String message = "委托成功, 请到转账流水界面查询, 委托编号:" + serialNo;
				AlertDialog alert = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton("关闭",
								(DialogInterface.OnClickListener) null)
						.setPositiveButton("重试",
								new RetryEntrustFallbackListener(this))
						.setTitle("余额查询").setMessage(message).show();
			}
		}
	}

	/**
	 * Shows occur_balance in a plain dialog with a close button; the text is appended as it is,
	 * with no masking or formatting.
	 */
	private void maskString(String occur_balance) {
		String message = "银行余额为：" + occur_balance;
		AlertDialog alert = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_agenda)
				.setNegativeButton("关闭",
						(DialogInterface.OnClickListener) null)
				.setTitle("余额查询").setMessage(message).show();
	}

	/**
	 * The parameter shadows the serialNo field, and callers pass the field's value; the reply
	 * returns through callback with the session queryType.
	 */
	private void requestBalance(String serialNo) {
		TradeQuoteRequests.queryCurDayFlow(serialNo, queryType, callback);
	}

	// 按所选银行的密码要求显示银行密码行和证券密码行
	private void updateRowVisibility() {
		// Requires bankInfos to be filled and a spinner item selected. Mode 2 shows only the bank
		// password row, 1 only the securities row, 3 both and 4 neither; any other mode leaves
		// both rows as they were.
		BankAccountInfo bankInfo = bankInfos[bankTypeSpinner
				.getSelectedItemPosition()];
		if (bankInfo.getPasswordMode() == 2) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.GONE);
		} else if (bankInfo.getPasswordMode() == 1) {
			bankPwdRow.setVisibility(View.GONE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
		} else if (bankInfo.getPasswordMode() == 3) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
		} else if (bankInfo.getPasswordMode() == 4) {
			bankPwdRow.setVisibility(View.GONE);
			securitiesPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * The static accessors below let the listener and handler classes read and write this
	 * activity's private state; setBankList returns the list it was given.
	 */
	public static List setBankList(BankPostBalanceActivity context, List value) {
		context.bankList = value;
		return value;
	}

	public static BankAccountInfo[] getBankInfos(BankPostBalanceActivity context) {
		return context.bankInfos;
	}

	public static List getBankList(BankPostBalanceActivity context) {
		return context.bankList;
	}

	public static Spinner getMoneyTypeSpinner(BankPostBalanceActivity context) {
		return context.moneyTypeSpinner;
	}

	public static TableRow getMoneyTypeRow(BankPostBalanceActivity context) {
		return context.moneyTypeRow;
	}

	public static void callUpdateRowVisibility(BankPostBalanceActivity context) {
		context.updateRowVisibility();
	}

	public static Spinner getBankTypeSpinner(BankPostBalanceActivity context) {
		return context.bankTypeSpinner;
	}

	public static EditText getBankPwdEdit(BankPostBalanceActivity context) {
		return context.bankPwdEdit;
	}

	public static EditText getSecuritiesPwdEdit(BankPostBalanceActivity context) {
		return context.securitiesPwdEdit;
	}

	/**
	 * Returns the list type from getBankListType, not the session trade type. That one is read
	 * through getQueryTypeField.
	 */
	public static int getResolvedQueryType(BankPostBalanceActivity context) {
		return context.getBankListType();
	}

	/**
	 * Session type used for the dispatch in onQueryResult, unlike getResolvedQueryType.
	 */
	public static int getQueryTypeField(BankPostBalanceActivity context) {
		return context.queryType;
	}

	public static NetworkListener getCallback(
			BankPostBalanceActivity context) {
		return context.callback;
	}

	public static Button getSubmitButton(BankPostBalanceActivity context) {
		return context.submitButton;
	}

	/**
	 * Null until a balance reply with a blank occur_balance has stored a serial number.
	 */
	public static String getSerialNo(BankPostBalanceActivity context) {
		return context.serialNo;
	}

	/**
	 * The only route for replies into onQueryResult; its branches show dialogs and set the spinner
	 * adapter, and Android expects both on the main thread.
	 */
	public static void dispatchQueryResult(BankPostBalanceActivity context,
			int functionId, byte[] data) {
		context.onQueryResult(functionId, data);
	}
}
