/*
 * Holds one row of an A-share versus H-share comparison: the two StockQuote objects, the
 * price-ratio text, and the display colors for each price and for the ratio. updateFromQuotes is
 * the one place that derives all of these from a pair of quotes, and AhListItemView only reads
 * them back through the getters. The getters that read the quotes need updateFromQuotes or the
 * setters to have run first.
 */
package unnamed;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;

import java.text.DecimalFormat;

/**
 * AH股比较的数据项
 */
public class AhComparisonItem {
    /**
     * Quote for the A-side listing. Its code may get a market prefix added during
     * updateFromQuotes.
     */
    private StockQuote aStock;
    private StockQuote hStock;
    /**
     * Ratio formatted to three decimals, or a dash padded with spaces when either price is zero.
     */
    private String ratioText;
    /**
     * Text colors as ARGB ints, as returned by QuoteColors.colorForChange or picked in
     * updateFromQuotes.
     */
    private int aColor;
    private int hColor;
    private int ratioColor;

    public StockQuote getAStock() {
        return aStock;
    }

    public void setAColor(int paramInt) {
        this.aColor = paramInt;
    }

    public void setAStock(StockQuote paramStockQuote) {
        this.aStock = paramStockQuote;
    }

    /**
     * The first argument is the A quote and the second is the H quote. If a NumberFormatException
     * is thrown inside the try block, ratioText and ratioColor keep their previous values, but the
     * quotes and the two price colors are still replaced below.
     */
    public void updateFromQuotes(StockQuote paramStockQuote1, StockQuote paramStockQuote2) {
        try {
            float f1 = paramStockQuote1.getPriceValue();
            float f2 = paramStockQuote2.getPriceValue();
            // A zero price on either side would make the ratio undefined or zero, so both prices
            // are checked before dividing.
            if ((f1 != 0.0F) && (f2 != 0.0F)) {
                DecimalFormat localDecimalFormat = new DecimalFormat("0.000");
                // H price times AHActivity.refreshInterval, divided by the A price. For example,
                // if that product is 12.5 and the A price is 10, then d1 is 1.25, it is shown as
                // "1.250", and the above-one color is chosen.
                double d1 = f2 * AHActivity.refreshInterval / f1;
                this.ratioText = localDecimalFormat.format(d1);
                // Each of the three cases (above 1, below 1, exactly 1) gets its own color
                // constant.
                if (d1 > 1.0D) {
                    this.ratioColor = -59625;
                } else if (d1 < 1.0D) {
                    this.ratioColor = -15212288;
                } else {
                    this.ratioColor = -859136;
                }
            } else {
                this.ratioText = "      -";
                this.ratioColor = -859136;
            }
            // Adds a one-character prefix to the A quote's own CodeInfo, chosen by the bourse
            // market that MarketTypeUtils derives from the code type. Other markets are left
            // unchanged.
            if (MarketTypeUtils.MakeBourseMarket(paramStockQuote1.getCodeType()) == 4353)
                paramStockQuote1.getCodeInfo().setCode("沪" + paramStockQuote1.getCode());
            else if (MarketTypeUtils.MakeBourseMarket(paramStockQuote1.getCodeType()) == 4609) {
                paramStockQuote1.getCodeInfo().setCode("深" + paramStockQuote1.getCode());
            }
        } catch (NumberFormatException localNumberFormatException) {
            localNumberFormatException.printStackTrace();
        }
        setAStock(paramStockQuote1);
        setHStock(paramStockQuote2);
        // Each price color compares the current price with the previous close.
        setAColor(QuoteColors.colorForChange(paramStockQuote1.getPriceValue(), paramStockQuote1.getPrevClose()));
        setHColor(QuoteColors.colorForChange(paramStockQuote2.getPriceValue(), paramStockQuote2.getPrevClose()));
        setRatioText(this.ratioText);
        setRatioColor(this.ratioColor);
    }

    public void setRatioText(String paramString) {
        this.ratioText = paramString;
    }

    public StockQuote getHStock() {
        return this.hStock;
    }

    public void setHColor(int paramInt) {
        this.hColor = paramInt;
    }

    public void setHStock(StockQuote paramStockQuote) {
        this.hStock = paramStockQuote;
    }

    /**
     * Throws NullPointerException if no A quote has been set yet.
     */
    public String getAName() {
        return this.aStock.getName();
    }

    public void setRatioColor(int paramInt) {
        this.ratioColor = paramInt;
    }

    public int getAColor() {
        return this.aColor;
    }

    public int getHColor() {
        return this.hColor;
    }

    public String getRatioText() {
        return this.ratioText;
    }

    public int getRatioColor() {
        return this.ratioColor;
    }
}
