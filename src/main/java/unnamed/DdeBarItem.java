package unnamed;

/**
 * One slice of the money-flow pie: its colour, its amount and, once the chart has summed all
 * slices, its share of the whole (0 to 1).
 */
public class DdeBarItem {
    private final int color;
    private final float value;
    private float percent;

    public DdeBarItem(int color, float value) {
        this.color = color;
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }

    public static float getPercent(DdeBarItem item) {
        return item.percent;
    }

    public static void setPercent(DdeBarItem item, float percent) {
        item.percent = percent;
    }
}
