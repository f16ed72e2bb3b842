package unnamed;

/**
 * One row of the tick list: the minute of the day of the trade, its price and volume texts and
 * their colours. A header row (grouped display) shows only the time.
 */
public class TickItem {
    private final int minute;
    private final String price;
    private final String volume;
    private final int priceColor;
    private final int volumeColor;
    private boolean header;

    public TickItem(int minute, String price, String volume, int priceColor, int volumeColor) {
        this.minute = minute;
        this.price = price;
        this.volume = volume;
        this.priceColor = priceColor;
        this.volumeColor = volumeColor;
    }

    public TickItem(TickItem item) {
        this(item.minute, item.price, item.volume, item.priceColor, item.volumeColor);
        this.header = item.header;
    }

    /**
     * The minute of the day as "HH:mm", for example 570 gives "09:30".
     */
    public String getTime() {
        return String.format("%02d:%02d", minute / 60, minute % 60);
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public int getVolumeColor() {
        return volumeColor;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
