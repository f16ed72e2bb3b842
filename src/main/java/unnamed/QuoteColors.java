/*
 * Holds ARGB color values for quote screens and picks a rise, fall or flat color from price or
 * order-book figures. Most fields start as fixed constants. The static initializer reads the
 * application's resources when the class first loads, overwrites colorText and colorTextDefault
 * with a resource color, and keeps resources for getColor. colorForChange and colorForOrderBook
 * share one scheme: white when flat, 0xFFFF1717 when up, 0xFF17E100 when down.
 */
package unnamed;

import android.content.res.Resources;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

public class QuoteColors {

    /**
     * Replaced, together with colorTextDefault, by a resource color in the static initializer
     * below.
     */
    public static int colorText = 0xFF1F518A;
    public static int colorTextDefault = 0xFF1F518A;
    public static int colorTextOnDark = 0xFFFFFFFF;
    public static int colorDivider = 0xFF333333;

    public static int colorMuted = 0xFF737E85;
    public static int colorOverlay = 0x75000000;
    public static int colorDividerAlt = 0xFF333333;

    public static int colorWhite = 0xFFFFFFFF;
    public static int colorWhiteBg = 0xFFFFFFFF;

    public static int colorTealDark = 0xFF132155;
    public static int colorNavy = 0xFF00213F;
    public static int colorOverlayAlt = 0x75000000;
    public static int colorBlack = 0xFF000000;
    public static int colorGreyDark = 0xFFC20A0B;
    public static int colorGreenAlt = 0xFF097C25;
    public static int colorYellow = 0xFFF2E400;
    public static int colorLightRed = 0xFFEDD927;
    public static int[] colorGradientRed = new int[]{0xFFF00000, 0xFF109A01};
    public static int colorBlackBg = 0xFF000000;
    public static int colorBlueDark = 0xFF5D8BA5;
    public static int colorShadow = 0xBB000000;
    public static int colorTealBg = 0xFF132155;

    /**
     * The final modifier fixes only the array reference; its elements can still be reassigned.
     */
    public static final int[] colorChartLines = new int[]{0xFFFFFF00, 0xFF00FF00, 0xFF008AFF};
    public static final int[] colorChartLinesAlt = new int[]{0xFFFFFF00, 0xFF00FF00, 0xFF0000FF};
    public static int colorGreyLight = 0xFF91A5C6;


    /**
     * A current value of exactly 0 gives white whatever openAmount is; otherwise Float.compare
     * decides, e.g. 10.5 against 10.0 gives 1 and red, 9.8 gives -1 and green, and a NaN current
     * value compares greater and gives red.
     */
    public static int colorForChange(float currAmount, float openAmount) {

        if (currAmount == 0) {
            return 0xFFFFFFFF;
        } else {
            switch (Float.compare(currAmount, openAmount)) {
                case 0:
                    return 0xFFFFFFFF;
                case 1:
                    return 0xFFFF1717;
                default:
                    return 0xFF17E100;
            }
        }
    }
    /**
     * Same as colorForChange, except that the zero and flat cases give white only when bFlagged is
     * true and black otherwise.
     */
    public static int colorForChangeFlagged(float currAmount, float openAmount, boolean bFlagged) {

        if (currAmount == 0) {
            return bFlagged ? 0xFFFFFFFF : 0xFF000000;
        } else {
            switch (Float.compare(currAmount, openAmount)) {
                case 0:
                    return bFlagged ? 0xFFFFFFFF : 0xFF000000;
                case 1:
                    return 0xFFFF1717;
                default:
                    return 0xFF17E100;
            }
        }
    }

    static Resources resources;

    static {
        // Runs when the class is first used, so WinnerApplication's instance must already exist by
        // then.
        resources = WinnerApplication.getInstance().getResources();
        colorText = colorTextDefault = resources.getColor(R.color.colligate_detail_text_color);
    }

    public static int getColor(int id) {
        return resources.getColor(id);
    }

    public static int colorForOrderBook(int buyCount1, int buyCount2, int buyCount3, int buyCount4, int buyCount5,
                                        int sellCount1, int sellCount2, int sellCount3, int sellCount4, int sellCount5) {
        // E.g. buys 10+5+0+0+0=15 against sells 8+4+2+0+0=14 give a difference of 1 and red; the
        // int sums wrap around for very large counts.
        int totalBuyCount = buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5;
        int totalSellCount = sellCount1 + sellCount2 + sellCount3 + sellCount4 + sellCount5;
        int countDifference = totalBuyCount - totalSellCount;

        if (countDifference == 0) {
            return 0xFFFFFFFF;
        } else {
            if (countDifference > 0)
                return 0xFFFF1717;
            else
                return 0xFF17E100;
        }

    }
    public static int colorForOrderBookPacket(QuoteRealTimePacket aTablePacket) {
        // Passes the packet's five buy counts and five sell counts in level order.
        return colorForOrderBook(aTablePacket.getBuyCount1(), aTablePacket.getBuyCount2(), aTablePacket.getBuyCount3(), aTablePacket.getBuyCount4(), aTablePacket.getBuyCount5(),
                aTablePacket.getSellCount1(), aTablePacket.getSellCount2(), aTablePacket.getSellCount3(), aTablePacket.getSellCount4(), aTablePacket.getSellCount5());
    }

}
