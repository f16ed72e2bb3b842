/*
 * Static helpers around the current trade account held by the application's data handler. They
 * cover spinner adapters and labels built from the account table, a '|'-separated history of
 * account ids kept in PreferenceStore, the signing flags, and the account-info query flow.
 * queryAccountInfo queues callbacks and, when account data is missing, sends a request through the
 * single shared AccountQueryHandler. The querying flag stops a second request from starting until
 * that handler resets it. The handler, or queryAccountInfo itself when nothing needs fetching,
 * notifies the queue and then drops it.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易账户助手类
 */
public final class TradeAccountHelper {

    /**
     * 查询请求回调
     */
    private static NetworkListener defaultQueryCallback = new AccountQueryHandler();
    /**
     * 是否正在查询
     */
    static boolean querying = false;
    /**
     * 查询成功后事件回调队列
     */
    private static ArrayList<AccountRefreshListener> pendingCallbacks;
    
    /**
     * 创建交易账户列表适配器
     * @param ctx
     * @return
     */
    public static ArrayAdapter<CharSequence> createAccountSpinnerAdapter(Context ctx) {
        ArrayAdapter<CharSequence> accountSpinnerAdapter = null;
        // Row 0 of the table holds market values and row 1 the matching account codes, at the same
        // index.
        CharSequence[][] table = getAccountTable();
        // A null or empty table gives a null adapter, so callers must check the result before
        // attaching it.
        if (table != null && table[0].length != 0) {
            CharSequence[] items = new CharSequence[table[0].length];
            for (int i = 0; i < items.length; i++) {
                // Each label is the market label, a dash, then the account. This is the same form
                // getAccountDisplayName returns and stripAccountPrefix takes apart.
                items[i] = LicenseUtil.getMarketLabel(table[0][i]) + "-" + table[1][i];
            }

            accountSpinnerAdapter = new ArrayAdapter<CharSequence>(ctx, R.layout.spinner_item_mktbuy, items);
            accountSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        return accountSpinnerAdapter;
    }
    
    /**
     * 创建交易账户列表适配器，过滤市场类别
     * @param ctx
     * @param marketNo
     * @return
     */
    public static ArrayAdapter<CharSequence> createFilteredAccountSpinnerAdapter(Context ctx, String marketNo) {
        ArrayAdapter<CharSequence> adapter = null;
        CharSequence[][] table = getAccountTable();
        if (table != null && table[0].length != 0) {
            int len = table[0].length;
            ArrayList<CharSequence> keys = new ArrayList<CharSequence>();
            for (int i = 0; i < len; i++) {
                // Markets are compared as text, so marketNo must equal the string form of the row
                // 0 value. If nothing matches, the adapter is still built, with no rows.
                if (marketNo.equals(table[0][i] + "")) {
                    keys.add(LicenseUtil.getMarketLabel(table[0][i]) + "-" + table[1][i]);
                }
            }
            adapter = new ArrayAdapter<CharSequence>(ctx, R.layout.spinner_item_mktbuy, keys);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            
        }
        return adapter;
    }
    
    /**
     * 获取显示账户名
     * @param code 账号
     * @return 格式如：市场名-账号，找不到时返回原账号
     */
    public static String getAccountDisplayName(String code) {
    	// An empty code, and a code not found in the table, are returned unchanged.
    	if (LicenseUtil.isEmpty((CharSequence) code)) {
			return code;
		}
        CharSequence[][] table = getAccountTable();
        String accountCode = "";
        if (table != null && table[0].length != 0) {
        	for (int i = 0; i < table[0].length; i++) {
        		// The first entry whose account equals code is used, so code "123" under market
        		// label L gives "L-123".
        		if(code.equals(table[1][i])){
        			accountCode = LicenseUtil.getMarketLabel(table[0][i]) + "-" + table[1][i];
        			return accountCode;
        		}
			}
        	return code;
        }
        return code;
    }

    /**
     * 保存/删除历史账号
     * @param pr
     * @param accountId
     * @param flag true 保存，false删除
     */
    public static void updateAccountHistory(PreferenceStore pr, String accountId, boolean flag) {
        // The history is a single string stored under account_his_list, with entries joined by '|'
        // and the newest first.
        String oldHis = pr.getString("account_his_list");
        SQLiteDatabase db = pr.getDatabase();
        if (flag) {
            // With no stored history, the id becomes the whole list and is inserted rather than
            // updated.
            if (oldHis == null) {
                db.beginTransaction();
                pr.insertParam("account_his_list", accountId, null);
                db.setTransactionSuccessful();
                db.endTransaction();
            } else {
                // The check matches whole entries, so an id already in the history is not saved
                // again.
                if (!("|" + oldHis + "|").contains("|" + accountId + "|")) {
                    oldHis = removeFromHistory(oldHis, accountId);
                    // The new id goes in front, so saving "c" onto "a|b" stores "c|a|b".
                    String loginHistoryInfo = accountId + "|" + oldHis;
                    db.beginTransaction();
                    pr.updateParam("account_his_list", loginHistoryInfo, null);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
        } else {
            String newHis = removeFromHistory(oldHis, accountId);
            // When the deleted id was the only entry, the key is removed instead of storing an
            // empty string.
            if (LicenseUtil.isEmpty((CharSequence) newHis)) {
                db.beginTransaction();
                pr.remove("account_his_list");
                db.setTransactionSuccessful();
                db.endTransaction();
            } else {
                db.beginTransaction();
                // Both the removal and the rewrite run inside the one transaction opened on the
                // store's database.
                pr.remove("account_his_list");
                pr.updateParam("account_his_list", newHis, null);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    /**
     * 移除某条历史帐户信息
     * @param oldHis 老数据
     * @param accountId 待删除数据
     * @return
     */
    private static String removeFromHistory(String oldHis, String accountId) {
        if (!LicenseUtil.isEmpty((CharSequence) oldHis)) {
            // Matches whole entries only, so removing the middle entry "b" from "a|b|c" gives
            // "a|c".
            String wrapped = "|" + oldHis + "|";
            // The loop repeats because one replace pass misses entries that share a bar. With
            // "|a|a|", one pass leaves "|a|" and a second pass leaves "|".
            while (wrapped.contains("|" + accountId + "|")) {
                wrapped = wrapped.replace("|" + accountId + "|", "|");
            }
            // Strips the two outer bars that were added. A result of just "|" means nothing is
            // left and gives an empty string.
            oldHis = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
        }
        return oldHis;
    }

    /**
     * 拼接账号与市场，格式如：账号/市场
     * @param accountId
     * @param market
     * @return
     */
    public static String buildAccountKey(String accountId, String market) {
        String marketNo = LicenseUtil.isEmpty((CharSequence) market) ? "" : LicenseUtil.getMarketLabel(market).toString();
        // For accountId "123" and a market with label L, the key is "123/L". An empty account
        // gives just L, an empty market leaves the account unchanged, and both empty give "".
        if (LicenseUtil.isEmpty((CharSequence) accountId) || LicenseUtil.isEmpty((CharSequence) marketNo)) {
            if (LicenseUtil.isEmpty((CharSequence) accountId)) {
                if (!LicenseUtil.isEmpty((CharSequence) marketNo)) {
                    accountId = marketNo;
                }else {
					accountId = "";
				}
            }
        } else {
            accountId = accountId + "/" + marketNo;
        }
        return accountId;
    }

    /**
     * 从完整accountId中去除市场部分
     * @param accountId 格式如：市场-账号
     * @return
     */
    public static String stripAccountPrefix(String accountId) {
    	String ret = accountId;
        if (LicenseUtil.isEmpty((CharSequence) accountId)) {
			return ret;
		}else {
			// Only a dash after the first character counts, so "L-123" gives "123", but "-123" is
			// returned as is.
			int idx = accountId.indexOf("-");
	        if (idx > 0) {
	        	return accountId.substring(idx + 1);
			}else {
				return ret;
			}
		}
    }

    /**
     * 获取历史帐户
     * @param marketNo
     * @return
     */
    public static String[] getAccountHistory(int marketNo) {
        String[] retHis = null;
        // Returns null, not an empty array, when there is no store or no stored history.
        PreferenceStore pr = PreferenceStore.getInstance(WinnerApplication.getInstance());
        if (pr != null) {
            String oldHis = pr.getString("account_his_list");
            if (!LicenseUtil.isEmpty((CharSequence) oldHis)) {
                String[] tmpHis = oldHis.split("\\|");
                ArrayList<String> retList = new ArrayList<String>();
                HashMap<String, String> accountIdSet = new HashMap<String, String>();
                for (int i = 0; i < tmpHis.length; i++) {
                    String accStr = tmpHis[i];
                    // Each entry must read "account,market" with an integer after the comma. The
                    // part before the comma is the account, and the part after is compared with
                    // marketNo.
                    String array[] = accStr.split(",");
                    if (Integer.parseInt(array[1]) == marketNo) {
                        // Duplicates are dropped and first-seen order is kept, so
                        // "111,1|222,2|111,1" with marketNo 1 gives ["111"].
                        if (!accountIdSet.containsKey(array[0])) {
                            retList.add(array[0]);
                            accountIdSet.put(array[0], array[0]);
                        }
                    }
                }
                retHis = retList.toArray(new String[] {});
            }
        }
        return retHis;
    }
    
    /**
     * True when there is no current account or no attribute map. Also true when corp_valid_flag is
     * anything other than "1" or "2", including when it is absent.
     */
    public static boolean isCorpInvalid(){
        AccountInfo queryManager = getQueryManager();
        
        return queryManager == null 
               || queryManager.getAttributes() == null 
               || (!"1".equals(queryManager.getAttributes().get("corp_valid_flag")) && !"2".equals(queryManager.getAttributes().get("corp_valid_flag")));
    }
    
    /**
     * Each link from the application to the current account is null-checked, so this returns false
     * rather than throwing when any link is missing.
     */
    public static boolean isLoggedIn() {
    	return WinnerApplication.getInstance() != null && WinnerApplication.getInstance().getDataHandler() != null
                && WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null;
    }

    /**
     * Like isLoggedIn, but it also requires the account's attribute map, which getAccountInfoMap
     * returns, or null when that map is missing.
     */
    public static boolean hasAccountInfo() {
        return WinnerApplication.getInstance() != null && WinnerApplication.getInstance().getDataHandler() != null
                && WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes() != null;
    }
    
    public static Map<String,String> getAccountInfoMap() {
        return hasAccountInfo() ? WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes() : null;
    }
    
    /**
     * 获取帐户集合
     * @return
     */
    public static CharSequence[][] getAccountTable() {
        CharSequence[][] table = null;
        try {
            // Any exception on the way, such as a missing current account, is printed and results
            // in a null table.
            table = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * 获取AccountInfo
     * @return
     */
    public static AccountInfo getQueryManager() {
        if (!isLoggedIn()) {
            return null;
        } else {
            return WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
        }
    }

    /**
     * 重新获取账户信息
     */
    public static void refreshAccountInfo() {
        // The call is ignored while a request is outstanding. The flag is set before sending, so a
        // second call in between does nothing.
        if (!querying) {
            // This needs a current account. Unlike getQueryManager, this path does not check that
            // one exists.
            int marketNo = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType();
            querying = true;
            // Always asks for holders by the current entrust-way type. The handler then reloads
            // account data and notifies any queued callbacks.
            TradeQuoteRequests.queryHolderByType(defaultQueryCallback, marketNo);
        }
    }

    /**
     * 查询账户信息，如果有缓存则直接使用缓存
     * @param callback 回调接口
     */
    public static void queryAccountInfo(AccountRefreshListener callback) {
        // A null callback is allowed and is simply not queued.
        if (callback != null) {
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayList<AccountRefreshListener>();
            }
            pendingCallbacks.add(callback);
        }

        // A callback queued while a request is running waits for that request's reply, which the
        // handler delivers.
        if (querying) {
            return;
        }

        int marketNo = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType();
        // While the exchange accounts are still null, the holder query is sent first.
        if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts() == null) {
            querying = true;
            TradeQuoteRequests.queryHolderByType(defaultQueryCallback, marketNo);
        } else {
            if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getInfoPacket() == null) {
                querying = true;
                // Type 3 fetches margin customer info and type 1 fetches user info. The handler
                // stores the reply as the info packet.
                if (marketNo == 3) {
                    TradeQuoteRequests.queryMarginCustomer(defaultQueryCallback);
                } else if (marketNo == 1) {
                    TradeQuoteRequests.queryUserInfo(defaultQueryCallback);
                }else {
                    // Other types fetch no info packet, so callbacks run at once on the caller's
                    // thread, before the queue is dropped.
                    notifyCallbacks();
                    querying = false;
                    clearCallbacks();
                }
            } else {
                notifyCallbacks();
                querying = false;
                clearCallbacks();
            }
        }
    }
    
    /**
     * 是否开通指定期权
     * @param marketNo
     * @param hs_code
     * @return
     */
    public static boolean isDelistSigned(String marketNo, String hs_code) {
        if (isLoggedIn()) {
            String ret = getQueryManager().getDelistStatus(marketNo, hs_code);
            // Both "Y" and "I" count as signed. Any other value, including null, does not.
            return "Y".equals(ret) || "I".equals(ret);
        }
        return false;
    }
    
    /**
     * 是否开通指定期权
     * @param marketNo
     * @param hs_code
     * @return
     */
    public static boolean isRiskSigned(String marketNo, String hs_code) {
    	if (isLoggedIn()) {
            String ret = getQueryManager().getRiskStatus(marketNo, hs_code);
            return "Y".equals(ret) || "I".equals(ret);
        }
        return false;
	}
    
    /**
     * 获取指定市场的帐户账号列表
     * @param marketNo
     * @return
     */
    public static ArrayList<String> getAccountCodes(String marketNo) {
    	ArrayList<String> codes = new ArrayList<String>();
    	if (LicenseUtil.isEmpty((CharSequence) marketNo)) {
			return codes;
		}else {
	    	CharSequence[][] table = getAccountTable();
			// Only checks that the table has rows, then matches markets in row 0 and collects the
			// accounts from row 1. It returns an empty list when nothing matches.
			if (table != null && table.length > 0) {
				for (int i = 0; i < table[0].length; i++) {
					if (marketNo.equals(table[0][i] + "")) {
						codes.add(table[1][i] + "");
					}
				}
			}
		}
		return codes;
	}
    
    /**
     * 将指定期权的开通标志记为Y
     * @param marketNo
     * @param hs_code
     */
    public static void markDelistSigned(String marketNo, String hs_code) {
        if (isLoggedIn()) {
            // Sets "Y", one of the two values that isDelistSigned accepts.
            getQueryManager().setDelistStatus(marketNo, hs_code, "Y");
        }
    }
    
    /**
     * 将指定期权的开通标志记为Y
     * @param marketNo
     * @param hs_code
     */
    public static void markRiskSigned(String marketNo, String hs_code) {
        if (isLoggedIn()) {
            // Sets "Y", one of the two values that isRiskSigned accepts.
            getQueryManager().setRiskStatus(marketNo, hs_code, "Y");
        }
    }
    
    /**
     * 是否为融资融券帐户
     * @return
     */
    public static boolean isMarginAccount() {
        // Type 3 is the value queryAccountInfo sends to the margin customer query.
        return WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 3;
    }
    
    /**
     * @return 是否为期货帐户
     */
    public static boolean isFuturesAccount() {
        // Type 1 is the value for which the handler stores QueryUserInfo as the info packet.
        return WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 1;
    }

    /**
     * 执行回调集合
     */
    static void notifyCallbacks() {
        // A copy of the queue is iterated, so a callback that calls queryAccountInfo while being
        // notified does not disturb the iteration.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
			for (AccountRefreshListener callback : new ArrayList<AccountRefreshListener>(pendingCallbacks)) {
				callback.onRefresh();
			}
		}
    }

    /**
     * 清除回调集合
     */
    static void clearCallbacks() {
        // The list is dropped, not just emptied, so the next queued callback starts a new list.
        if (pendingCallbacks != null) {
            pendingCallbacks.clear();
            pendingCallbacks = null;
        }
    }
}
