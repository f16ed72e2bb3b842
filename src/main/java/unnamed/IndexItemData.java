/*
 * Holds one marquee entry. Name, previous close and amount are public fields, while the price
 * texts and the colour are private and are read or written only through static accessors that take
 * the item as their first argument. Each item also keeps the marquee it belongs to.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;

/**
 * The values one index shows in the index marquee: name, latest price, change and change
 * percent (as texts), previous close, traded amount and the colour of its direction.
 */
public class IndexItemData {
    /**
     * This is the marquee the item is shown in, and it is set once in the constructor.
     */
    final IndexBarMarqueen marquee;
    public String name;
    /**
     * The previous close is kept as a number, unlike the price and change values, which are stored
     * as finished texts.
     */
    public float preClosePrice;
    public String amount;
    private String newPrice;
    private String upDownValue;
    private String upDownPercent;
    /**
     * This is the colour value for the direction of the change; it stays 0 until setColor is
     * called.
     */
    private int color;

    public IndexItemData(IndexBarMarqueen marquee) {
        this.marquee = marquee;
    }

    public static String getName(IndexItemData data) {
        return data.name;
    }

    public static float getPreClosePrice(IndexItemData data) {
        return data.preClosePrice;
    }

    public static String getNewPrice(IndexItemData data) {
        return data.newPrice;
    }

    public static void setNewPrice(IndexItemData data, String newPrice) {
        data.newPrice = newPrice;
    }

    public static String getUpDownValue(IndexItemData data) {
        return data.upDownValue;
    }

    public static void setUpDownValue(IndexItemData data, String upDownValue) {
        data.upDownValue = upDownValue;
    }

    public static String getUpDownPercent(IndexItemData data) {
        return data.upDownPercent;
    }

    public static void setUpDownPercent(IndexItemData data, String upDownPercent) {
        data.upDownPercent = upDownPercent;
    }

    public static int getColor(IndexItemData data) {
        return data.color;
    }

    public static void setColor(IndexItemData data, int color) {
        data.color = color;
    }
}
