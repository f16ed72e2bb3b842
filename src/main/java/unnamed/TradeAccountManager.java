/*
 * Tracks the logged-in accounts and the current one, and builds the entrust ways offered.
 * loadEntrustWays creates up to three ways (types 1, 2, 3) from config values, depending on stock
 * trading, futures trading and the added function 1-21-9. It requests the branch list once when a
 * way is not center-trade, then fills argument tables through applyEntrustWayArgs. addAccount
 * skips accounts matching on fund account or account content under the same way name. Removing the
 * current account makes the last remaining one current; emptying the list calls
 * SessionMonitor.getInstance().cancel().
 */
package unnamed;

import android.os.Handler;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeAccountManager{
	/**
	 * Together with tradeTypeLabel, this forms the one-entry "label:id" argument table that
	 * center-trade ways receive.
	 */
	public static int tradeRequestId = 1001;
	public static String tradeTypeLabel = "集中交易";

	public static boolean initialized = false;
	public static String lastErrorMessage = null;
    private WinnerApplication application;
    private AccountInfo currentAccount;
    private List<AccountInfo> accountList;
    private ParamConfig paramStore;
	private List<EntrustWay> entrustWays;
    /**
     * Table applied to ways that are not center-trade; while it is null those ways keep whatever
     * table they had.
     */
    String[][] entrustWayArgs;
    /**
     * Ensures queryBranchByCompany is sent at most once per manager, even across repeated
     * loadEntrustWays calls.
     */
    private boolean scheduled;
	

    public TradeAccountManager(WinnerApplication application){
        this.paramStore = application.getConfigService();
        this.application = application;
        accountList = new ArrayList<AccountInfo>();
        this.entrustWays = new ArrayList<EntrustWay>();
    }

    /**
     * Parses "a:b:c,a:b" into items, with the third part null when only two are given. Null or
     * blank input gives null. Entries without two or three colon parts are skipped; e.g.
     * "x:y,bad,p:q:r" gives two items. Resetting accountTypeItem after each add stops a skipped
     * entry from adding the previous item again.
     */
    private ArrayList<AccountTypeItem> parseEntrustWayOptions(String entrustWayOptions){
        if (entrustWayOptions == null) return null;
        entrustWayOptions = entrustWayOptions.trim();
        if (entrustWayOptions.length() == 0) return null;
        String[] items = entrustWayOptions.split(",");
        ArrayList<AccountTypeItem> result = new ArrayList<AccountTypeItem>();
        AccountTypeItem accountTypeItem = null;
        String[] arrayOfString;
        for (int i = 0; i < items.length; i++) {
            arrayOfString = items[i].split(":");
            if (arrayOfString.length == 3)
                accountTypeItem = new AccountTypeItem(arrayOfString[0], arrayOfString[1], arrayOfString[2]);
            else if (arrayOfString.length == 2)
                accountTypeItem = new AccountTypeItem(arrayOfString[0], arrayOfString[1], null);
            if (accountTypeItem != null){
                result.add(accountTypeItem);
                accountTypeItem = null;
            }
        }
        return result;
    }

    /**
     * Returns the first stored account whose fund account or account content equals the
     * candidate's and whose entrust way has the same name. Each compared stored account needs fund
     * account, account content and entrust way name set.
     */
    private AccountInfo findMatchingAccount(AccountInfo accountInfo){
        if ((this.accountList == null) || (accountInfo == null)) return null;
        AccountInfo account;
        int count = accountList.size();
        for(int index = 0;index < count;index = index + 1){
            account = accountList.get(index);
            if((account.getFundAccount().equals(accountInfo.getFundAccount()) || account.getAccountContent().equals(accountInfo.getAccountContent())) && account.getEntrustWay().getName().equals(accountInfo.getEntrustWay().getName())){
                return account;
            }
        }
        return null;
    }
	/**
	 * Turns "l1:v1:x1,l2:v2" into three rows indexed by entry: labels, values, and optional third
	 * fields, null when absent. E.g. the static label plus ":1001" gives [[label], ["1001"],
	 * [null]].
	 */
	private String[][] parseEntrustWayArgs(String entrustWayArgs){
		String[][] result = null;
		if(entrustWayArgs != null ){
			String[] args = entrustWayArgs.split(",");
			result = new String[3][args.length];
			int index = 0;
			for(String s:args){
				String[] t = s.split(":");
				result[0][index] = t[0];
				result[1][index] = t[1];
				if(t.length >2){
					result[2][index] = t[2];
				}
				index = index+1;
			}
		}
		return result;
	}

    private boolean containsAccount(AccountInfo account) {
		return findMatchingAccount(account) != null ? true:false;
	}

	/**
	 * Center-trade ways each get a freshly parsed table from the static label and request id. The
	 * others all share the single entrustWayArgs array instance.
	 */
	final void applyEntrustWayArgs() {
		for(int i=0;i<entrustWays.size();i++){
			EntrustWay entrustWay = entrustWays.get(i);
			if(!entrustWay.isCenterTrade()){
				if(entrustWayArgs != null){
					entrustWay.setArgTable(entrustWayArgs);
				}
			}else{
				entrustWay.setArgTable(parseEntrustWayArgs(tradeTypeLabel +":"+ tradeRequestId));
			}
		}
	}
	
	/**
	 * Returns the first way whose type matches, or null when none does or the list is empty.
	 */
	public EntrustWay getEntrustWay(int type){
		if(entrustWays == null||entrustWays.size() <=0){
			return null;
		}
		int size = entrustWays.size();
		for(int i = 0;i < size;i++){
			EntrustWay entrustWay = entrustWays.get(i);
			if(entrustWay.getType() == type){
				return entrustWay;
			}
		}
		return null;
	}
	
	public List<EntrustWay> getEntrustWays(){
		return this.entrustWays;
	}
	//设置一个账户为当前账户
	public void setCurrentAccount(AccountInfo currentAccount){
		this.currentAccount = currentAccount;
	}
	
	/**
	 * Passed to queryBranchByCompany by loadEntrustWays; each manager builds its own.
	 */
	public Handler handler = new AccountHandler(this);

    /**
     * A new account is appended. For a matching one, the stored instance stays and, when asked,
     * becomes current instead of the argument. A null account does nothing.
     */
    public void addAccount(AccountInfo accountInfo , boolean setAsCurrentAccount){
        if(accountList != null&&accountInfo != null){
            if(!containsAccount(accountInfo)){
                accountList.add(accountInfo);
                if(setAsCurrentAccount){
                    setCurrentAccount(accountInfo);
                }
            }else if(setAsCurrentAccount){
                setCurrentAccount(findMatchingAccount(accountInfo));
            }
        }
    }

    /**
     * Replaces the list on each call, so every way is rebuilt from current config. A configured
     * title is applied only when it is non-null.
     */
    public void loadEntrustWays(){
        entrustWays = new ArrayList<EntrustWay>();
        if(application.getManager().isStock()){//如果包含普通交易
            EntrustWay accountInfo = new EntrustWay();

            String title = paramStore.getValue("entrust_way_secu");
            String securitySafePolicy = paramStore.getValue("trade_secu_safety");
            boolean isCentraTrade = paramStore.getBoolean("trade_secu_centertrade");
            accountInfo.setCenterTrade(isCentraTrade);
            // The first way that is not center-trade triggers the branch query; the flag stops
            // later ways and later reloads from repeating it.
            if (!isCentraTrade && !this.scheduled){
                this.scheduled = true;
                TradeQuoteRequests.queryBranchByCompany(0L, this.handler);
            }
            String tradeTypes = paramStore.getValue("trade_secu_logininput");
            accountInfo.setName("普通交易");
            accountInfo.setSafetyMode(securitySafePolicy);
            if (title != null){
                accountInfo.setTitle(title);
            }
            accountInfo.setOptions(parseEntrustWayOptions(tradeTypes));
            accountInfo.setType(1);
            entrustWays.add(accountInfo);
        }

        if(application.getManager().isFuture()){//如果包含期货交易
            EntrustWay accountInfo = new EntrustWay();

            String title = paramStore.getValue("entrust_way_futs");
            String securitySafePolicy = paramStore.getValue("trade_futs_safety");
            boolean isCentraTrade = paramStore.getBoolean("trade_futs_centertrade");
            accountInfo.setCenterTrade(isCentraTrade);
            if (!isCentraTrade && !this.scheduled){
                this.scheduled = true;
                TradeQuoteRequests.queryBranchByCompany(0L, this.handler);
            }
            String tradeTypes = paramStore.getValue("trade_futs_logininput");
            accountInfo.setName("期货");
            accountInfo.setSafetyMode(securitySafePolicy);
            if (title != null){
                accountInfo.setTitle(title);
            }
            accountInfo.setOptions(parseEntrustWayOptions(tradeTypes));
            accountInfo.setType(2);
            entrustWays.add(accountInfo);
        }
			
        HashMap<String, String> functionMap = this.application.getManager().getAddedFunctions();
        if (functionMap != null
                && functionMap.containsKey("1-21-9")){//如果包含融资融券交易
			EntrustWay accountInfo = new EntrustWay();
			
			String title = paramStore.getValue("entrust_way_margin");
			String securitySafePolicy = paramStore.getValue("trade_margin_safety");
			boolean isCentraTrade = paramStore.getBoolean("trade_margin_centertrade");
			accountInfo.setCenterTrade(isCentraTrade);
			
			if (!isCentraTrade && !this.scheduled){
				this.scheduled = true;
				TradeQuoteRequests.queryBranchByCompany(0L, this.handler);
			}
			String tradeTypes = paramStore.getValue("trade_margin_logininput");
			accountInfo.setName("融资融券");
			accountInfo.setSafetyMode(securitySafePolicy);
			if (title != null){
				accountInfo.setTitle(title);
			}
			accountInfo.setOptions(parseEntrustWayOptions(tradeTypes));
			accountInfo.setType(3);
			
			entrustWays.add(accountInfo);
		}

		// Must run after the list is filled, because it walks entrustWays.
		applyEntrustWayArgs();
	}

    //获取当前账户
	public AccountInfo getCurrentAccount(){
		return this.currentAccount;
	}
	
	public List<AccountInfo> getAccountList(){
		return this.accountList;
	}
	
	public synchronized Boolean hasCurrentAccount(){
		if(currentAccount == null){
			return false;
		}
		return true;
	}

    //删除当前账户
	public void removeCurrentAccount(){
		// After removal, the last remaining account becomes current. If currentAccount was null,
		// nothing is removed but the last account still becomes current.
		if (this.accountList != null){
			this.accountList.remove(this.currentAccount);
			this.currentAccount = null;
			if (this.accountList.size() != 0){
				this.currentAccount = this.accountList.get(-1 + this.accountList.size());
			}else{
				SessionMonitor.getInstance().cancel();
			}
		}		
	}
	
	public void logoutCurrent(){
		this.removeCurrentAccount();
	}
	
	/**
	 * Besides emptying the list, this calls NetworkGateway.terminateTrade and cancels
	 * SessionMonitor; the constructor always creates the list, so the guard normally passes.
	 */
	public void clearAccounts(){
		if (this.accountList != null){
			this.accountList.clear();
			this.currentAccount = null;
			NetworkGateway.terminateTrade();
			SessionMonitor.getInstance().cancel();
		}
	}

}
