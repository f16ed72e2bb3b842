/*
 * Serializable quote snapshot for one security: code info, name, price, previous close and a
 * change percentage string. Formatting uses the decimal format QuoteSimpleInitPacket gives for the
 * code info. Without data it falls back to an empty string, or "--" for the change. Equality
 * depends only on the code info.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.io.Serializable;

public class StockQuote implements Serializable{
    private CodeInfo codeInfo;
    private float prevClose;

    public StockQuote(){
    }

    public CodeInfo getCodeInfo(){
        return this.codeInfo;
    }

    public void setPrevClose(float paramFloat){
        this.prevClose = paramFloat;
    }

    public void setCodeInfo(CodeInfo paramCodeInfo){
        this.codeInfo = paramCodeInfo;
    }

    private String name;

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getName() {
        return name;
    }

    private float price;

    public void setPrice(float paramFloat) {
        this.price = paramFloat;
    }

    private String changePercent;

    public void setChangePercent(String paramString) {
        this.changePercent = paramString;
    }

    public String getCode(){
        return this.codeInfo == null?"":this.codeInfo.getCode();
    }

    // The entrust screens read the code and its market and bourse (e.g. 0x1100) under these names.
    public String getStockCode(){
        return getCode();
    }

    /**
     * Keeps bits 8 to 15 of the code type; e.g. 0x1234 gives 0x1200. With no code info, the type
     * -1 gives 0xFF00.
     */
    public int getMarket(){
        return getCodeType() & 0xFF00;
    }

    /**
     * -1 marks a missing code info.
     */
    public int getCodeType(){
        return this.codeInfo == null?-1:this.codeInfo.getCodeType();
    }

    public float getPrevClose(){
        return this.prevClose;
    }
    
    @Override
    public boolean equals(Object paramObject){
        boolean bool = false;
        if (paramObject == null){
        	return false;
        }
        //和Object真正的交换地址比较
        if (this == paramObject){
        	return true;
        }
        if (getClass() != paramObject.getClass()){
        	return false;
        }
        paramObject = (StockQuote)StockQuote.class.cast(paramObject);
        	if (this.codeInfo == null) {
        		if (((StockQuote)paramObject).getCodeInfo() == null) {
        			bool = true;
        		}
        	}else{
                bool = this.codeInfo.equals(((StockQuote)paramObject).getCodeInfo());
        	}
        return bool;
    }

    public String getFormattedPrevClose(){
        return this.codeInfo == null ? ""
                : QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo)
                .format(this.prevClose);
    }

    public float getPriceValue(){
        return price;
    }

    public String getFormattedPrice(){
        return this.codeInfo == null ? ""
                : QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo).format(
                price);
    }

    /**
     * Shows "--" unless both price and previous close are positive, so an unset zero price never
     * appears as a change. E.g. 10.5 against 10 formats 0.5.
     */
    public String getFormattedChange(){
        return ((this.codeInfo == null) || (this.price <= 0.0F)
                || (this.prevClose <= 0.0F) ? "--" : QuoteSimpleInitPacket
                .getDecimalFormat(this.codeInfo).format(
                        this.price - this.prevClose));
    }

    /**
     * Derives and stores the percent only when none is set and both prices are positive: (price -
     * prevClose) * 100 / prevClose, formatted and suffixed with "%". E.g. 10.5 against 10 gives 5
     * before formatting. Once stored, later price changes leave it as is.
     */
    public String getChangePercent(){
        if (((this.changePercent == null) || (this.changePercent.length() == 0))
                && (this.price > 0.0F) && (this.prevClose > 0.0F))
            this.changePercent = (LicenseUtil.getTwoDecimalFormat().format((this.price - this.prevClose) * 100.0F / this.prevClose) + "%");
        return this.changePercent;
    }

}
