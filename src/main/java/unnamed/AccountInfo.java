/*
 * Holds one trading account: string attributes in a lazily created map, an info packet, seat
 * arrays per entrust type, and per-market account data rebuilt from query packets. Each loadFrom
 * method rebuilds the map from exchange type to accounts and the map from account to seat number.
 * It also records [exchange type, account, status] rows for delist and risk agreement status.
 * getDelistStatus and getRiskStatus search those rows, and setDelistStatus and setRiskStatus
 * replace them. getDisplayEntries turns the market map into two index-aligned label and account
 * arrays, sorted by the label's first character and cached once built. The entrust way set on the
 * account decides isPrimary, isSecondary and isTertiary.
 */
package unnamed;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountInfo { //账户信息类

    /**
     * Cache for getDisplayEntries: row 0 holds exchange-type labels and row 1 the account at the
     * same index. It stays null until first built.
     */
    private CharSequence[][] displayEntries;
    private EntrustWay entrustWay;
	private Map<String,String> attributes;
    /**
     * Static, so one flag is shared by every instance; consumeFlag reports it once and clears it.
     */
    private static boolean pendingFlag = false;
	private TablePacket queryPacket;
    private TablePacket infoPacket;
	/**
	 * Maps each exchange type to its accounts in packet row order. A type with several rows keeps
	 * every account, duplicates included.
	 */
	private Map<String,List<String>> mapMarketInfo;
	/**
	 * Maps each account to its seat number; a repeated account keeps the seat of its last row.
	 */
	private Map<String,String> seatNos;
	private BankAccountInfo[] primarySeats;
	private BankAccountInfo[] secondarySeats;
	private AccountInfo linkedAccount;
	/**
	 * Each row is [exchange type, account, status]. Lookups match the first two entries and return
	 * the third.
	 */
	private ArrayList<ArrayList<String>> delistRows = new ArrayList();
	private ArrayList<ArrayList<String>> riskRows = new ArrayList();
    private String clientName;

    /**
     * Read-and-clear: the first call after the flag is raised returns true, and later calls return
     * false until it is raised again. Not synchronized.
     */
    public static boolean consumeFlag(){
        boolean r = false;
        if(pendingFlag){
            pendingFlag = false;
            r = true;
        }
        return r;
    }

    public String getClientName(){
        return clientName;
    }

    /**
     * Linear scan that returns the status of the first row whose exchange type and account match.
     * Null rows and rows not exactly three long are skipped, and no match gives null.
     */
    public String getRiskStatus(String exchangeType, String stockAccount){
        int i=0;
        while(i<riskRows.size()){
            ArrayList<String> row = riskRows.get(i);
            if ((row!=null) && (row.size()==3) && (row.get(0).equals(exchangeType)) && (row.get(1).equals(stockAccount)))
                return row.get(2);
            ++i;
        }
        return null;
    }

    public void setLinkedAccount(AccountInfo linkedAccount) {
		this.linkedAccount = linkedAccount;
	}

	public void setEntrustWay(EntrustWay entrustWay) {
		this.entrustWay = entrustWay;
	}

	public void setQueryPacket(TablePacket queryPacket) {
		this.queryPacket = queryPacket;
	}

	/**
	 * Rebuilds all four lookup structures from scratch, so earlier data is dropped even when the
	 * packet is null. Rows are read by rewinding with beforeFirst, then calling nextRow once per
	 * counted row.
	 */
	public void loadFromCrossSeatPacket(MarginCorssSysSeatInfoPacket localMarginCorssSysSeatInfoPacket){
		 this.mapMarketInfo = new HashMap();
	     this.seatNos = new HashMap();
	     this.delistRows = new ArrayList<ArrayList<String>>();
	     this.riskRows = new ArrayList<ArrayList<String>>();
	     if (localMarginCorssSysSeatInfoPacket != null){
		    localMarginCorssSysSeatInfoPacket.beforeFirst();
		    for (int i1 = 0; i1 < localMarginCorssSysSeatInfoPacket.getRowCount(); i1 = i1+1){
		    	localMarginCorssSysSeatInfoPacket.nextRow();
		        // Reuses the list already collected for this exchange type so several accounts on
		        // one market accumulate; e.g. rows (A, a1) and (A, a2) give A → [a1, a2].
		        List<String> localVectorM1 = (List<String>)this.mapMarketInfo.get(localMarginCorssSysSeatInfoPacket.getExchangeType());
		        if (localVectorM1 == null){
			        localVectorM1 = new ArrayList<String>(1);
		        }
			    localVectorM1.add(localMarginCorssSysSeatInfoPacket.getStockAccount());
			    mapMarketInfo.put(localMarginCorssSysSeatInfoPacket.getExchangeType(), localVectorM1);
			    seatNos.put(localMarginCorssSysSeatInfoPacket.getStockAccount(), localMarginCorssSysSeatInfoPacket.getSeatNo());
			    ArrayList<String> localArrayList = new ArrayList<String>();
			    localArrayList.add(localMarginCorssSysSeatInfoPacket.getExchangeType());
			    localArrayList.add(localMarginCorssSysSeatInfoPacket.getStockAccount());
			    // Here the agreement statuses are read by field name through getInfoByParam; the
			    // stock query loaders use typed getters instead.
			    localArrayList.add(localMarginCorssSysSeatInfoPacket.getInfoByParam("delist_agreement_status"));
			    this.delistRows.add(localArrayList);
			    ArrayList<String> localArrayList2 = new ArrayList<String>();
			    localArrayList2.add(localMarginCorssSysSeatInfoPacket.getExchangeType());
			    localArrayList2.add(localMarginCorssSysSeatInfoPacket.getStockAccount());
			    localArrayList2.add(localMarginCorssSysSeatInfoPacket.getInfoByParam("risk_agreement_status"));
			    this.riskRows.add(localArrayList2);
		   }
		 }		
	}

	/**
	 * Same rebuild as the cross-seat loader, using the margin query's typed getters for seat and
	 * agreement statuses.
	 */
	public void loadFromMarginStockQuery(MarginStockAccountQuery localMarginStockAccountQuery){
		 this.mapMarketInfo = new HashMap();
		 this.seatNos = new HashMap();
		 this.delistRows = new ArrayList<ArrayList<String>>();
		 this.riskRows = new ArrayList<ArrayList<String>>();
		 if (localMarginStockAccountQuery != null){
			localMarginStockAccountQuery.beforeFirst();
			for (int i1 = 0; i1 < localMarginStockAccountQuery.getRowCount(); i1 = i1+1){
			     localMarginStockAccountQuery.nextRow();
			     List<String> v2 = (List<String>) this.mapMarketInfo.get(localMarginStockAccountQuery.getExchangeType());
			     if (v2 == null){
			        v2 = new ArrayList<String>(1);
			     }
			     String str1 = localMarginStockAccountQuery.getStockAccount();
			     v2.add(str1);
			     this.mapMarketInfo.put(localMarginStockAccountQuery.getExchangeType(), v2);
			     this.seatNos.put(str1, localMarginStockAccountQuery.getSeatNo());
			     ArrayList<String> localArrayList1 = new ArrayList<String>();
			     localArrayList1.add(localMarginStockAccountQuery.getExchangeType());
			     localArrayList1.add(localMarginStockAccountQuery.getStockAccount());
			     localArrayList1.add(localMarginStockAccountQuery.getDelistAgreementStatus());
			     this.delistRows.add(localArrayList1);
			     ArrayList<String> localArrayList2 = new ArrayList<String>();
			     localArrayList2.add(localMarginStockAccountQuery.getExchangeType());
			     localArrayList2.add(localMarginStockAccountQuery.getStockAccount());
			     localArrayList2.add(localMarginStockAccountQuery.getRiskAgreementStatus());
			     this.riskRows.add(localArrayList2);
			 }
		  }		
	}

	/**
	 * Unlike the other loaders, this one neither resets nor fills riskRows and keeps the
	 * existing delistRows, replacing only rows for the same exchange type and account.
	 */
	public void loadFromFuturesQuery(FutsAccountQuery localFutsAccountQuery){
		 this.mapMarketInfo = new HashMap();
		 this.seatNos = new HashMap();
		 if (localFutsAccountQuery != null){
			for (int i1 = 0; i1 < localFutsAccountQuery.getRowCount(); i1 = i1+1){
			     // Rows are positioned with setIndex instead of the beforeFirst/nextRow cursor the
			     // other loaders use.
			     localFutsAccountQuery.setIndex(i1);
			     String str1 = localFutsAccountQuery.getFutuExchType();
			     String str2 =localFutsAccountQuery.getFuturesAccount();
			     List<String> v2 = (List<String>) mapMarketInfo.get(str1);
			     if (v2 == null){
				    v2 = new ArrayList<String>(1);
			     }
			     v2.add(str2);
			     mapMarketInfo.put(str1, v2);
			     this.seatNos.put(localFutsAccountQuery.getFuturesAccount(), localFutsAccountQuery.getSeatNo());
                 ArrayList<String> localArrayList1 = new ArrayList<String>();
                 localArrayList1.add(localFutsAccountQuery.getFutuExchType());
                 localArrayList1.add(localFutsAccountQuery.getFuturesAccount());
                 localArrayList1.add(localFutsAccountQuery.getInfoByParam("delist_agreement_status"));
                 // Going through setDelistStatus means a repeated (exchange type, account) pair
                 // ends up as a single row holding the last status.
                 setDelistStatus(localArrayList1.get(0), localArrayList1.get(1), localArrayList1.get(2));
		     }
	       }		
	}

	/**
	 * Same full rebuild as the other stock loaders, driven by the stockholder query's cursor and
	 * typed getters.
	 */
	public void loadFromStockholderQuery(StockholderQuery localStockholderQuery){
	    mapMarketInfo = new HashMap();
	    seatNos = new HashMap();
	    delistRows = new  ArrayList<ArrayList<String>>();
	    riskRows = new   ArrayList<ArrayList<String>>();
	    if (localStockholderQuery != null){
		   localStockholderQuery.beforeFirst();
		   for (int i1 = 0; i1 < localStockholderQuery.getRowCount(); i1 = i1+1){
			localStockholderQuery.nextRow();
			List<String> v2 = (List<String>)mapMarketInfo.get(localStockholderQuery.getExchangeType());
				if (v2 == null){
					v2 = new ArrayList<String>(1);
				}
				String str1 = localStockholderQuery.getStockAccount();
				v2.add(str1);
				mapMarketInfo.put(localStockholderQuery.getExchangeType(), v2);
			    seatNos.put( localStockholderQuery.getStockAccount(), localStockholderQuery.getSeatNo());
			    ArrayList<String> localArrayList1 = new ArrayList<String>();
				localArrayList1.add(localStockholderQuery.getExchangeType());
				localArrayList1.add(localStockholderQuery.getStockAccount());
			    localArrayList1.add(localStockholderQuery.getDelistAgreementStatus());
			    delistRows.add(localArrayList1);
				ArrayList<String> localArrayList2 = new ArrayList<String>();
				localArrayList2.add(localStockholderQuery.getExchangeType());
				localArrayList2.add(localStockholderQuery.getStockAccount());
				localArrayList2.add(localStockholderQuery.getRiskAgreementStatus());
				riskRows.add(localArrayList2);
		        }
		    }
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	/**
	 * Upsert. The scan runs from the end so that removing index i does not shift rows still to be
	 * visited; every matching row is dropped and a fresh one is appended. E.g.
	 * [(A,a1,x),(B,b1,y),(A,a1,z)] updated with (A,a1,w) becomes [(B,b1,y),(A,a1,w)].
	 */
	public void setDelistStatus(String exchangeType, String account, String status){
        int i=delistRows.size()-1;
        while (i>=0){
            ArrayList<String> row = delistRows.get(i);
            if ((row.get(0).equals(exchangeType)) && (row.get(1).equals(account)))
                delistRows.remove(i);
            --i;
        }
        ArrayList<String> row = new ArrayList<String>();
        row.add(exchangeType);
        row.add(account);
        row.add(status);
        delistRows.add(row);	
	}

    public void setAttributes(Map<String,String> attributes) {
        this.attributes = attributes;
    }
	
	public void setPrimarySeats(BankAccountInfo[] seats) {
		this.primarySeats = seats;
	}

	/**
	 * Type 1 gives primarySeats and 2 gives secondarySeats; any other type gives null. The arrays
	 * are returned as stored, not copied.
	 */
	public BankAccountInfo[] getSeats(int entrustType) {
		switch(entrustType){
		case 1:
			return primarySeats;
		case 2:
			return secondarySeats;
		}
		return null;
	}
	
	public TablePacket getQueryPacket() {
		return queryPacket;
	}
	
	/**
	 * Null before any load or when the map is empty. Otherwise it returns the account's seat, or
	 * null if the account is unknown.
	 */
	public String getSeatNo(String account){
		 if ((this.seatNos != null) && (this.seatNos.size() > 0)){
		      return this.seatNos.get(account);
		 }
		 return null;
	}		

	public String getDelistStatus(String exchangeType,String account){
	    int i=0;
	    while (i<this.delistRows.size()){
	        ArrayList<String> row = delistRows.get(i);
	        if ((row!=null) && (row.size()==3) && (row.get(0).equals(exchangeType)) && (row.get(1).equals(account))){
	            return row.get(2);
	        }
	        i=i+1;
	    }
	    return null;
	}

	/**
	 * A null packet is ignored and the previous one is kept. When client_type is empty it is
	 * filled from organ_prop directly on the passed packet, so getClientType reads a single key
	 * either way.
	 */
	public void setInfoPacket(TablePacket packet){
		if(packet != null){
			if(TextUtils.isEmpty(packet.getInfoByParam("client_type"))){
				String tmp = packet.getInfoByParam("organ_prop");
				if(!TextUtils.isEmpty(tmp)){
					packet.setInfoByParam("client_type", tmp);
				}
			}
			this.infoPacket = packet;
		}		
	}

	/**
	 * Same upsert as setDelistStatus, applied to riskRows: backward removal of matching rows, then
	 * one fresh row appended.
	 */
	public void setRiskStatus(String exchangeType, String account, String status){
		int i=riskRows.size()-1;
		while (i>=0){
			ArrayList<String> row = (ArrayList<String>)riskRows.get(i);
		     if ((row.get(0).equals(exchangeType)) && (row.get(1).equals(account)))
		            riskRows.remove(i);
		     i = i-1;
	    }
	    ArrayList<String> row = new ArrayList<String>();
	    row.add(exchangeType);
	    row.add(account);
	    row.add(status);
	    riskRows.add(row);
	}
	
	public void setSecondarySeats(BankAccountInfo[] seats) {
		this.secondarySeats = seats;
	}
	
	/**
	 * Maps the chosen seat array to its seat numbers in the same order. An unknown type or an
	 * unset array gives null; an empty array gives an empty result.
	 */
	public String[] getSeatNos(int entrustType) {
		BankAccountInfo[] seats = null;
		switch (entrustType) {
		case 1:
			seats = primarySeats;
			break;
		case 2:
			seats = secondarySeats;
			break;
		}
		if(seats != null){
			String[] seatNos = new String[seats.length];
			for(int i=0;i<seats.length;i++){
				seatNos[i] = seats[i].getSeatNo();
			}
			return seatNos;
		}
		return null;
	}	
	
	public AccountInfo getLinkedAccount() {
		return linkedAccount;
	}

	
	/**
	 * Each attribute setter creates the map on first use, so setters work before setAttributes.
	 * Calling setAttributes afterwards replaces the whole map and discards those values.
	 */
	public void setFundAccount(String fundAccount) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("fund_account", fundAccount);
	}
	
	public void setAttribute(String param,String value) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put(param, value);
	}	
	
	
	
	public void setPassword(String password) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("password", password);
	}
	
	
	/**
	 * Null when no map exists or it is empty; otherwise the client_risklevel entry, or null if
	 * that key is absent.
	 */
	public String getClientRiskLevel() {
        Map<String, String> localMap = this.attributes;
         String ret = null;
           if ((localMap != null) && (this.attributes.size() > 0)){
                ret = this.attributes.get("client_risklevel");
             }
             return ret;
	}
	
	public void setBranchNo(String branchNo) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("branch_no", branchNo);
	}

	/**
	 * Returns the live map, so changes made through it show up in every attribute getter.
	 */
	public Map<String, String> getAttributes(){
        return this.attributes;
    }

	
	
	
	public void setOpBranchNo(String opBranchNo) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("op_branch_no", opBranchNo);
	}
	
	public TablePacket getInfoPacket() {
		return infoPacket;
	}
	

	
	public void setLoginDate(String loginDate) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("login_date", loginDate);
	}

	/**
	 * Reads client_type from the info packet; setInfoPacket may already have copied it from
	 * organ_prop.
	 */
	public String getClientType(){
		if(this.infoPacket != null){
			return this.infoPacket.getInfoByParam("client_type");
		}
		return null;
	}
	
	public void setAccountContent(String accountContent) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("account_content", accountContent);
	}
	
	/**
	 * Returns the live map built by the last loader, or null before any load.
	 */
	public Map<String,List<String>> getExchangeAccounts(){
		if(this.mapMarketInfo != null){
			return this.mapMarketInfo;
		}
		return null;		
	}
	
	public void setClientId(String clientId) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("client_id", clientId);
	}
	
    public void setCorpRiskLevel(String corpRiskLevel) {
	if (this.attributes == null) {
		this.attributes = new HashMap<String, String>();
	   }
	 this.attributes.put("corp_risk_level", corpRiskLevel);
    }
	
	/**
	 * False when no entrust way is set; otherwise true only for way type 1.
	 */
	public boolean isPrimary() {
		return (entrustWay != null) && (1 == entrustWay.getType());
	}
	
	public void setCorpRiskLevelName(String corpRiskLevelName) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("corp_risklevel_name", corpRiskLevelName);
	}
	
	public boolean isSecondary() {
		return (entrustWay != null) && (2 == entrustWay.getType());
	}
	
	public void setCorpEndDate(String corpEndDate) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, String>();
		}
		this.attributes.put("corp_end_date", corpEndDate);
	}
	
	
	public boolean isTertiary() {
		return (entrustWay != null) && (3 == entrustWay.getType());
	}

/**
 * Built once, and only after a loader has run; later calls return the same cached arrays. HashMap
 * iteration order is unspecified, so each (label, account) pair is insertion-sorted into parallel
 * lists by the label's first character.
 */
public CharSequence[][] getDisplayEntries() {
	if (displayEntries == null && mapMarketInfo != null) {
		
		Iterator<Map.Entry<String,List<String>>> it = mapMarketInfo.entrySet().iterator();
		List<CharSequence> labelList = new ArrayList<CharSequence>(mapMarketInfo.size());
		List<CharSequence> accountList = new ArrayList<CharSequence>(mapMarketInfo.size());
		

		while (it.hasNext()) {// 遍历交易市场
			Map.Entry<String,List<String>> entry = it.next();
			List<String> list = entry.getValue();
			// Only the first character of each exchange type is compared, so types sharing it sort
			// as equal.
			char ch = entry.getKey().charAt(0);
			for (String s : list) { // 遍历对应的账户
				if (labelList.size() == 0) {
					labelList.add(entry.getKey());
					accountList.add(s);
				} else {
					int i;
				loop:
					for (i = labelList.size() - 1; i > -1; --i) {
						char c = labelList.get(i).charAt(0);
						if (c > ch) {
							continue;
						} else {
							++i;
							break loop;
						}
					}
					// no smaller or equal label found: insert at the front
					if (i < 0) {
						i = 0;
					}
					labelList.add(i, entry.getKey());
					accountList.add(i, s);
				}
			}
		}
		// Row 0 holds labels and row 1 accounts, aligned by index.
		displayEntries = new CharSequence[2][];
		displayEntries[0] = labelList.toArray(new CharSequence[0]);
		displayEntries[1] = accountList.toArray(new CharSequence[0]);
	}
	
	return displayEntries;
}

public EntrustWay getEntrustWay() {
    return this.entrustWay;
}

/**
 * This getter and those below return null when no attribute map exists, and null for a key that
 * was never stored.
 */
public String getFundAccount() {
    return this.attributes == null?null:this.attributes.get("fund_account");
}

public String getPassword() {
    return this.attributes == null?null:this.attributes.get("password");
}


public String getBranchNo() {
    return this.attributes == null?null:this.attributes.get("branch_no");
}

public String getOpBranchNo() {
    return this.attributes == null?null:this.attributes.get("op_branch_no");
}

public String getLoginDate() {
    return this.attributes == null?null:this.attributes.get("login_date");
}


public String getAccountContent() {
    return this.attributes == null?null:this.attributes.get("account_content");
}

public String getClientId() {
    return this.attributes == null?null:this.attributes.get("client_id");
}

public String getCorpRiskLevel() {
    return this.attributes == null?null:this.attributes.get("corp_risk_level");
}

public String getCorpRiskLevelName() {
    return this.attributes == null?null:this.attributes.get("corp_risklevel_name");
}

public String getCorpEndDate() {
    return this.attributes == null?null:this.attributes.get("corp_end_date");
}

}
