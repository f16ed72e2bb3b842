/*
 * Static helpers that turn quote numbers into LabelCount results, each pairing display text with a
 * color held in the count field. Values that cannot be computed show as "--".
 */
package unnamed;

import android.graphics.Color;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

public class QuoteFormatter {
    /**
     * Returns 0 when stockCount is zero or costBasis is below costPrice. Otherwise it returns
     * (costBasis - costPrice) * 100 / (stockCount / priceDivisor). Example: 10.5 and 10 with 2000
     * shares and divisor 1000 give 0.5 * 100 / 2 = 25.
     */
    public static float calcRisePercent(float stockCount, float costBasis, float costPrice,
            int priceDivisor) {
        if (stockCount != 0.0F) {
            float perShare = costBasis - costPrice;
            float riseMark = perShare >= 0.0F ? perShare * 100.0F / (stockCount / priceDivisor)
                    : 0.0F;
            return riseMark;
        }
        return 0.0F;
    }

    /**
     * Shows value as a percentage of total, or "--" when total is zero. Example: 25 of 200 formats
     * 12.5 and appends "%". The color is always the same fixed yellow.
     */
    public static LabelCount formatPercent(float value, float total) {
        LabelCount result = new LabelCount();
        result.text = (total == 0.0F) ? "--"
                : QuoteSimpleInitPacket.DECIMALFORMAT_2.format((value / total) * 100.0F) + "%";
        result.count = Color.rgb(0xF2, 0xE4, 0x00);
        return result;
    }

    public static LabelCount calcVolumeRatio(float volume, float currentVolume,
                                             int marketTimeFlag,CodeInfo codeInfo) {
        LabelCount result = new LabelCount();
        // The minute count defaults to 240; market 8192 uses 330 and market 16384 uses 255.
        int totalMinutes=240;
        if (codeInfo.getMarket() == 8192) {
                totalMinutes=330;
            } else if (codeInfo.getMarket() == 16384) {
                totalMinutes=255;
            }
        float volumeRatio;
            // The ratio is totalMinutes * currentVolume / marketTimeFlag / volume, with a
            // marketTimeFlag of 0 meaning no divisor, and 0 when either volume is zero. Example:
            // 240 * 500 / 60 / 1000 = 2.
            if (currentVolume != 0.0F && volume != 0.0F) {
                if (marketTimeFlag == 0) {
                    volumeRatio = (float) totalMinutes * currentVolume / volume;
                } else {
                    volumeRatio = (float) totalMinutes * currentVolume / (float) marketTimeFlag
                            / volume;
                }
            } else {
                volumeRatio = 0.0F;
            }
  

        result.text = String.valueOf(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(volumeRatio));
        result.count = Color.rgb(0xF2, 0xE4, 0x00);
        return result;
    }

    /**
     * The text is (up - down) / (up + down) * 100 plus "%", so up 30 and down 10 give 50 and "%".
     * When both are zero the text is "--%". The float cast keeps the division from truncating.
     */
    public static LabelCount formatDiffPercent(int up, int down) {
        LabelCount result = new LabelCount();
        String text;
        if (up + down == 0) {
            text = "--";
        } else {
            text = QuoteSimpleInitPacket.DECIMALFORMAT_2
                    .format((float) (up - down) / (up + down) * 100.0F);
        }
        int diffOrig = (up - down);
        int diff;
        
        // The color follows the sign of up - down: white when equal, red when up leads, green when
        // down leads.
        if (diffOrig == 0) {
            diff = Color.WHITE;
        } else if (diffOrig > 0) {
            diff = Color.rgb(0xFF, 0x17, 0x17);
        } else {
            diff = Color.rgb(0x17, 0xE1, 0x00);
        }
        result.text = text + "%";
        result.count = diff;
        return result;
    }

    public static LabelCount calcRatioText(CodeInfo quoteData,
            float stockCount, float costBasis, float costPrice, float currentPrice, float value) {
        LabelCount result = new LabelCount();
        // Float division by zero does not throw, so calcVal can be computed before the zero check
        // below. Example: value 8, stockCount 2, costBasis 3 give 8 / 2 * 3 / 4 = 3.
        float calcVal = ((value / stockCount * costBasis) / 4);

        String text;
        int count;
        // Shows "--" in yellow for a negative result, for kind 3 in market 4096, or when
        // stockCount * costBasis is zero. Otherwise the color compares currentPrice with
        // costPrice.
        if (calcVal < 0 || (quoteData.getMarket() == 4096 && (quoteData.getKind() == 3))
                || 0.0F == stockCount * costBasis) {
            count = Color.rgb(0xF2, 0xE4, 0x00);
            text = "--";
        } else {
            count = QuoteColors.colorForChange(currentPrice, costPrice);
            text = QuoteSimpleInitPacket.getDecimalFormat(quoteData).format(calcVal);
        }

        result.text = text;
        result.count = count;
        return result;
    }

}
