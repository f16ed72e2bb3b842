/*
 * Draws a list of ticks in columns: rows run down the first column and then go on into the next.
 * In mode 1 each row shows time, price and volume. Rows come from live pushes (onAutoPush, then
 * appendQuote) and are trimmed to one screen. In mode 2 the rows are price and volume under header
 * rows for each time. appendPage inserts these headers, and touches go to a gesture detector. The
 * pageSizes stack keeps the number of data rows in each loaded page, and notifyLast and
 * removeLastEntry report from it to the listener. The view registers with QuoteRegistry only while
 * its window is visible. The session times stored by setStockInfo turn trading-minute indexes into
 * clock minutes.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CodeListProvider;
import unnamed.QuoteRegistry;
import unnamed.StockQuote;
import unnamed.QuoteColors;
import unnamed.ChartGestureListener;
import unnamed.TickDataSetter;
import unnamed.OnStepChangeListener;
import unnamed.TickItem;

/**
 * 分时成交明细列表
 */
public class ChengjiaomingxiView extends View implements CodeListProvider {

    private final int minRows = 16;
    private final int minSpacing = 5;

    /**
     * Price and first ask price of the previous push, used to color the next pushed tick; 0 means
     * there is no earlier value yet.
     */
    private float lastPrice;
    private float lastSellPrice;
    private float referencePrice;

    /**
     * Total dealt amount of the last push handled; a push with the same total is ignored.
     */
    private long lastTotalAmount;

    /**
     * Set by appendPage when the rows are more than one screen can hold.
     */
    private boolean hasMoreData;
    private boolean dataReady;

    /**
     * These three are always set together by setDisplayMode. columnSpan is the number of
     * numberWidth slots that fit in one column.
     */
    private byte displayMode;
    private int columnCount;
    private int columnSpan;

    private Context context = null;
    private StockQuote stockInfo = null;
    /**
     * Index of the first row drawn; appendPage resets it to 0.
     */
    private int scrollIndex;
    /**
     * Number of rows across all columns. The activity sets it, and appendPage and
     * trimToVisibleCount work it out again from the measured height.
     */
    private int visibleRowCount = 50;

    //文字字号
    private int textSize = 14;
    //文字高度
    private int textHeight = 0;
    //价格占位宽度
    private float numberWidth = 0.00f;
    //行高
    private int rowHeight = 0;

    private List<SecuTypeTime> sessionTimes = null;
    /**
     * In mode 2 this list also holds the header items that appendPage inserts.
     */
    private List<TickItem> rows = null;

    private OnStepChangeListener listener;

    private GestureDetector gestureDetector;

    private Bitmap lineBitmap;
    private Bitmap gridBitmap;
    private Bitmap gridSourceBitmap;
    private Bitmap scaledLineBitmap;

    /**
     * Stack with one entry per loaded page, each counting data rows without headers.
     */
    private List<Short> pageSizes = new ArrayList<Short>();

    public ChengjiaomingxiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ChengjiaomingxiView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Works out visibleRowCount again from the padded height. In mode 2 it rebuilds rows with a
     * header before each run of equal times, counting only the headers that fall inside the first
     * screen. Example with times A, A, B and visibleRowCount 4: the rows become hA, A, A, hB, B,
     * and headerCount is 2. Since 5 > 4, the page size pushed is 4-2 = 2, and hasMoreData becomes
     * true.
     */
    private void appendPage(int pageSize) {
        scrollIndex = 0;
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int pageRows = h / rowHeight;
        visibleRowCount = pageRows * columnCount;

        //增加分组表头
        int headerCount = 0;
        if (displayMode == 2) {
            int j = 0;
            List<TickItem> displayList = new ArrayList<TickItem>();
            String lastTime = null;
            for (int i = 0; i < rows.size(); i++) {
                TickItem tickItem = rows.get(i);
                TickItem headItem;

                if (!rows.get(i).getTime().equals(lastTime)) {
                    headItem = new TickItem(tickItem);
                    headItem.setHeader(true);
                    // j is the header's own index, so only headers inside the first
                    // visibleRowCount positions take space from the page size.
                    if (j < visibleRowCount) {
                        headerCount++;
                    }
                    displayList.add(j, headItem);
                    j++;
                    displayList.add(j, tickItem);
                } else {
                    displayList.add(j, tickItem);
                }
                lastTime = tickItem.getTime();
                j++;
            }

            rows = displayList;
        }
        if (rows.size() > visibleRowCount) {
            int i = visibleRowCount;
            i -= headerCount;
            pageSizes.add((short) i);
            hasMoreData = true;
        } else {
            int i = rows.size();
            i -= headerCount;
            pageSizes.add((short) i);
            hasMoreData = false;
        }

        dataReady = true;
    }

    /**
     * Returns one of two fixed ARGB colors; a tie gets the second one.
     */
    private int chooseColor(float newPrice, float newValue) {
        if (newPrice < newValue) {
            return 0xFF17E100;
        } else {
            return 0xFFFF1717;
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        if (stockInfo != null) {
            ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
            list.add(stockInfo.getCodeInfo());
            return list;
        }
        return null;
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(false);
        // Row height is the text height from the dimension resource plus 10 pixels of vertical
        // padding.
        gestureDetector = new GestureDetector(new ChartGestureListener(this));

        rows = new ArrayList<TickItem>();
        textSize = getResources().getDimensionPixelSize(R.dimen.mingxi_text_size);
        textHeight = context.getResources().getDimensionPixelSize(R.dimen.mingxi_text_size);
        rowHeight = textHeight + 10;
    }

    /**
     * Removes the oldest rows from the front so that at most one screen of rows remains. If the
     * view has no height yet, the count becomes 0 and every row is removed.
     */
    private void trimToVisibleCount() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int pageRows = h / rowHeight;

        visibleRowCount = pageRows * columnCount;
        int rowCount = rows.size() - visibleRowCount;
        for (int i = 0; i < rowCount; i++) {
            rows.remove(0);
        }
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void clearRows() {
        if (rows != null) {
            rows.clear();
            invalidate();
        }
    }

    /**
     * Unlike clearRows, this also forgets the page-size history, so notifyLast and removeLastEntry
     * find nothing until appendPage runs again.
     */
    public void clearAll() {
        if (rows != null) {
            rows.clear();
            pageSizes.clear();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rows == null || rows.size() == 0)
            return;
        // In spite of their names, bottom holds the content width and top the content height, both
        // net of padding.
        int bottom = getWidth();
        int top = getHeight();
        bottom -= getPaddingLeft() + getPaddingRight();
        top -= getPaddingTop() + getPaddingBottom();

        int x0 = 0;
        int y0 = 0;
        x0 += getPaddingLeft();
        y0 += getPaddingTop();
        int width = bottom / columnCount;

        // This overwrites textHeight, which is used for vertical centering, but rowHeight keeps
        // the value set in init.
        loadTextSizes();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(QuoteColors.colorDivider);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(false);

        //画横向分隔线
        lineBitmap = loadLineBitmap();
        // One horizontal line per row boundary inside a column; n is rows per column.
        for (int i = 1, n = visibleRowCount / columnCount; i < n; i++) {
            canvas.drawBitmap(lineBitmap, x0, y0 + (rowHeight) * i, paint);
        }
        paint.setPathEffect(null);

        //画竖分隔线
        gridBitmap = loadGridBitmap();
        for (int i = 1; i < columnCount; i++) {
            canvas.drawBitmap(gridBitmap, x0 + i * width, y0, paint);
        }

        paint.setAntiAlias(true);
        int p = 0;
        // ps is the half-gap that centers text vertically in its row.
        int ps = (rowHeight - textHeight) / 2;
        //一屏之后再增加一列
        int ck = visibleRowCount / columnCount;
        // Integer division gives each column columnSpan equal slots. Example: column width 250 and
        // span 3 give (250-10)/3 = 80.
        numberWidth = (width - 10) / columnSpan;

        for (int i = 0; i < visibleRowCount; i++) {
            // Once i passes the rows of one column, drawing moves one column right and back to the
            // top. Example: visibleRowCount 40 with 2 columns moves to the second column at i =
            // 20.
            if (i >= ck) {
                ck += visibleRowCount / columnCount;
                x0 += width;
                p = 0;
            }

            paint.setTextAlign(Align.LEFT);
            // Drawing stops at the end of the data, which leaves the rest of the screen empty.
            if (scrollIndex + i >= rows.size()) {
                return;
            }
            TickItem item = rows.get(scrollIndex + i);
            if (displayMode == 1) {
                paint.setColor(0xFFFFFFFF);
                paint.setTextAlign(Align.LEFT);
                float timeWidth = paint.measureText(item.getTime());
                // Text wider than a slot takes its own width plus 3 pixels; otherwise it takes a
                // full slot.
                if (timeWidth > numberWidth) {
                    timeWidth += 3;
                } else {
                    timeWidth = numberWidth;
                }
                canvas.drawText(item.getTime(), x0 + 0, y0 + p + rowHeight - ps,
                        paint);

                int x = 0 + (int) (timeWidth);

                paint.setColor(item.getPriceColor());
                paint.setTextAlign(Align.LEFT);
                float priceWidth = paint.measureText(item.getPrice());
                if (priceWidth > numberWidth) {
                    priceWidth += 3;
                } else {
                    priceWidth = numberWidth;
                }
                canvas.drawText(item.getPrice(), x0 + x, y0 + p + rowHeight - ps,
                        paint);

                // The volume is right-aligned to a point two slots past the time column.
                x += (int) (numberWidth) * 2;

                String volumeText = item.getVolume();
                // When the price overflows its slot, the volume gets that much less room and is
                // cut using the average character width. Example: slot 80 and price 90 leave 70. A
                // 5-character volume 90 wide averages 18 per character; if "..." measures 16, it
                // keeps (70-16)/18 = 3 characters plus "...".
                if (priceWidth > numberWidth) {
                    float d = priceWidth - numberWidth;
                    float w0 = paint.measureText(volumeText);
                    float w1 = numberWidth - d;
                    if (w0 > w1) {
                        float fontLength = w0 / volumeText.length();
                        float width0 = w1 - paint.measureText("...");
                        volumeText = volumeText.substring(0, Math.max(0, (int) (width0 / fontLength))) + "...";
                    }

                }

                paint.setColor(item.getVolumeColor());
                paint.setTextAlign(Align.RIGHT);
                canvas.drawText(volumeText, x0 + x, y0 + p + rowHeight - ps, paint);
                p += rowHeight;
            } else if (displayMode == 2) {
                // A header row fills the column width with the marquee background color and
                // centers the time.
                if (item.isHeader()) {
                    paint.setColor(getResources().getColor(R.color.indexbar_marqueen_bg));
                    paint.setTextAlign(Align.LEFT);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x0, y0 + p, x0 + width, y0 + p + rowHeight, paint);

                    paint.setColor(0xFFFFFFFF);
                    paint.setTextAlign(Align.CENTER);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawText(item.getTime(), (width / 2) + x0, y0 + p + rowHeight - ps,
                            paint);
                    p += rowHeight;
                } else {
                    paint.setColor(item.getPriceColor());
                    paint.setTextAlign(Align.LEFT);
                    canvas.drawText(item.getPrice(), x0 + 0, y0 + p + rowHeight - ps,
                            paint);

                    int x = 0 + (int) (numberWidth) * 2;

                    paint.setColor(item.getVolumeColor());
                    paint.setTextAlign(Align.RIGHT);
                    canvas.drawText(item.getVolume(), x + x0, y0 + p + rowHeight - ps, paint);

                    p += rowHeight;
                }
            }
        }
    }

    private void loadTextSizes() {
        numberWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
        textHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (displayMode == 2) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onAutoPush(QuoteRtdAutoPacket packet) {
        // setAnsCodeInfo returning false means the push is for another stock, and it is ignored.
        if (stockInfo == null || !packet.setAnsCodeInfo(stockInfo.getCodeInfo()))
            return;

        stockInfo.setPrice(packet.getNewPrice());
        stockInfo.setChangePercent(null);

        appendQuote(packet);
        // postInvalidate is used because it can be called from a thread other than the UI thread.
        postInvalidate();

    }

    /**
     * Recycles whatever lineBitmap holds when called, then decodes the line drawable and stretches
     * it to the content width. onDraw stores the scaled copy back into lineBitmap, so each frame
     * recycles the previous frame's scaled line.
     */
    private Bitmap loadLineBitmap() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
        }
        lineBitmap = BitmapFactory
                .decodeResource(getResources(), R.drawable.hangqing_line);
        scaledLineBitmap = Bitmap.createScaledBitmap(lineBitmap, getWidth() - getPaddingLeft() - getPaddingRight(), lineBitmap.getHeight(), true);

        return scaledLineBitmap;
    }

    private Bitmap loadGridBitmap() {
        if (gridBitmap != null) {
            gridBitmap.recycle();
        }
        if (gridSourceBitmap != null) {
            gridSourceBitmap.recycle();
        }
        gridSourceBitmap = BitmapFactory
                .decodeResource(getResources(), R.drawable.hangqing_line1);

        //高度取各行的总高度
        gridBitmap = Bitmap.createScaledBitmap(gridSourceBitmap, gridSourceBitmap.getWidth(), rowHeight * (visibleRowCount / columnCount), true);

        return gridBitmap;
    }

    public void appendQuote(QuoteRtdAutoPacket packet) {
        // Pushes are ignored in mode 2, and so are repeats of the same total dealt amount.
        if (packet == null || displayMode == 2 || lastTotalAmount == packet.getTotalDealAmount())
            return;

        int unit = QuoteTool.getDefaultHand(stockInfo.getCodeInfo());

        // Volume is counted in hands of size unit. Example: unit 100 and current 250 give "2". A
        // trade under one hand adds no row but still updates the last prices below.
        if (packet.getCurrent() / unit > 0) {
            //成交明细
            int minute = minuteOfDay(packet.getMinute());
            String volume = String.valueOf(packet.getCurrent() / unit);
            //计算价格颜色
            int priceColor;
            // With no previous ask the tick gets the first color, and with no previous price the
            // second. Otherwise a price at or above the previous ask gets the second, one at or
            // below the previous price gets the first, and anything between is compared with this
            // packet's sell price.
            if (lastSellPrice == 0) {
                priceColor = 0xFF17E100;
            } else if (lastPrice == 0) {
                priceColor = 0xFFFF1717;
            } else {
                if (packet.getNewPrice() >= lastSellPrice) {
                    priceColor = 0xFFFF1717;
                } else if (packet.getNewPrice() <= lastPrice) {
                    priceColor = 0xFF17E100;
                } else {
                    priceColor = chooseColor(packet.getNewPrice(), packet.getSellPrice());
                }
            }
            // The volume color depends on the new price against referencePrice, not on the
            // previous tick.
            int volumeColor = QuoteColors.colorForChange(packet.getNewPrice(), referencePrice);

            rows.add(new TickItem(minute, packet.getNewPriceStr(), volume, priceColor, volumeColor));
        }
        if (packet.getCurrent() > 0) {
            lastPrice = packet.getNewPrice();
            lastSellPrice = packet.getSellPrice1();
        }
        lastTotalAmount = packet.getTotalDealAmount();
        trimToVisibleCount();
    }

    // 将交易分钟序号换算为当天的分钟数
    public int minuteOfDay(int minutes) {
        minutes--;
        int result = 0;
        if (-1 == minutes && 4096 == stockInfo.getCodeInfo().getMarket()) {
            return 565;
        }
        if (sessionTimes != null) {
            boolean ended = false;
            for (int i = 0; i < sessionTimes.size(); i++) {
                SecuTypeTime session = sessionTimes.get(i);
                int sessionSpan = session.getCloseTime() - session.getOpenTime();
                if (minutes + session.getOpenTime() > session.getCloseTime()) {
                    minutes -= sessionSpan;
                } else {
                    result += minutes + session.getOpenTime();
                    ended = true;
                    break;
                }
            }
            if (!ended) {
                result = 0;
            }
            // Adding 1440 and then taking the remainder keeps the result between 0 and 1439, for
            // sessions that run past midnight.
            if (result < 0) {
                result += 1440;
            }
            result %= 1440;
        }

        return result;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // The view is registered for pushes only while visible and is unregistered on any other
        // visibility.
        if (visibility == View.VISIBLE) {
            QuoteRegistry.register(ChengjiaomingxiView.this);
            return;
        }
        QuoteRegistry.unregister(ChengjiaomingxiView.this);
    }

    /**
     * Mode 3 is stored as mode 1 but laid out in a single column. Any other value changes only
     * displayMode and keeps the old column settings.
     */
    public void setDisplayMode(byte mode) {
        displayMode = mode;
        if (mode == 1) {
            columnCount = 2;
            columnSpan = 3;
        } else if (mode == 2) {
            columnCount = 3;
            columnSpan = 2;
        } else if (mode == 3) {
            displayMode = 1;
            columnCount = 1;
            columnSpan = 3;
        }
    }

    public void setStockInfo(StockQuote stockInfo) {
        this.stockInfo = stockInfo;
        if (stockInfo == null || this.stockInfo.getCodeInfo() == null) {
            return;
        }
        // If the market supplies no sessions, two sessions, 9:30–11:30 and 13:00–15:00, are used.
        // Each session is copied into sessionTimes.
        List<SecuTypeTime> list = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(this.stockInfo.getCodeType());
        if (list == null || list.size() == 0) {
            list = new ArrayList<SecuTypeTime>();
            list.add(new SecuTypeTime((short) (9 * 60 + 30), (short) (11 * 60 + 30)));
            list.add(new SecuTypeTime((short) (13 * 60), (short) (15 * 60)));
        }
        sessionTimes = new ArrayList<SecuTypeTime>();
        for (int i = 0; i < list.size(); i++) {
            SecuTypeTime session = list.get(i);
            sessionTimes.add(new SecuTypeTime(session.getOpenTime(), session.getCloseTime()));
        }

    }

    public void bindStockInfo(StockQuote stockInfo) {
        // Unlike setStockInfo, this leaves sessionTimes unchanged and tells QuoteRegistry to
        // update this view.
        this.stockInfo = stockInfo;
        stockInfo.getCodeInfo();
        QuoteRegistry.update(this);
    }

    public void setVisibleRowCount(int value) {
        visibleRowCount = value;
    }

    public void setTextSize(int value) {
        textSize = value;
    }

    public void setListener(OnStepChangeListener value) {
        listener = value;
    }

    /**
     * Reports the size of the latest page to the listener's onStartChanged.
     */
    public void notifyLast() {
        if (listener != null) {
            int i = pageSizes.size();
            if (i > 0) {
                short j = pageSizes.get(i - 1);
                listener.onStartChanged(j);
            }
        }
    }

    /**
     * Needs at least two pages. It reports the page size below the top and then removes both.
     * Example: [20, 18, 15] reports 18 and leaves [20].
     */
    public void removeLastEntry() {
        if (listener != null && pageSizes.size() > 1) {
            short i = pageSizes.get(pageSizes.size() - 2);
            listener.onEndChanged(i);
            pageSizes.remove(pageSizes.size() - 1);
            pageSizes.remove(pageSizes.size() - 1);
        }
    }

    public void requestTickData(QuoteTickInterface packet, CodeInfo codeInfo, boolean display) {
        // View.post runs the TickDataSetter on the UI thread, the thread that draws the rows.
        Runnable task = new TickDataSetter(this, packet, codeInfo, display);
        post(task);
    }


    /**
     * These static accessors let the gesture listener, the data setter and the activity side read
     * and change the view's private state.
     */
    public static List<TickItem> getRows(ChengjiaomingxiView v) { return v.rows; }
    public static StockQuote getStockInfoOf(ChengjiaomingxiView v) { return v.stockInfo; }
    public static int getVisibleRowCount(ChengjiaomingxiView v) { return v.visibleRowCount; }
    public static float getReferencePrice(ChengjiaomingxiView v) { return v.referencePrice; }
    public static void setReferencePrice(ChengjiaomingxiView v, float price) { v.referencePrice = price; }
    public static float getLastPrice(ChengjiaomingxiView v) { return v.lastPrice; }
    public static void setLastPrice(ChengjiaomingxiView v, float price) { v.lastPrice = price; }
    public static float getLastSellPrice(ChengjiaomingxiView v) { return v.lastSellPrice; }
    public static void setLastSellPrice(ChengjiaomingxiView v, float price) { v.lastSellPrice = price; }
    public static int chooseColorFor(ChengjiaomingxiView v, float newPrice, float newValue) { return v.chooseColor(newPrice, newValue); }
    public static void loadRows(ChengjiaomingxiView v, int pageSize) { v.appendPage(pageSize); }
    public static void trimRows(ChengjiaomingxiView v) { v.trimToVisibleCount(); }
    public static boolean hasMoreData(ChengjiaomingxiView v) { return v.hasMoreData; }
}
