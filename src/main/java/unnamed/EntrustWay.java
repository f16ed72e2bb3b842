/*
 * Describes one trade channel: a numeric type, title, name, safety mode, center-trade flag, login
 * option items and a three-row argument table, all set after construction. copy and clone produce
 * a shallow field-by-field copy through Object.clone. The copy therefore shares the options list
 * and the argTable arrays with the original.
 */
package unnamed;

import java.util.ArrayList;

public class EntrustWay implements Cloneable{

    private int type;//交易类型
    private String title;
    private String entrustName;
    private String safetyMode;//安全模式
    private boolean centerTrade;
    private ArrayList<AccountTypeItem> options = null;
    /**
     * Three rows indexed by entry: rows 0 and 1 come from the first two colon fields of each
     * entry, and row 2 from an optional third field.
     */
    private String[][] argTable = (String[][]) null;

    public void setType(int paramInt){
    	this.type = paramInt;
    }

    public void setTitle(String paramString){
    	this.title = paramString;
    }

    public void setOptions(ArrayList<AccountTypeItem> paramArrayList){
    	this.options = paramArrayList;
    }

    public void setCenterTrade(boolean paramBoolean){
    	this.centerTrade = paramBoolean;
    }

    public void setArgTable(String[][] paramArrayOfString){
    	this.argTable = paramArrayOfString;
    }

    public boolean isCenterTrade(){
    	return this.centerTrade;
    }

    public String getTitle(){
    	return this.title;
    }
    
    public void setSafetyMode(String safetyMode){
    	this.safetyMode = safetyMode;
    }

    public String getSafetyMode(){
    	return this.safetyMode;
    }

    public void setName(String paramString){
    	this.entrustName = paramString;
    }

    @Override
    public Object clone(){
        return copy();
    }
    
    public ArrayList<AccountTypeItem> getOptions(){
        return this.options;
    }

    public String[][] getArgTable(){
        return this.argTable;
    }

    public String getName(){
        return this.entrustName;
    }

    public int getType(){
        return this.type;
    }

    /**
     * Object.clone does not throw here because the class implements Cloneable, so the catch and
     * the null return are not reached.
     */
    public EntrustWay copy(){
        try{
            EntrustWay trustWay = (EntrustWay) super.clone();
            return trustWay;
        } catch(CloneNotSupportedException e){
            System.out.println(e.toString());
        }
        return null;
    }

}
