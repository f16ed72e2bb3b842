/*
 * Draws an interactive candlestick chart for one stock on a single Android view: an MA legend row,
 * the price panel with three moving-average lines, a volume panel, one switchable indicator panel
 * (MACD, RSI, WR, KDJ or PSY) and a date row. onDraw lays the panels out from the view height and
 * calls each draw method in turn. drawMainChart sets the shared window state that later panels and
 * the touch code read: startIndex, visibleCount, chartLeft, the price range and crosshairX. Key,
 * trackball, touch and gesture input all go through handleKeyCode, which moves a 1-based selection
 * or the visible window, changes bar width or requests older bars, then posts a redraw. While a
 * bar is selected, every draw sends that bar's figures to the callback handler.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.application.base.WinnerApplication;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.KlineDataCallback;
import unnamed.KlineDataRequester;
import unnamed.HistoryTrendDialog;
import unnamed.KlineSettingDialog;
import unnamed.LogUtils;
import unnamed.NetworkGateway;
import unnamed.QuoteColors;
import unnamed.QuoteViewCallback;
import unnamed.RedrawRunnable;
import unnamed.KlineGestureListener;
import unnamed.ScrollRunnable;
import unnamed.LicenseUtil;
import unnamed.StockQuote;
import unnamed.RuntimeConfig;
import unnamed.ZoomClickHandler;

/**
 * Of the QuoteViewCallback updates, only onFieldsUpdate has an effect here: it stores the
 * capitalization used for the turnover figure.
 */
public class KlineView extends View implements QuoteViewCallback
{
    private final int edgeThreshold = 50;
    /**
     * Price patterns are indexed by decimal places, so a code with 2 decimals gets "0.00".
     * setStockInfo leaves the format unchanged for codes with 4 or more decimals.
     */
    private static final String[] decimalPatterns = { "0", "0.0", "0.00", "0.000" };
    /**
     * Paint shared by onDraw and every panel. Each draw method resets the color, style, alignment
     * and antialiasing it needs, because the panel before it leaves its own settings behind.
     */
    Paint paint = new Paint();
    /**
     * Candle body width in pixels. Each bar takes a slot of barWidth + 1, so one pixel separates
     * neighbours. handleKeyCode changes it in steps of 2, and drawMainChart shrinks it by 2 while
     * it exceeds a fifteenth of the plot width.
     */
    public int barWidth = 5;
    /**
     * Data index of the leftmost visible bar. The value -1 tells drawMainChart to re-anchor the
     * window on the newest bars.
     */
    public int startIndex = -1;
    /**
     * X of the selected bar's center. drawMainChart sets it; drawDate reads it later in the same
     * pass, and isOnMarker reads it on touch.
     */
    private float crosshairX = 0.0F;
    /**
     * Text size in pixels for the shared paint; initView replaces it with the kline_text_size
     * dimension.
     */
    private int textSize = 14;
    private Context context = null;
    private int leftMargin = 90;
    private int rightMargin = 90;
    /**
     * Style values 1 and 0 are Typeface.BOLD and Typeface.NORMAL.
     */
    public static final Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, 1);
    public static final Typeface normalTypeface = Typeface.create(Typeface.DEFAULT, 0);
    /**
     * Heights in pixels of the price, volume and indicator panels, recomputed from the view height
     * on every onDraw.
     */
    private int mainChartHeight;
    /**
     * Chosen by setStockInfo from the code's decimal places. closePriceFormat is this same object
     * except for kind 0 codes, which show whole numbers; the crosshair close label uses
     * closePriceFormat.
     */
    public DecimalFormat priceFormat;
    public DecimalFormat closePriceFormat;
    private int volumeHeight;
    private int indicatorHeight;
    /**
     * Text height shared by the panel layout and the labels. initView sets it from a dimension,
     * and each drawHighLowLabels call replaces it with the measured label height, so layout after
     * the first draw uses the measured value.
     */
    private int textHeight;
    /**
     * Number of bar slots that fit the plot width, set by drawMainChart as width / (barWidth + 1).
     */
    private int visibleCount;
    /**
     * chartWidth is the plot width after the axis gutter and bounds the edge-touch zones and
     * isInsideChart. viewWidth is the full view width and bounds isInsideDealArea.
     */
    private float chartWidth;
    private float viewWidth;
    /**
     * Top-left of the indicator plot area, recorded by onDraw for isInsideDealArea.
     */
    private float dealAreaLeft;
    private float dealAreaTop;
    /**
     * 1-based position of the selected bar inside the visible window, or 0 when nothing is
     * selected. The data index is startIndex + selectedOffset - 1; for example, startIndex 40 with
     * selectedOffset 3 selects bar 42.
     */
    public int selectedOffset;
    /**
     * Selects the lower panel: 0 MACD, 1 RSI, 2 WR, 3 KDJ, 4 PSY. Any other value draws MACD.
     */
    private int indicatorType;
    /**
     * Allows one request for older bars at a time. handleKeyCode clears it when it asks the
     * requester, and setKlinePacket sets it again when bars arrive.
     */
    private boolean needsMoreData = false;
    /**
     * When true, onDraw returns after the superclass draw, before any panel is drawn.
     */
    private boolean drawingSuspended = false;
    /**
     * The bar series being shown. Its setIndex moves a cursor that the no-argument getters read,
     * so each draw loop calls setIndex before reading a bar.
     */
    private QuoteKlinePacket klinePacket;
    /**
     * getCapitalizationPassA() times 10000, set in onFieldsUpdate and used for the turnover value
     * in sendKlineInfo.
     */
    private float capitalization;
    /**
     * The startIndex in effect before the last setKlinePacket call.
     */
    public int previousStartIndex = -1;
    private KlineDataRequester dataRequester;
    private HistoryTrendDialog trendDialog;
    private KlineSettingDialog settingsDialog;
    /**
     * Adjustment data for applyRestore; while it is null, applyRestore does nothing.
     */
    private QuoteSimpleXR restoreXR;
    /**
     * Handler bound to the thread that built the view. Redraws and the edge-scroll runnable are
     * posted to it.
     */
    private Handler mainHandler = new Handler();
    private GestureDetector gestureDetector;
    int pendingIndex = 0;
    /**
     * Price range of the visible window from the last drawMainChart. Every price y is top + height
     * * (topPrice - price) / (topPrice - bottomPrice).
     */
    float topPrice = 0.0F;
    float bottomPrice = 0.0F;
    /**
     * Text size of the high and low price labels.
     */
    int labelTextSize = 10;
    /**
     * Marker drawn at the selected close; getRedPointBitmap decodes it once.
     */
    private Bitmap redPointBitmap;
    /**
     * Nine-patch box drawn behind the selected close price label and the selected date label.
     */
    private NinePatch focusPatch;
    private StockQuote stockInfo;
    /**
     * Told of selection changes by resetSelection, so it must be set before resetSelection runs.
     */
    private KlineDataCallback klineListener;
    /**
     * Receives selected-bar details (what 9999) and selection resets (what 9998). setKlinePacket
     * sets it, and it is also handed to the dialogs and to trend requests.
     */
    private Handler callbackHandler;
    /**
     * Height of the MA legend row above the price panel, from a dimension resource.
     */
    private int topPanelHeight;
    private LinearLayout zoomLayout;
    /**
     * Bounds of the marker bitmap from the last draw, tested by isOnMarker.
     */
    private float redPointX;
    private int redPointY;
    private int redPointWidth;
    private int redPointHeight;
    /**
     * Gap between the price panel and the volume panel, from a dimension resource.
     */
    private int spaceToAmountHeight;
    /**
     * Latest x of a move while a bar is selected, exposed through accessLastTouchX.
     */
    private float lastTouchX;
    /**
     * Set true on touch up or when the finger leaves the edge zones, and false when edge scrolling
     * starts. Helpers read it through accessScrollStopped.
     */
    private boolean scrollStopped;
    /**
     * Width of the digit "0" at the text size. Indicator headers place their items at multiples of
     * it.
     */
    private float charWidth;
    /**
     * Height of the title strip above each indicator plot. It is also one of the fixed rows in
     * onDraw's height budget.
     */
    private int indicatorSpacing;
    /**
     * Gesture callbacks are handed to a KlineGestureListener built around this view.
     */
    private GestureDetector.OnGestureListener gestureListener = new KlineGestureListener(this);
    /**
     * Plot origin from the last drawMainChart, after the axis gutter.
     */
    private float chartLeft;
    private int chartTop;
    /**
     * Posted to mainHandler while a selecting finger stays near a chart edge.
     */
    private Runnable scrollRunnable = new ScrollRunnable(this);
    /**
     * Keeps addZoomButtons from adding the buttons again on later draws.
     */
    private boolean buttonsAdded = false;
    /**
     * Shared by both zoom buttons; the buttons differ only by id 0 and 1.
     */
    private View.OnClickListener zoomClickListener = new ZoomClickHandler(this);

    /**
     * Layout-inflation constructor; initView does all setup that needs resources.
     */
    public KlineView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * Converts a touch x into a 1-based slot in the visible window, the same form as
     * selectedOffset.
     */
    private int indexFromX(float x)
    {
        float step = barWidth + 1;
        // Truncation makes the result 1-based. With chartLeft 60 and barWidth 5 (slot 6), x = 75
        // gives 15 / 6 + 1 = 3.5, so slot 3.
        int offset = (int)((x - this.chartLeft) / step + 1.0F);
        // Clamp to the window first, then to the bars left when the window runs past the data.
        // Example: startIndex 95, 100 bars and offset 8 give 5.
        if (offset > this.visibleCount)
            offset = this.visibleCount;
        if ((this.startIndex + offset > this.klinePacket.getDataSize()) && (this.klinePacket.getDataSize() > this.startIndex))
            offset = this.klinePacket.getDataSize() - this.startIndex;
        return offset;
    }

    /**
     * Formats a price with the code's decimals and an arrow pointing toward its bar. On the right
     * half the text ends in "-->" because drawPriceLabel puts it left of the bar; otherwise it
     * starts with "<--" and sits to the right.
     */
    private String formatPriceWithArrow(int index, float price)
    {
        DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo());
        if (isRightSide(index))
            return format.format(price) + "-->";
        return "<--" + format.format(price);
    }

    /**
     * Builds a digit string from a packed date: the low eight digits, zero-padded from seven,
     * prefixed by the year when the higher part is non-zero. Example: 2 * 100000000 + 1231530
     * gives "1231530", padded to "01231530", year 2 + 1990 = 1992, result "199201231530".
     */
    private String formatDate(long date)
    {
        String text = String.valueOf(date % 100000000L);
        if (text.length() == 7)
            text = "0" + text;
        // Digits above the eighth hold the year counted from 1990.
        int year = (int)(date / 100000000L);
        if (year != 0)
        {
            year += 1990;
            text = year + text;
        }
        return text;
    }

    /**
     * Writes the three moving-average values for the selected bar in three equal columns across
     * the legend row: left-aligned, centered in the middle column, and right-aligned at the end.
     * When nothing is selected it uses the last bar; with no data the values stay 0.
     */
    private void drawMaLegend(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        float ma1 = 0.0F;
        float ma2 = 0.0F;
        float ma3 = 0.0F;
        paint.setColor(QuoteColors.colorChartLines[0]);
        paint.setAntiAlias(true);
        paint.setTextSize(this.textSize - 4);
        paint.setTextAlign(Paint.Align.LEFT);
        if (!leftAxis)
        {
            // Without a left axis, the price labels use a gutter as wide as "00000.0" plus 2
            // pixels. Every panel shifts by the same amount so their slots line up.
            int axisWidth = (int)(paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
            width -= axisWidth;
        }
        // Moves the packet cursor so getMA reads the selected bar. It is skipped when an empty
        // packet gives index -1.
        int selected = getSelectedIndex();
        if (selected >= 0)
            this.klinePacket.setIndex(selected);
        RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
        if (this.klinePacket.getDataSize() > 0)
        {
            ma1 = this.klinePacket.getMA(config.getInt("kline_set_ma1"));
            ma2 = this.klinePacket.getMA(config.getInt("kline_set_ma2"));
            ma3 = this.klinePacket.getMA(config.getInt("kline_set_ma3"));
        }
        int labelWidth = (int)paint.measureText("MA100");
        int valueWidth = (int)paint.measureText("00000.00");
        labelWidth += valueWidth;
        // Example: width 600 gives columns of 200, so a 50-pixel middle label starts at left + 200
        // + 75.
        int columnWidth = width / 3;
        int baseline = height + top;
        DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo());
        int period1 = WinnerApplication.getInstance().getPreferences().getInt("kline_set_ma1");
        int period2 = WinnerApplication.getInstance().getPreferences().getInt("kline_set_ma2");
        int period3 = WinnerApplication.getInstance().getPreferences().getInt("kline_set_ma3");
        String label1 = "MA" + period1 + "  " + format.format(ma1);
        canvas.drawText(label1, left, baseline, paint);
        paint.setColor(QuoteColors.colorChartLines[1]);
        String label2 = "MA" + period2 + "  " + format.format(ma2);
        float offset2 = (columnWidth - paint.measureText(label2)) / 2.0F;
        canvas.drawText(label2, left + columnWidth + offset2, baseline, paint);
        paint.setColor(QuoteColors.colorChartLines[2]);
        String label3 = "MA" + period3 + "  " + format.format(ma3);
        // Right-aligns the third label. With columnWidth 200 and an 80-pixel label it starts at
        // left + 520 and ends at the last column's edge.
        float offset3 = columnWidth * 3 - paint.measureText("MA" + period3 + "  " + format.format(ma3));
        canvas.drawText(label3, left + offset3, baseline, paint);
    }

    /**
     * Scans the visible bars for the highest and lowest of their price fields and remembers the
     * bar where each occurs. It then writes each value with an arrow beside that bar: the high at
     * the top of the price panel, the low at its mapped y. It reads topPrice and bottomPrice, so
     * it must run after drawMainChart in the same pass.
     */
    private void drawHighLowLabels(int left, int top, Canvas canvas)
    {
        float low = Float.MAX_VALUE;
        float high = Float.MIN_VALUE;
        if (!leftAxis)
        {
            int axisWidth = (int)(this.paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
        }
        int highIndex = 0;
        int lowIndex = 0;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            if (high < this.klinePacket.getClosePrice())
            {
                high = this.klinePacket.getClosePrice();
                highIndex = index;
            }
            if (high < this.klinePacket.getMaxPrice())
            {
                high = this.klinePacket.getMaxPrice();
                highIndex = index;
            }
            if (high < this.klinePacket.getOpenPrice())
            {
                high = this.klinePacket.getOpenPrice();
                highIndex = index;
            }
            if (low > this.klinePacket.getClosePrice())
            {
                low = this.klinePacket.getClosePrice();
                lowIndex = index;
            }
            if (low > this.klinePacket.getMinPrice())
            {
                low = this.klinePacket.getMinPrice();
                lowIndex = index;
            }
            if (low > this.klinePacket.getMaxPrice())
            {
                low = this.klinePacket.getMaxPrice();
                lowIndex = index;
            }
            if (low <= this.klinePacket.getOpenPrice())
                continue;
            low = this.klinePacket.getOpenPrice();
            lowIndex = index;
        }
        // A separate paint keeps the small label size out of the shared paint.
        Paint labelPaint = new Paint();
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(QuoteColors.colorTextOnDark);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(this.labelTextSize);
        String highLabel = formatPriceWithArrow(highIndex, high);
        String lowLabel = formatPriceWithArrow(lowIndex, low);
        Rect bounds = new Rect();
        // From here on the measured height is the shared textHeight, including in the next
        // onDraw's height budget.
        labelPaint.getTextBounds("test", 0, 4, bounds);
        this.textHeight = bounds.height();
        // With no bars there are no labels to draw; textHeight is still measured for the panels.
        if (this.klinePacket.getDataSize() == 0)
            return;
        drawPriceLabel(left, top + this.textHeight, highLabel, highIndex, canvas, labelPaint);
        // Maps the low into the price panel. With top 40, height 300, range 12 to 10 and low 10.5:
        // y = 40 + 300 * 1.5 / 2 = 265.
        int lowY = (int)(top + this.mainChartHeight * (this.topPrice - low) / (this.topPrice - this.bottomPrice));
        drawPriceLabel(left, lowY, lowLabel, lowIndex, canvas, labelPaint);
    }

    /**
     * Places a label beside the bar at index, with x at the slot's left edge. On the right half
     * the text ends at that edge; otherwise it starts one slot further right. Example: startIndex
     * 40, index 45, barWidth 5, left 60 gives x = 5 * 6 + 60 = 90.
     */
    private void drawPriceLabel(int left, int y, String label, int index, Canvas canvas, Paint paint)
    {
        int x = (index - this.startIndex) * (this.barWidth + 1) + left;
        canvas.drawText(label, isRightSide(index) ? (int)(x - paint.measureText(label)) : x + (this.barWidth + 1), y, paint);
    }

    /**
     * A touch at most 50 pixels right of the chart's left edge, gutter included, acts as a left
     * key. A touch within 50 pixels inside the right edge acts as a right key. Any other x only
     * posts a redraw.
     */
    private void onEdgeTouch(float x)
    {
        if (x <= 50.0F + this.chartLeft)
            handleKeyCode(21);
        else if ((x >= this.chartLeft + this.chartWidth - 50.0F) && (x <= this.chartLeft + this.chartWidth))
            handleKeyCode(22);
        postRedraw();
    }

    /**
     * Sets the window and scale for the pass, then draws the price panel: frame and quarter lines,
     * one candle per visible bar, three MA lines, price axis labels, and, while a bar is selected,
     * a crosshair with a marker and a boxed close price. It writes chartLeft, chartWidth,
     * chartTop, visibleCount, startIndex, topPrice, bottomPrice and crosshairX, which later panels
     * and the touch code depend on.
     */
    private void drawMainChart(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        if (!leftAxis)
        {
            int axisWidth = (int)(paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
            width -= axisWidth;
        }
        this.chartLeft = left;
        this.chartWidth = width;
        this.chartTop = top;
        // Keeps bars no wider than a fifteenth of the plot, one step of 2 per draw. Example: width
        // 60 allows 4, so barWidth 7 becomes 5 on this pass and 3 on the next.
        if (this.barWidth > width / 15)
            this.barWidth -= 2;
        // Example: width 600 and barWidth 5 give 600 / 6 = 100 slots.
        this.visibleCount = (width / (this.barWidth + 1));
        // Re-anchors a reset window on the newest bars. With 250 bars and 100 slots it starts at
        // 150; with fewer bars than slots it starts at 0.
        if (-1 == this.startIndex)
        {
            if (this.klinePacket.getDataSize() - this.visibleCount > 0)
                this.startIndex = (this.klinePacket.getDataSize() - this.visibleCount);
            else
                this.startIndex = 0;
        }
        paint.setColor(QuoteColors.colorDivider);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.0F);
        paint.setAntiAlias(false);
        canvas.drawRect(left, top, left + width - 1, top + height, paint);
        for (int k = 1; k < 4; ++k)
            canvas.drawLine(left, height * k / 4 + top, left + width, height * k / 4 + top, paint);
        // With no data only the empty frame and grid are drawn, and topPrice and bottomPrice keep
        // their previous values.
        if (this.klinePacket.getDataSize() == 0)
            return;
        int lastIndex = getLastVisibleIndex();
        this.topPrice = 0.0F;
        this.bottomPrice = 0.0F;
        // The scale covers both the bar prices and the MA extremes in the window, so the MA lines
        // stay inside the panel.
        this.topPrice = (float)this.klinePacket.getTopPriceDuringPointedDays(this.startIndex, lastIndex);
        this.bottomPrice = (float)this.klinePacket.getBottomPriceDuringPointedDays(this.startIndex, lastIndex);
        RuntimeConfig preferences = WinnerApplication.getInstance().getPreferences();
        float maTopValue1 = this.klinePacket.getMATopValue(preferences.getInt("kline_set_ma1"), this.startIndex, lastIndex);
        float maTopValue2 = this.klinePacket.getMATopValue(preferences.getInt("kline_set_ma2"), this.startIndex, lastIndex);
        float maTopValue3 = this.klinePacket.getMATopValue(preferences.getInt("kline_set_ma3"), this.startIndex, lastIndex);
        this.topPrice = (maTopValue1 > this.topPrice ? maTopValue1 : this.topPrice);
        this.topPrice = (maTopValue2 > this.topPrice ? maTopValue2 : this.topPrice);
        this.topPrice = (maTopValue3 > this.topPrice ? maTopValue3 : this.topPrice);
        float maBottomValue1 = this.klinePacket.getMABottomValue(preferences.getInt("kline_set_ma1"), this.startIndex, lastIndex);
        float maBottomValue2 = this.klinePacket.getMABottomValue(preferences.getInt("kline_set_ma2"), this.startIndex, lastIndex);
        float maBottomValue3 = this.klinePacket.getMABottomValue(preferences.getInt("kline_set_ma3"), this.startIndex, lastIndex);
        // An MA bottom of 0 is ignored, so it cannot pull the scale down to 0.
        if ((maBottomValue1 < this.bottomPrice) && (maBottomValue1 > 0.0F))
            this.bottomPrice = maBottomValue1;
        if ((maBottomValue2 < this.bottomPrice) && (maBottomValue2 > 0.0F))
            this.bottomPrice = maBottomValue2;
        if ((maBottomValue3 < this.bottomPrice) && (maBottomValue3 > 0.0F))
            this.bottomPrice = maBottomValue3;
        // Every y below divides by topPrice - bottomPrice, so a flat window gets a 0.01 range
        // instead of a zero divisor.
        if (this.topPrice == this.bottomPrice)
            this.bottomPrice = (float)(this.bottomPrice - 0.01D);
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            // Slot center: with barWidth 5, left 60 and the third visible bar, x = 6 * 2 + 60 + 3
            // = 75.
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float openPrice = this.klinePacket.getOpenPrice();
            float closePrice = this.klinePacket.getClosePrice();
            float maxPrice = this.klinePacket.getMaxPrice();
            float minPrice = this.klinePacket.getMinPrice();
            paint.setStyle(Paint.Style.STROKE);
            // Rising bars get wick segments above and below the body and a stroked, hollow body in
            // the first color.
            if (closePrice > openPrice)
            {
                paint.setColor(QuoteColors.colorGradientRed[0]);
                // Body height in pixels: height 300, range 2, close 11 and open 10.5 give 75.
                float bodyHeight = (int)(height * (closePrice - openPrice) / (this.topPrice - this.bottomPrice));
                float bodyTop = (int)(top + height * (this.topPrice - closePrice) / (this.topPrice - this.bottomPrice));
                canvas.drawLine(x, (int)((this.topPrice - maxPrice) * height / (this.topPrice - this.bottomPrice) + top), x, bodyTop, paint);
                canvas.drawLine(x, bodyTop + bodyHeight, x, (int)(top + height * (this.topPrice - minPrice) / (this.topPrice - this.bottomPrice)), paint);
                if (this.barWidth > 1)
                {
                    float rectLeft = x - (this.barWidth - 1) / 2;
                    float rectTop = (int)(top + height * (this.topPrice - closePrice) / (this.topPrice - this.bottomPrice));
                    canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth, rectTop + (int)(height * (closePrice - openPrice) / (this.topPrice - this.bottomPrice)), paint);
                }
                paint.setColor(QuoteColors.colorDivider);
                paint.setStyle(Paint.Style.FILL);
                float fillLeft = x - (this.barWidth - 1) / 2 + 1.0F;
                float fillTop = (int)(top + height * (this.topPrice - closePrice) / (this.topPrice - this.bottomPrice) + 1.0F);
                paint.setColor(QuoteColors.colorGradientRed[0]);
            }
            else if (closePrice == openPrice)
            {
                // A flat bar takes the second color when it is the first bar or closes below the
                // previous close, and the first color otherwise. It is drawn as a full wick with a
                // horizontal tick at the open.
                if (index == 0)
                    paint.setColor(QuoteColors.colorGradientRed[1]);
                else if (closePrice < this.klinePacket.getClosePrice(index - 1))
                    paint.setColor(QuoteColors.colorGradientRed[1]);
                else
                    paint.setColor(QuoteColors.colorGradientRed[0]);
                canvas.drawLine(x, (int)((this.topPrice - maxPrice) * height / (this.topPrice - this.bottomPrice) + top), x, (int)(top + height * (this.topPrice - minPrice) / (this.topPrice - this.bottomPrice)), paint);
                canvas.drawLine(x - (this.barWidth - 1) / 2, (int)(top + height * (this.topPrice - openPrice) / (this.topPrice - this.bottomPrice)), x + (this.barWidth - 1) / 2, (int)(top + height * (this.topPrice - openPrice) / (this.topPrice - this.bottomPrice)), paint);
            }
            else
            {
                // Falling bars get one full wick and a filled body in the second color.
                paint.setColor(QuoteColors.colorGradientRed[1]);
                canvas.drawLine(x, (int)((this.topPrice - maxPrice) * height / (this.topPrice - this.bottomPrice) + top), x, (int)(top + height * (this.topPrice - minPrice) / (this.topPrice - this.bottomPrice)), paint);
                if (this.barWidth > 1)
                {
                    paint.setStyle(Paint.Style.FILL);
                    float rectLeft = x - (this.barWidth - 1) / 2;
                    float rectTop = (int)(top + height * (this.topPrice - openPrice) / (this.topPrice - this.bottomPrice));
                    canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth, rectTop + (int)(height * (openPrice - closePrice) / (this.topPrice - this.bottomPrice)), paint);
                }
            }
        }
        // The three MA lines join each slot center to the previous one.
        int[] maPeriods = { preferences.getInt("kline_set_ma1"), preferences.getInt("kline_set_ma2"), preferences.getInt("kline_set_ma3") };
        float prevMa3 = 0.0F;
        float prevMa2 = 0.0F;
        float prevMa1 = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float ma1 = this.klinePacket.getMA(maPeriods[0]);
            float ma2 = this.klinePacket.getMA(maPeriods[1]);
            float ma3 = this.klinePacket.getMA(maPeriods[2]);
            // The first visible bar has no left neighbour, and a segment is skipped when either
            // end is 0, so bars whose MA is 0 leave a gap.
            if (index != this.startIndex)
            {
                if ((0.0F != prevMa1) && (0.0F != ma1))
                {
                    paint.setColor(QuoteColors.colorChartLines[0]);
                    canvas.drawLine(x - this.barWidth - 1.0F, (int)((this.topPrice - prevMa1) * height / (this.topPrice - this.bottomPrice) + top), x, (int)(top + height * (this.topPrice - ma1) / (this.topPrice - this.bottomPrice)), paint);
                }
                if ((0.0F != prevMa2) && (0.0F != ma2))
                {
                    paint.setColor(QuoteColors.colorChartLines[1]);
                    canvas.drawLine(x - this.barWidth - 1.0F, (int)(top + height * (this.topPrice - prevMa2) / (this.topPrice - this.bottomPrice)), x, (int)(top + height * (this.topPrice - ma2) / (this.topPrice - this.bottomPrice)), paint);
                }
                if ((0.0F != prevMa3) && (0.0F != ma3))
                {
                    paint.setColor(QuoteColors.colorChartLines[2]);
                    canvas.drawLine(x - this.barWidth - 1.0F, (int)(top + height * (this.topPrice - prevMa3) / (this.topPrice - this.bottomPrice)), x, (int)(top + height * (this.topPrice - ma3) / (this.topPrice - this.bottomPrice)), paint);
                }
            }
            prevMa3 = ma3;
            prevMa2 = ma2;
            prevMa1 = ma1;
        }
        // Axis labels: top price at the top, middle price when three text heights fit, bottom
        // price at the bottom. Without a left axis they are right-aligned in the gutter; with one
        // they start at the plot's left edge.
        paint.setColor(-1);
        paint.setAntiAlias(true);
        if (leftAxis)
        {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.topPrice), left, this.textHeight + top, paint);
        }
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.topPrice), left - 1, this.textHeight + top, paint);
        }
        // Example: a textHeight of 12 needs a panel at least 36 pixels tall for the middle label.
        if (height >= this.textHeight * 3)
            if (leftAxis)
            {
                float middlePrice = (this.topPrice - this.bottomPrice) / 2.0F + this.bottomPrice;
                String middleLabel = QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(middlePrice);
                canvas.drawText(middleLabel, left, height / 2 + top + this.textHeight / 2, paint);
            }
            else
            {
                float middlePrice = (this.topPrice - this.bottomPrice) / 2.0F + this.bottomPrice;
                String middleLabel = QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(middlePrice);
                canvas.drawText(middleLabel, left - 2, height / 2 + top + this.textHeight / 2, paint);
            }
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.bottomPrice), left, top + height, paint);
        else
            canvas.drawText(QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.bottomPrice), left - 2, top + height, paint);
        // The crosshair section runs only while a bar is selected.
        if (this.selectedOffset <= 0)
            return;
        paint.setColor(QuoteColors.colorWhiteBg);
        int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + left + (this.barWidth + 1) / 2;
        this.crosshairX = lineX;
        canvas.drawLine(lineX, top + 1, lineX, top + height - 2, paint);
        // The horizontal line and marker sit at the selected bar's close, mapped with the same
        // price scale as the candles.
        float selectedClose = this.klinePacket.getClosePrice(this.startIndex + this.selectedOffset - 1);
        canvas.drawLine(left + 1, (int)(top + height * (this.topPrice - selectedClose) / (this.topPrice - this.bottomPrice)), left + width - 2, (int)(top + height * (this.topPrice - selectedClose) / (this.topPrice - this.bottomPrice)), paint);
        int markerY = (int)(top + height * (this.topPrice - selectedClose) / (this.topPrice - this.bottomPrice));
        this.redPointBitmap = getRedPointBitmap();
        // The marker's bounds are stored for isOnMarker, then the marker is drawn centered on the
        // crosshair.
        this.redPointX = (this.crosshairX - this.redPointBitmap.getWidth() / 2);
        this.redPointY = (markerY - this.redPointBitmap.getHeight() / 2);
        this.redPointWidth = this.redPointBitmap.getWidth();
        this.redPointHeight = this.redPointBitmap.getHeight();
        canvas.drawBitmap(this.redPointBitmap, this.crosshairX - this.redPointBitmap.getWidth() / 2, markerY - this.redPointBitmap.getHeight() / 2, paint);
        // The close label is kept from rising above the panel top. It sits in a nine-patch box
        // sized to the text, ending just past the plot's left edge.
        int labelY = markerY >= top ? markerY : top;
        String closeLabel = this.closePriceFormat.format(selectedClose);
        int labelWidth = (int)(paint.measureText(closeLabel) + 2.0F);
        RectF labelRect = new RectF(left - 11 - labelWidth, labelY - this.textHeight / 2 - 2, left + 1, labelY - this.textHeight / 2 + 6 + this.textHeight);
        this.focusPatch.draw(canvas, labelRect);
        canvas.drawText(closeLabel, left - 6, this.textHeight / 2 + labelY - 1, paint);
    }

    /**
     * True for points strictly inside the price plot as last laid out, using mainChartHeight for
     * its height.
     */
    private boolean isInsideChart(float x, float y)
    {
        return (x > this.chartLeft) && (x < this.chartLeft + this.chartWidth) && (y > this.chartTop) && (y < this.chartTop + this.mainChartHeight);
    }

    /**
     * True for points strictly inside the indicator plot, which spans the full view width from
     * dealAreaLeft.
     */
    private boolean isInsideDealArea(float x, float y)
    {
        return (x > this.dealAreaLeft) && (x < this.dealAreaLeft + this.viewWidth) && (y > this.dealAreaTop) && (y < this.dealAreaTop + this.indicatorHeight);
    }

    /**
     * Draws the volume panel: frame and middle line, one bar per visible bar with a positive
     * amount, scaled between the window's top and bottom amounts, the two amounts as axis labels,
     * and a vertical crosshair line while selecting. Colors follow the candles: hollow first-color
     * bars for rises, filled second-color bars for falls.
     */
    private void drawDealAmount(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        if (!leftAxis)
        {
            int axisWidth = (int)(paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
            width -= axisWidth;
        }
        paint.setColor(QuoteColors.colorDivider);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.0F);
        paint.setAntiAlias(false);
        canvas.drawRect(left, top, left + width - 1, top + height, paint);
        canvas.drawLine(left, height / 2 + top, left + width - 1, height / 2 + top, paint);
        if (this.klinePacket.getDataSize() == 0)
            return;
        int lastIndex = getLastVisibleIndex();
        float topAmount = this.klinePacket.getTopDealAmountDuringPointedDays(this.startIndex, lastIndex);
        float bottomAmount = this.klinePacket.getBottomDealAmountDuringPointedDays(this.startIndex, lastIndex);
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            long amount = this.klinePacket.getTotalDealAmount();
            // Bars with no volume are left empty.
            if (amount <= 0L)
                continue;
            double openPrice = this.klinePacket.getOpenPrice();
            double closePrice = this.klinePacket.getClosePrice();
            paint.setStyle(Paint.Style.STROKE);
            // Distance from the panel top to the bar top; every bar reaches the panel bottom.
            // Example: amounts 200 to 1000, amount 600 and height 100 give 400 * 100 / 800 - 1 =
            // 49.
            int barOffset = (int)((topAmount - amount) * height / (topAmount - bottomAmount)) - 1;
            if (closePrice > openPrice)
            {
                paint.setColor(QuoteColors.colorGradientRed[0]);
                paint.setStyle(Paint.Style.STROKE);
                long rectLeft = x - (this.barWidth - 1) / 2;
                long rectTop = top + barOffset;
                canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth - 1L, rectTop + height - barOffset, paint);
                continue;
            }
            // Flat bars use the same previous-close rule as drawMainChart to choose filled or
            // hollow.
            if (closePrice == openPrice)
            {
                if (index == 0)
                {
                    paint.setColor(QuoteColors.colorGradientRed[1]);
                    paint.setStyle(Paint.Style.FILL);
                    long rectLeft = x - (this.barWidth - 1) / 2;
                    long rectTop = top + barOffset;
                    canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth, rectTop + height - barOffset, paint);
                    continue;
                }
                if (closePrice < this.klinePacket.getClosePrice(index - 1))
                {
                    paint.setColor(QuoteColors.colorGradientRed[1]);
                    paint.setStyle(Paint.Style.FILL);
                    long rectLeft = x - (this.barWidth - 1) / 2;
                    long rectTop = top + barOffset;
                    canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth, rectTop + height - barOffset, paint);
                }
                else
                {
                    paint.setColor(QuoteColors.colorGradientRed[0]);
                    paint.setStyle(Paint.Style.STROKE);
                    long rectLeft = x - (this.barWidth - 1) / 2;
                    long rectTop = top + barOffset;
                    canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth - 1L, rectTop + height - barOffset, paint);
                }
            }
            else
            {
                paint.setColor(QuoteColors.colorGradientRed[1]);
                paint.setStyle(Paint.Style.FILL);
                long rectLeft = x - (this.barWidth - 1) / 2;
                long rectTop = top + barOffset;
                canvas.drawRect(rectLeft, rectTop, rectLeft + this.barWidth, rectTop + height - barOffset, paint);
            }
        }
        // The top and bottom volume labels are placed like the price axis labels.
        paint.setColor(QuoteColors.colorYellow);
        paint.setAntiAlias(true);
        if (leftAxis)
        {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(LicenseUtil.formatVolume((long)topAmount, 0L), left, this.textHeight + top, paint);
        }
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(LicenseUtil.formatVolume((long)topAmount, 0L), left - 2, this.textHeight + top, paint);
        }
        if (leftAxis)
            canvas.drawText(LicenseUtil.formatVolume((long)bottomAmount, 0L), left, top + height, paint);
        else
            canvas.drawText(LicenseUtil.formatVolume((long)bottomAmount, 0L), left - 2, top + height, paint);
        if (this.selectedOffset == 0)
            return;
        // The vertical line lines up with the price crosshair because both use the same slot
        // arithmetic from the same shifted left.
        paint.setColor(QuoteColors.colorWhiteBg);
        int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + left + (this.barWidth + 1) / 2;
        canvas.drawLine(lineX, top + 1, lineX, top + height - 1, paint);
    }

    /**
     * Draws the MACD panel: a header with MACD, DIFF and DEA at the selected bar, the window's top
     * and bottom MACD values as axis labels, a zero line, one vertical MACD bar per slot, and DIFF
     * and DEA lines. The caller's frame includes the title strip, and the plot starts
     * indicatorSpacing below top.
     */
    private void drawMacd(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int selected = getSelectedIndex();
        this.klinePacket.setIndex(selected);
        paint.setColor(QuoteColors.colorTextOnDark);
        paint.setTextAlign(Paint.Align.LEFT);
        // Centers the header text in the title strip; with spacing 30 and textHeight 12, titleTop
        // = top + 9.
        int titleTop = (this.indicatorSpacing - this.textHeight) / 2 + top;
        canvas.drawText("MACD " + QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket.getMacdData().getMACD(selected)), left, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[0]);
        // Header items sit at fixed multiples of the digit width, so their spacing scales with the
        // font.
        canvas.drawText("DIFF " + QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket.getMacdData().getDIFF(selected)), left + this.charWidth * 12.0F, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[1]);
        canvas.drawText("DEA " + QuoteSimpleInitPacket.DECIMALFORMAT_3.format(this.klinePacket.getMacdData().getDea(selected)), left + this.charWidth * 23.0F, titleTop + this.textHeight, paint);
        int lastIndex = getLastVisibleIndex();
        float topValue = this.klinePacket.getMacdData().getMACDTopValue(this.startIndex, lastIndex);
        paint.setColor(QuoteColors.colorYellow);
        if (leftAxis)
        {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, this.indicatorSpacing + top + this.textHeight, paint);
        }
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2, this.indicatorSpacing + top + this.textHeight, paint);
        }
        float bottomValue = this.klinePacket.getMacdData().getMACDBottomValue(this.startIndex, lastIndex);
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height, paint);
        else
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height, paint);
        paint.setAntiAlias(false);
        // With a range within 1e-5 of zero, the zero line goes halfway down. Otherwise it sits
        // topValue / range of the way down, below the text height. Example: top 2, bottom -2,
        // height 100 and textHeight 12 put it 12 + 88 * 2 / 4 = 56 below top.
        float range = topValue - bottomValue;
        if (range >= -1e-05 && range <= 1e-05)
            canvas.drawLine(left, (this.textHeight + height) / 2 + top, left + width, (this.textHeight + height) / 2 + top, paint);
        else
            canvas.drawLine(left, (int)(this.textHeight + top + (height - this.textHeight) * topValue / range), left + width, (int)(this.textHeight + top + (height - this.textHeight) * topValue / range), paint);
        int plotTop = top + this.indicatorSpacing;
        int plotHeight = height - this.indicatorSpacing;
        float prevDea = 0.0F;
        float prevDiff = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.klinePacket.setIndex(index);
            float macd = this.klinePacket.getMacdData().getMACD(index);
            float diff = this.klinePacket.getMacdData().getDIFF(index);
            float dea = this.klinePacket.getMacdData().getDea(index);
            // Each MACD bar runs from its value to zero: positive bars in the first color, zero
            // and negative bars in the second.
            if (macd > 0.0F)
                paint.setColor(QuoteColors.colorGradientRed[0]);
            else
                paint.setColor(QuoteColors.colorGradientRed[1]);
            canvas.drawLine(x, (int)((topValue - macd) * plotHeight / range + plotTop), x, (int)(plotTop + plotHeight * (topValue - 0.0F) / range), paint);
            if (index != this.startIndex)
            {
                // DIFF and DEA segments are skipped where either end is 0.
                if ((0.0F != prevDiff) && (0.0F != diff))
                {
                    paint.setColor(QuoteColors.colorChartLinesAlt[0]);
                    canvas.drawLine(x - this.barWidth - 1.0F, (int)(plotTop + plotHeight * (topValue - prevDiff) / range), x, (int)(plotTop + plotHeight * (topValue - diff) / range), paint);
                }
                if ((0.0F != prevDea) && (0.0F != dea))
                {
                    paint.setColor(QuoteColors.colorChartLinesAlt[1]);
                    canvas.drawLine(x - this.barWidth - 1.0F, (int)(plotTop + plotHeight * (topValue - prevDea) / range), x, (int)(plotTop + plotHeight * (topValue - dea) / range), paint);
                }
            }
            prevDea = dea;
            prevDiff = diff;
        }
    }

    /**
     * Draws the RSI panel for the three configured periods: header values at the selected bar, a
     * scale from the lowest to the highest of the three series in the window, and one line per
     * period.
     */
    private void drawRsi(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int selected = getSelectedIndex();
        int lastIndex = getLastVisibleIndex();
        this.klinePacket.setIndex(selected);
        paint.setColor(QuoteColors.colorTextOnDark);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleTop = (this.indicatorSpacing - this.textHeight) / 2 + top;
        canvas.drawText("RSI", left, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[0]);
        RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
        int[] periods = { config.getInt("kline_index_rsi1"), config.getInt("kline_index_rsi2"), config.getInt("kline_index_rsi3") };
        canvas.drawText("RSI1 " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getRsiData().getRSI(periods[0], selected)), left + this.charWidth * 5.0F, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[1]);
        canvas.drawText("RSI2 " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getRsiData().getRSI(periods[1], selected)), left + this.charWidth * 14.0F, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[2]);
        canvas.drawText("RSI3 " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getRsiData().getRSI(periods[2], selected)), left + this.charWidth * 23.0F, titleTop + this.textHeight, paint);
        float topValue1 = this.klinePacket.getRsiData().getRSITopValue(periods[0], this.startIndex, lastIndex);
        // The scale top is the largest of the three period maxima. A first maximum that is not
        // above 0, NaN included, counts as 0.
        if (!(topValue1 > 0.0F))
            topValue1 = 0.0F;
        float topValue2 = this.klinePacket.getRsiData().getRSITopValue(periods[1], this.startIndex, lastIndex);
        if (topValue2 > topValue1)
            topValue1 = topValue2;
        float topValue = this.klinePacket.getRsiData().getRSITopValue(periods[2], this.startIndex, lastIndex);
        if (!(topValue > topValue1))
            topValue = topValue1;
        float bottomValue = this.klinePacket.getRsiData().getRSIBottomValue(periods[0], this.startIndex, lastIndex);
        // The scale bottom is the smallest of the three minima. A first minimum that is not below
        // Float.MAX_VALUE, NaN included, is replaced by it.
        if (!(bottomValue < Float.MAX_VALUE))
            bottomValue = Float.MAX_VALUE;
        float bottomValue2 = this.klinePacket.getRsiData().getRSIBottomValue(periods[1], this.startIndex, lastIndex);
        if (bottomValue2 < bottomValue)
            bottomValue = bottomValue2;
        float bottomValue3 = this.klinePacket.getRsiData().getRSIBottomValue(periods[2], this.startIndex, lastIndex);
        if (bottomValue3 < bottomValue)
            bottomValue = bottomValue3;
        paint.setColor(QuoteColors.colorYellow);
        if (leftAxis)
        {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, this.indicatorSpacing + top + this.textHeight, paint);
        }
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2, this.indicatorSpacing + top + this.textHeight, paint);
        }
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height, paint);
        else
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height, paint);
        int plotTop = top + this.indicatorSpacing;
        int plotHeight = height - this.indicatorSpacing;
        float range = topValue - bottomValue;
        float prevRsi3 = 0.0F;
        float prevRsi2 = 0.0F;
        float prevRsi1 = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float rsi1 = this.klinePacket.getRsiData().getRSI(periods[0], index);
            float rsi2 = this.klinePacket.getRsiData().getRSI(periods[1], index);
            float rsi3 = this.klinePacket.getRsiData().getRSI(periods[2], index);
            // Segments with a 0 end are skipped, as for the MA lines.
            if (index != this.startIndex)
            {
                if ((0.0F != prevRsi1) && (0.0F != rsi1))
                {
                    paint.setColor(QuoteColors.colorChartLinesAlt[0]);
                    canvas.drawLine(x - this.barWidth - 1, (int)((topValue - prevRsi1) * plotHeight / range + plotTop), x, (int)(plotTop + plotHeight * (topValue - rsi1) / range), paint);
                }
                if ((0.0F != prevRsi2) && (0.0F != rsi2))
                {
                    paint.setColor(QuoteColors.colorChartLinesAlt[1]);
                    canvas.drawLine(x - this.barWidth - 1, (int)(plotTop + plotHeight * (topValue - prevRsi2) / range), x, (int)(plotTop + plotHeight * (topValue - rsi2) / range), paint);
                }
                if ((0.0F != prevRsi3) && (0.0F != rsi3))
                {
                    paint.setColor(QuoteColors.colorChartLinesAlt[2]);
                    canvas.drawLine(x - this.barWidth - 1, (int)(plotTop + plotHeight * (topValue - prevRsi3) / range), x, (int)(plotTop + plotHeight * (topValue - rsi3) / range), paint);
                }
            }
            prevRsi3 = rsi3;
            prevRsi2 = rsi2;
            prevRsi1 = rsi1;
        }
    }

    /**
     * Draws the Williams %R panel for two configured periods on a fixed 0 to 100 scale, so no
     * range is read from the packet. Both series are joined bar to bar without skipping zeros.
     */
    private void drawWr(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int selected = getSelectedIndex();
        this.klinePacket.setIndex(selected);
        paint.setColor(QuoteColors.colorTextOnDark);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleTop = (this.indicatorSpacing - this.textHeight) / 2 + top;
        canvas.drawText("WR", left, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorYellow);
        // Right alignment applies to both branches, so with a left axis the fixed labels end at
        // left instead of starting there.
        paint.setTextAlign(Paint.Align.RIGHT);
        if (leftAxis)
            canvas.drawText("100", left, this.indicatorSpacing + top + this.textHeight, paint);
        else
            canvas.drawText("100", left - 2, this.indicatorSpacing + top + this.textHeight, paint);
        if (leftAxis)
            canvas.drawText("0", left, top + height, paint);
        else
            canvas.drawText("0", left - 2, top + height, paint);
        RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
        int[] periods = { config.getInt("kline_index_wr1"), config.getInt("kline_index_wr2") };
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(QuoteColors.colorChartLinesAlt[0]);
        String wrLabel = "W%R " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getWrData().getWR(periods[0], selected));
        canvas.drawText(wrLabel, left + this.charWidth * 5.0F, this.textHeight + titleTop, paint);
        float labelWidth = paint.measureText(wrLabel);
        paint.setColor(QuoteColors.colorChartLinesAlt[1]);
        // The second header starts after the first label's measured width plus eight digit widths,
        // so a long first value does not overlap it.
        canvas.drawText("W%R " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getWrData().getWR(periods[1], selected)), labelWidth + (left + this.charWidth * 8.0F), titleTop + this.textHeight, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        int plotTop = top + this.indicatorSpacing;
        int plotHeight = height - this.indicatorSpacing;
        float prevWr2 = 0.0F;
        float prevWr1 = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float wr1 = this.klinePacket.getWrData().getWR(periods[0], index);
            float wr2 = this.klinePacket.getWrData().getWR(periods[1], index);
            if (index != this.startIndex)
            {
                paint.setColor(QuoteColors.colorChartLinesAlt[0]);
                // Maps 0 to 100 onto the plot: with plotHeight 80, a value of 25 lies (100 - 25) *
                // 80 / 100 = 60 pixels below plotTop.
                canvas.drawLine(x - this.barWidth - 1.0F, plotTop + (100.0F - prevWr1) * plotHeight / 100.0F, x, plotHeight * (100.0F - wr1) / 100.0F + plotTop, paint);
                paint.setColor(QuoteColors.colorChartLinesAlt[1]);
                canvas.drawLine(x - this.barWidth - 1.0F, plotHeight * (100.0F - prevWr2) / 100.0F + plotTop, x, plotHeight * (100.0F - wr2) / 100.0F + plotTop, paint);
            }
            prevWr2 = wr2;
            prevWr1 = wr1;
        }
    }

    /**
     * Writes the first and last visible dates at the two ends of the date row. While a bar is
     * selected, it also writes that bar's date in a boxed label centered on crosshairX. It relies
     * on drawMainChart having set startIndex, visibleCount and crosshairX earlier in the same
     * pass.
     */
    private void drawDate(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int firstIndex = 0;
        if ((this.klinePacket == null) || (this.klinePacket.getDataSize() == 0))
            return;
        int axisWidth;
        if (!leftAxis)
        {
            axisWidth = (int)(paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
            width -= axisWidth;
        }
        else
        {
            axisWidth = 0;
        }
        paint.setColor(QuoteColors.colorTextDefault);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        if (this.klinePacket != null)
        {
            canvas.drawText(formatDate(this.klinePacket.getDate(this.startIndex)), left, top + height, paint);
            // The end index is startIndex + visibleCount capped at the last bar; an empty packet
            // has already returned above.
            int endIndex = this.startIndex + this.visibleCount;
            if (endIndex > this.klinePacket.getDataSize() - 1)
                endIndex = this.klinePacket.getDataSize() - 1;
            if (endIndex >= this.klinePacket.getDataSize())
                endIndex = this.klinePacket.getDataSize() - 1;
            int lastIndex = endIndex >= 0 ? endIndex : firstIndex;
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(formatDate(this.klinePacket.getDate(lastIndex)), left + width, top + height, paint);
        }
        if (this.selectedOffset <= 0)
            return;
        // Moves the packet cursor to the selected bar so getDate() reads it.
        this.klinePacket.setIndex(this.startIndex + this.selectedOffset - 1);
        String selectedDate = formatDate(this.klinePacket.getDate());
        int halfWidth = (int)(paint.measureText(selectedDate) + 2.0F) / 2;
        float centerX = this.crosshairX;
        // Keeps the label inside the row. With halfWidth 40, a 50-pixel gutter and crosshairX 70,
        // the center moves to 90.
        if (this.crosshairX < halfWidth + axisWidth)
            centerX = axisWidth + halfWidth;
        else if (this.crosshairX > width - halfWidth + axisWidth)
            centerX = axisWidth + (width - halfWidth);
        paint.setAntiAlias(true);
        paint.setColor(-9208187);
        RectF labelRect = new RectF(centerX - halfWidth - 5.0F, top + height - this.textHeight - 1, halfWidth + centerX + 5.0F, top + height + 6);
        paint.setColor(QuoteColors.colorShadow);
        paint.setStyle(Paint.Style.FILL);
        this.focusPatch.draw(canvas, labelRect);
        paint.setColor(QuoteColors.colorGreyLight);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        canvas.drawText(selectedDate, centerX, top + height, paint);
    }

    /**
     * Shifts for the gutter, then draws the frame below the title strip, a middle line for every
     * type except MACD, and the panel for indicatorType. While selecting, it adds a vertical
     * crosshair line starting below the header text. The drawXxx methods receive the shifted
     * coordinates.
     */
    private void drawIndicators(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        if (!leftAxis)
        {
            int axisWidth = (int)(paint.measureText("00000.0") + 2.0F);
            left += axisWidth;
            width -= axisWidth;
        }
        paint.setColor(QuoteColors.colorDivider);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(QuoteColors.colorDivider);
        canvas.drawRect(left, this.indicatorSpacing + top, left + width, top + height, paint);
        int middleY = this.indicatorSpacing + top + (height - this.indicatorSpacing) / 2;
        if (this.indicatorType != 0)
            canvas.drawLine(left, middleY, left + width, middleY, paint);
        if (this.klinePacket.getDataSize() == 0)
            return;
        // Values outside 0 to 4, such as those nextIndicatorType can produce, fall back to MACD.
        switch (this.indicatorType)
        {
        case 0:
            drawMacd(left, top, width, height, canvas, paint);
            break;
        case 1:
            drawRsi(left, top, width, height, canvas, paint);
            break;
        case 2:
            drawWr(left, top, width, height, canvas, paint);
            break;
        case 3:
            drawKdj(left, top, width, height, canvas, paint);
            break;
        case 4:
            drawPsy(left, top, width, height, canvas, paint);
            break;
        default:
            drawMacd(left, top, width, height, canvas, paint);
            break;
        }
        if (this.selectedOffset != 0)
        {
            paint.setColor(QuoteColors.colorWhiteBg);
            int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + left + (this.barWidth + 1) / 2;
            canvas.drawLine(lineX, top + 1 + this.textHeight, lineX, top + height - 1, paint);
        }
    }

    /**
     * Draws the KDJ panel: K, D and J at the selected bar in the header, the window's top and
     * bottom KDJ values as scale and labels, and three lines joined bar to bar without skipping
     * zeros.
     */
    private void drawKdj(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int selected = getSelectedIndex();
        int lastIndex = getLastVisibleIndex();
        this.klinePacket.setIndex(selected);
        paint.setColor(QuoteColors.colorTextOnDark);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleTop = (this.indicatorSpacing - this.textHeight) / 2 + top;
        canvas.drawText("KDJ", left, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[0]);
        canvas.drawText("K " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getKdjData().getKData(selected)), left + this.charWidth * 5.0F, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[1]);
        canvas.drawText("D " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getKdjData().getDData(selected)), left + this.charWidth * 13.0F, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[2]);
        canvas.drawText("J " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getKdjData().getJData(selected)), left + this.charWidth * 20.0F, titleTop + this.textHeight, paint);
        float topValue = this.klinePacket.getKdjData().getKDJTopValue(this.startIndex, lastIndex);
        float bottomValue = this.klinePacket.getKdjData().getKDJBottomValue(this.startIndex, lastIndex);
        paint.setColor(QuoteColors.colorYellow);
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, this.indicatorSpacing + top + this.textHeight, paint);
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2, this.indicatorSpacing + top + this.textHeight, paint);
        }
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height, paint);
        else
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height, paint);
        int plotTop = top + this.indicatorSpacing;
        int plotHeight = height - this.indicatorSpacing;
        float range = topValue - bottomValue;
        float prevJ = 0.0F;
        float prevD = 0.0F;
        float prevK = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float kValue = this.klinePacket.getKdjData().getKData(index);
            float dValue = this.klinePacket.getKdjData().getDData(index);
            float jValue = this.klinePacket.getKdjData().getJData(index);
            if (index != this.startIndex)
            {
                paint.setColor(QuoteColors.colorChartLinesAlt[0]);
                canvas.drawLine(x - this.barWidth - 1, (int)((topValue - prevK) * plotHeight / range + plotTop), x, (int)(plotTop + plotHeight * (topValue - kValue) / range), paint);
                paint.setColor(QuoteColors.colorChartLinesAlt[1]);
                canvas.drawLine(x - this.barWidth - 1, (int)(plotTop + plotHeight * (topValue - prevD) / range), x, (int)(plotTop + plotHeight * (topValue - dValue) / range), paint);
                paint.setColor(QuoteColors.colorChartLinesAlt[2]);
                canvas.drawLine(x - this.barWidth - 1, (int)(plotTop + plotHeight * (topValue - prevJ) / range), x, (int)(plotTop + plotHeight * (topValue - jValue) / range), paint);
            }
            prevJ = jValue;
            prevD = dValue;
            prevK = kValue;
        }
    }

    /**
     * Draws the PSY panel: PSY and PSYMA at the selected bar in the header, and both series as
     * lines. The scale top is the larger of the packet's combined top and bottom values; the scale
     * bottom is the combined bottom value.
     */
    private void drawPsy(int left, int top, int width, int height, Canvas canvas, Paint paint)
    {
        int selected = getSelectedIndex();
        int lastIndex = getLastVisibleIndex();
        this.klinePacket.setIndex(selected);
        paint.setColor(QuoteColors.colorTextOnDark);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleTop = (this.indicatorSpacing - this.textHeight) / 2 + top;
        canvas.drawText("PSY", left, this.textHeight + titleTop, paint);
        paint.setColor(QuoteColors.colorChartLinesAlt[0]);
        String psyLabel = "PSY " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getPsyData().getPSY(selected));
        canvas.drawText(psyLabel, left + this.charWidth * 5.0F, this.textHeight + titleTop, paint);
        float labelWidth = paint.measureText(psyLabel);
        paint.setColor(QuoteColors.colorChartLinesAlt[1]);
        canvas.drawText("PSYMA " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(this.klinePacket.getPsyData().getPSYMA(selected)), labelWidth + (left + this.charWidth * 8.0F), titleTop + this.textHeight, paint);
        paint.setColor(QuoteColors.colorYellow);
        float maxValue = Math.max(this.klinePacket.getPsyData().getPSYAndPSYMATopValue(this.startIndex, lastIndex), this.klinePacket.getPsyData().getPSYAndPSYMABottomValue(this.startIndex, lastIndex));
        float minValue = this.klinePacket.getPsyData().getPSYAndPSYMABottomValue(this.startIndex, lastIndex);
        float bottomValue = this.klinePacket.getPsyData().getPSYAndPSYMABottomValue(this.startIndex, lastIndex);
        minValue = Math.min(minValue, bottomValue);
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue), left, this.indicatorSpacing + top + this.textHeight, paint);
        else
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue), left - 2, this.indicatorSpacing + top + this.textHeight, paint);
        }
        if (leftAxis)
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue), left, top + height, paint);
        else
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue), left - 2, top + height, paint);
        int plotTop = top + this.indicatorSpacing;
        int plotHeight = height - this.indicatorSpacing;
        float range = maxValue - minValue;
        // Previous points are kept as coordinates, so each segment joins the last point drawn to
        // the new one.
        float prevPsyX = 0.0F;
        float prevPsyY = 0.0F;
        float prevPsyMaX = 0.0F;
        float prevPsyMaY = 0.0F;
        for (int index = this.startIndex; (index < this.visibleCount + this.startIndex) && (index < this.klinePacket.getDataSize()); ++index)
        {
            this.klinePacket.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float psyY = plotTop + (maxValue - this.klinePacket.getPsyData().getPSY(index)) * plotHeight / range;
            float psyMaY = plotTop + (maxValue - this.klinePacket.getPsyData().getPSYMA(index)) * plotHeight / range;
            if (index != this.startIndex)
            {
                paint.setColor(QuoteColors.colorChartLinesAlt[0]);
                canvas.drawLine(prevPsyX, prevPsyY, x, psyY, paint);
                paint.setColor(QuoteColors.colorChartLinesAlt[1]);
                canvas.drawLine(prevPsyMaX, prevPsyMaY, x, psyMaY, paint);
            }
            prevPsyMaY = psyMaY;
            prevPsyMaX = x;
            prevPsyY = psyY;
            prevPsyX = x;
        }
    }

    /**
     * Sends the selected bar's open, high, low, close, change, amounts and turnover to
     * callbackHandler as a Bundle under what 9999. Each price gets a color from comparing it with
     * the previous bar's close. onDraw calls it on every draw while a bar is selected, so the
     * receiver follows each move of the selection.
     */
    private void sendKlineInfo()
    {
        this.klinePacket.setIndex(this.startIndex + this.selectedOffset - 1);
        float previousClose;
        // The first bar has no predecessor: it is compared with its own close, and its change
        // shows as "--%".
        if (this.startIndex + this.selectedOffset - 1 <= 0)
            previousClose = this.klinePacket.getClosePrice(0);
        else
            previousClose = this.klinePacket.getClosePrice(this.startIndex + this.selectedOffset - 1 - 1);
        Message message = new Message();
        message.what = 9999;
        Bundle bundle = new Bundle();
        bundle.putString("openPrice", QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.klinePacket.getOpenPrice()));
        bundle.putInt("openPriceColor", QuoteColors.colorForChange(this.klinePacket.getOpenPrice(), previousClose));
        bundle.putString("maxPrice", QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.klinePacket.getMaxPrice()));
        bundle.putInt("maxPriceColor", QuoteColors.colorForChange(this.klinePacket.getMaxPrice(), previousClose));
        if (this.startIndex + this.selectedOffset - 1 <= 0)
        {
            bundle.putString("range", "--%");
            bundle.putInt("rangeColor", QuoteColors.colorForChange(0.0F, previousClose));
        }
        else
        {
            bundle.putString("range", this.klinePacket.getUpDownPercentStr() + "%");
            bundle.putInt("rangeColor", QuoteColors.colorForChange(this.klinePacket.getClosePrice(), previousClose));
        }
        // Market 16384 gets "--" in place of the money amount.
        if (16384 == this.stockInfo.getCodeInfo().getMarket())
        {
            bundle.putString("money", "--");
            bundle.putInt("moneyColor", -859136);
        }
        else
        {
            bundle.putString("money", LicenseUtil.formatNumberWithUnit(this.klinePacket.getTotalDealAmountOfMoneyStr(), 2));
            bundle.putInt("moneyColor", -859136);
        }
        bundle.putString("minPrice", QuoteSimpleInitPacket.getDecimalFormat(this.stockInfo.getCodeInfo()).format(this.klinePacket.getMinPrice()));
        bundle.putInt("minPriceColor", QuoteColors.colorForChange(this.klinePacket.getMinPrice(), previousClose));
        bundle.putString("amount", LicenseUtil.formatNumberWithUnit(this.klinePacket.getTotalDealAmountStr(), 2));
        bundle.putInt("amountColor", -859136);
        bundle.putFloat("closePrice", this.klinePacket.getClosePrice());
        bundle.putInt("closePriceColor", QuoteColors.colorForChange(this.klinePacket.getClosePrice(), previousClose));
        bundle.putString("prevClosePrice", this.klinePacket.getPreClosePriceStr());
        LogUtils.logWarning("KlineView", "klineView=" + this.klinePacket.getPreClosePriceStr());
        bundle.putInt("prevClosePriceColor", -1);
        // Turnover divides the scaled capitalization by 10 for kind 3 codes and by 100 for market
        // 4096 before passing it to getChangedHand.
        if (this.stockInfo.getCodeInfo().getKind() == 3)
            bundle.putString("hand", this.klinePacket.getChangedHand(this.capitalization / 10.0F));
        else if (this.stockInfo.getCodeInfo().getMarket() == 4096)
            bundle.putString("hand", this.klinePacket.getChangedHand(this.capitalization / 100.0F));
        else
            bundle.putString("hand", this.klinePacket.getChangedHand(this.capitalization));
        bundle.putInt("handColor", -859136);
        message.setData(bundle);
        // Without a handler the bundle is built but not sent.
        if (this.callbackHandler != null)
            this.callbackHandler.sendMessage(message);
    }

    /**
     * Decodes the marker on first use and returns the same bitmap afterwards.
     */
    private Bitmap getRedPointBitmap()
    {
        if (this.redPointBitmap == null)
            this.redPointBitmap = BitmapFactory.decodeResource(getResources(), com.wellebex.stockwinner.hxzq.R.drawable.redpoint);
        return this.redPointBitmap;
    }

    /**
     * Data index of the selection, or of the last bar when nothing is selected; -1 for an empty
     * packet.
     */
    private int getSelectedIndex()
    {
        if (this.selectedOffset == 0)
            return this.klinePacket.getDataSize() - 1;
        return this.selectedOffset + this.startIndex - 1;
    }

    /**
     * Returns startIndex + visibleCount capped at the last data index. The range queries for
     * prices, volumes and indicators use it as the window's end.
     */
    private int getLastVisibleIndex()
    {
        int lastIndex = this.startIndex + this.visibleCount;
        if (lastIndex > this.klinePacket.getDataSize() - 1)
            lastIndex = this.klinePacket.getDataSize() - 1;
        return lastIndex;
    }

    /**
     * True when the bar's slot offset is past half the view width minus the gutter. Example: view
     * 700, gutter 60 and slot 6 give available 640; a bar 54 slots in (324 > 320) is on the right
     * side.
     */
    private boolean isRightSide(int index)
    {
        float available = getWidth() - (this.paint.measureText("00000.0") + 2.0F);
        return (index - this.startIndex) * (this.barWidth + 1) > available / 2.0F;
    }

    /**
     * Sets up gestures, text metrics, panel heights from dimension resources and the focus
     * nine-patch. It then applies the configured indicator periods to QuoteKlinePacket.
     */
    private void initView()
    {
        this.gestureDetector = new GestureDetector(this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(true);
        this.textSize = getResources().getDimensionPixelSize(com.wellebex.stockwinner.hxzq.R.dimen.kline_text_size);
        Paint measurePaint = new Paint();
        measurePaint.setTextSize(this.textSize);
        measurePaint.setTypeface(normalTypeface);
        measurePaint.measureText("test");
        Rect bounds = new Rect();
        measurePaint.getTextBounds("test", 0, 4, bounds);
        this.textHeight = bounds.height();
        this.charWidth = 7.0F;
        setBackgroundDrawable(null);
        // textHeight ends up as the kline_text_size_s dimension, and charWidth as the measured
        // width of "0".
        this.textHeight = this.context.getResources().getDimensionPixelSize(com.wellebex.stockwinner.hxzq.R.dimen.kline_text_size_s);
        this.charWidth = measurePaint.measureText("0");
        this.topPanelHeight = this.context.getResources().getDimensionPixelSize(com.wellebex.stockwinner.hxzq.R.dimen.kline_M5height);
        this.spaceToAmountHeight = this.context.getResources().getDimensionPixelSize(com.wellebex.stockwinner.hxzq.R.dimen.kline_spacetoamount_height);
        this.indicatorSpacing = this.context.getResources().getDimensionPixelSize(com.wellebex.stockwinner.hxzq.R.dimen.kline_spacetozhibiao_height);
        Bitmap focusBitmap = BitmapFactory.decodeResource(getResources(), com.wellebex.stockwinner.hxzq.R.drawable.s_focus_bgd);
        // getNinePatchChunk supplies the stretch regions stored in the s_focus_bgd image.
        this.focusPatch = new NinePatch(focusBitmap, focusBitmap.getNinePatchChunk(), null);
        applyIndicatorParams();
    }

    @Override
    public void onExtrasUpdate(StockQuote stockQuote, Bundle bundle)
    {
    }

    @Override
    public void onFieldsUpdate(StockQuote stockQuote, QuoteFieldsPacket fieldsPacket)
    {
        // Stores getCapitalizationPassA() times 10000 for the turnover figure in sendKlineInfo.
        this.capitalization = (10000.0F * fieldsPacket.getCapitalizationPassA());
    }

    @Override
    public void onFlagsUpdate(StockQuote stockQuote, List<Byte> flags)
    {
    }

    @Override
    public void onLoadingChanged(boolean loading)
    {
    }

    @Override
    public void onRealTimeUpdate(StockQuote stockQuote, QuoteRealTimePacket realTimePacket)
    {
    }

    @Override
    public void onReset()
    {
    }

    /**
     * Adds zoom-out and zoom-in image buttons to a parent AbsoluteLayout once, 62 dp from the
     * right edge and above the indicator area, using the same height budget as onDraw. It does
     * nothing in any other parent. onDraw calls it, so the view's size is known by then.
     */
    public void addZoomButtons()
    {
        ViewParent parent = getParent();
        if ((!this.buttonsAdded) && ((parent instanceof AbsoluteLayout)))
        {
            AbsoluteLayout layout = (AbsoluteLayout)parent;
            int x = getWidth() - LicenseUtil.dpToPx(getContext(), 62.0F);
            // Same split as onDraw: a fifth of the height left after the fixed rows.
            this.indicatorHeight = ((getHeight() - this.topPanelHeight - this.spaceToAmountHeight - this.indicatorSpacing - this.textHeight) / 5);
            int y = getHeight() - this.indicatorHeight * 2 - this.textHeight - this.indicatorSpacing - LicenseUtil.dpToPx(getContext(), 29.0F) - this.spaceToAmountHeight;
            AbsoluteLayout.LayoutParams zoomOutParams = new AbsoluteLayout.LayoutParams(-2, -2, x, y);
            ImageButton zoomOutButton = new ImageButton(getContext());
            zoomOutButton.setImageResource(com.wellebex.stockwinner.hxzq.R.drawable.zoom_out);
            zoomOutButton.setBackgroundResource(android.R.color.transparent);
            zoomOutButton.setLayoutParams(zoomOutParams);
            zoomOutButton.setPadding(5, 5, 5, 5);
            zoomOutButton.setId(0);
            zoomOutButton.setOnClickListener(this.zoomClickListener);
            layout.addView(zoomOutButton);
            // The zoom-in button sits 30 dp right of the zoom-out button.
            AbsoluteLayout.LayoutParams zoomInParams = new AbsoluteLayout.LayoutParams(-2, -2, x + LicenseUtil.dpToPx(getContext(), 30.0F), y);
            ImageButton zoomInButton = new ImageButton(getContext());
            zoomInButton.setImageResource(com.wellebex.stockwinner.hxzq.R.drawable.zoom_in);
            zoomInButton.setBackgroundResource(android.R.color.transparent);
            zoomInButton.setLayoutParams(zoomInParams);
            zoomInButton.setPadding(5, 5, 5, 5);
            zoomInButton.setId(1);
            zoomInButton.setOnClickListener(this.zoomClickListener);
            layout.addView(zoomInButton);
            this.buttonsAdded = true;
        }
    }

    /**
     * Packed date of the bar at startIndex + selectedOffset - 1, meaningful while a bar is
     * selected.
     */
    public long getSelectedDate()
    {
        return this.klinePacket.getDate(this.startIndex + this.selectedOffset - 1);
    }

    public void setZoomLayout(LinearLayout layout)
    {
        this.zoomLayout = layout;
    }

    /**
     * Lays out the panels from the view height and draws them top to bottom. drawMainChart must
     * come before the later panels because it sets the window, scale and crosshair they read.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        addZoomButtons();
        super.onDraw(canvas);
        if ((this.klinePacket == null) || (this.drawingSuspended))
            return;
        int width = getWidth();
        this.viewWidth = width;
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(normalTypeface);
        this.paint.setAntiAlias(true);
        // Example: height 800 with a 40-pixel legend row, 10-pixel gap, 30-pixel title strip and
        // 20-pixel date row leaves 700. The indicator and volume panels get 140 each and the price
        // panel 420.
        this.indicatorHeight = ((getHeight() - this.topPanelHeight - this.spaceToAmountHeight - this.indicatorSpacing - this.textHeight) / 5);
        this.volumeHeight = this.indicatorHeight;
        this.mainChartHeight = (getHeight() - this.topPanelHeight - this.spaceToAmountHeight - this.indicatorSpacing - this.textHeight - this.indicatorHeight - this.volumeHeight);
        drawMaLegend(0, 0 + (this.topPanelHeight - this.textHeight) / 2, width, this.textHeight, canvas, this.paint);
        drawMainChart(0, 0 + this.topPanelHeight, width, this.mainChartHeight, canvas, this.paint);
        drawHighLowLabels(0, this.topPanelHeight + 0, canvas);
        drawDealAmount(0, 0 + this.topPanelHeight + this.mainChartHeight + this.spaceToAmountHeight, width, this.volumeHeight, canvas, this.paint);
        this.dealAreaLeft = 0;
        // The indicator plot starts below its title strip; isInsideDealArea tests against this
        // origin.
        this.dealAreaTop = (0 + this.topPanelHeight + this.mainChartHeight + this.spaceToAmountHeight + this.volumeHeight + this.indicatorSpacing);
        drawIndicators(0, 0 + this.topPanelHeight + this.mainChartHeight + this.spaceToAmountHeight + this.volumeHeight, width, this.indicatorHeight + this.indicatorSpacing, canvas, this.paint);
        drawDate(0, 0 + this.topPanelHeight + this.mainChartHeight + this.spaceToAmountHeight + this.volumeHeight + this.indicatorSpacing + this.indicatorHeight, width, this.textHeight, canvas, this.paint);
        // Details are sent only while a bar is selected and data exists.
        if ((this.selectedOffset == 0) || (this.klinePacket.getDataSize() <= 0))
            return;
        sendKlineInfo();
    }

    /**
     * Consumes the four D-pad keys, applies them through handleKeyCode and invalidates; other keys
     * go to View.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((KeyEvent.KEYCODE_DPAD_LEFT == keyCode) || (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) || (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) || (KeyEvent.KEYCODE_DPAD_UP == keyCode))
        {
            handleKeyCode(keyCode);
            invalidate();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // D-pad key-ups are consumed as well, so View's default handling never sees them.
        if ((KeyEvent.KEYCODE_DPAD_LEFT == keyCode) || (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) || (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) || (KeyEvent.KEYCODE_DPAD_UP == keyCode))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Tracks edge scrolling while a bar is selected, then passes every event to the gesture
     * detector and returns its result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        LogUtils.logWarning("KlineView", "onTouchEvent");
        // Action 1 is MotionEvent.ACTION_UP: lifting the finger stops edge scrolling.
        if (action == 1)
        {
            LogUtils.logWarning("KlineView", "onTouchUp");
            this.scrollStopped = true;
            this.mainHandler.removeCallbacks(this.scrollRunnable);
        }
        float x = event.getX();
        // Action 2 is ACTION_MOVE. With a selection, a finger within 50 pixels of either chart
        // edge starts the scroll runnable; anywhere else stops it.
        if ((event.getAction() == 2) && (isSelecting()))
        {
            this.lastTouchX = x;
            if ((x <= this.chartLeft + 50.0F) || (x >= this.chartLeft + this.chartWidth - 50.0F))
            {
                this.scrollStopped = false;
                this.mainHandler.post(this.scrollRunnable);
            }
            else
            {
                this.scrollStopped = true;
                this.mainHandler.removeCallbacks(this.scrollRunnable);
            }
        }
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Purely horizontal trackball motion maps to left and right, and purely vertical motion to up
     * and down. Diagonal motion goes to View.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
        boolean handled = true;
        float x = event.getX();
        float y = event.getY();
        if (y == 0.0F)
        {
            if (x > 0.0F)
                handleKeyCode(22);
            else if (x < 0.0F)
                handleKeyCode(21);
            invalidate();
        }
        else if (x == 0.0F)
        {
            if (y < 0.0F)
                handleKeyCode(19);
            else if (y > 0.0F)
                handleKeyCode(20);
        }
        else
        {
            handled = super.onTrackballEvent(event);
        }
        return handled;
    }

    /**
     * Applies a D-pad code (19 up, 20 down, 21 left, 22 right, as in KeyEvent) and posts a redraw.
     * Up and down change bar width by 2 and reset both the selection and the window. Left and
     * right move the selection and scroll the window at its ends; left at bar 0 requests older
     * data.
     */
    private void handleKeyCode(int keyCode)
    {
        if (19 == keyCode)
        {
            resetSelection();
            this.startIndex = -1;
            // Widening stops below a fifteenth of the view width. At viewWidth 600 the limit is
            // 40, so 37 grows to 39 but 39 stays.
            if (this.barWidth + 2 < this.viewWidth / 15.0F)
                this.barWidth += 2;
        }
        else if (keyCode == 20)
        {
            resetSelection();
            this.startIndex = -1;
            // Narrowing stops above 0: a width of 5 goes to 3, then 1, and stays there.
            if (this.barWidth - 2 > 0)
                this.barWidth -= 2;
        }
        else if (keyCode == 21)
        {
            if (this.klinePacket == null)
                return;
            // With no selection, left selects the last visible bar, or the last bar when the data
            // is shorter than the window.
            if (this.selectedOffset == 0)
            {
                if (this.visibleCount > this.klinePacket.getDataSize())
                    this.selectedOffset = this.klinePacket.getDataSize();
                else
                    this.selectedOffset = this.visibleCount;
            }
            else if (this.selectedOffset == 1)
            {
                // At the first slot the window scrolls left. At bar 0, older data is requested
                // once with the current bar count, until setKlinePacket re-arms needsMoreData.
                if (this.startIndex > 0)
                {
                    --this.startIndex;
                }
                else if (this.needsMoreData)
                {
                    this.needsMoreData = false;
                    this.dataRequester.requestData(this.klinePacket.getDataSize());
                }
            }
            else
            {
                --this.selectedOffset;
            }
        }
        else if (keyCode == 22)
        {
            if (this.klinePacket == null)
                return;
            // At the last slot the window scrolls right while bars remain; otherwise the selection
            // moves right. From no selection this selects the first visible bar.
            if (this.selectedOffset == this.visibleCount)
            {
                if (this.startIndex + this.visibleCount < this.klinePacket.getDataSize())
                    ++this.startIndex;
            }
            else if (this.startIndex + this.selectedOffset < this.klinePacket.getDataSize())
                ++this.selectedOffset;
        }
        postRedraw();
    }

    /**
     * True when x falls within the marker's horizontal span, y within its vertical span, or x
     * within 50 pixels of the crosshair; any one of these is enough.
     */
    public boolean isOnMarker(float x, float y)
    {
        return ((x > this.redPointX) && (x < this.redPointX + this.redPointWidth)) || ((y > this.redPointY) && (y < this.redPointY + this.redPointHeight)) || ((x >= this.crosshairX - 50.0F) && (x <= this.crosshairX + 50.0F));
    }

    /**
     * Posts a RedrawRunnable to mainHandler rather than drawing now.
     */
    public void postRedraw()
    {
        this.mainHandler.post(new RedrawRunnable(this));
    }

    /**
     * Folds any int onto 0 to 4 by absolute value and remainder; -7 becomes 2, the WR panel.
     */
    public void setIndicatorType(int type)
    {
        if (type < 0)
            type = 0 - type;
        this.indicatorType = (type % 5);
    }

    /**
     * Opens the history trend dialog for bar index; it creates the dialog on first use and does
     * nothing while it is showing. It re-anchors the window near the newest bars and sets
     * selectedOffset so that startIndex + selectedOffset - 1 equals index. It also copies the
     * packet's previous close and the bar's close into stockInfo.
     */
    public void showTrendDialog(int index)
    {
        if (this.trendDialog == null)
            this.trendDialog = new HistoryTrendDialog(this.context);
        else if (this.trendDialog.isShowing())
            return;
        this.trendDialog.setHandler(this.callbackHandler);
        this.trendDialog.setStockData(this.stockInfo);
        // Example: 250 bars and 100 slots give startIndex 151, and index 200 then gives
        // selectedOffset 50.
        this.startIndex = (this.klinePacket.getDataSize() - this.visibleCount + 1);
        if (this.startIndex < 0)
            this.startIndex = 0;
        this.selectedOffset = (index - this.startIndex + 1);
        this.stockInfo.setPrevClose(this.klinePacket.getPreClosePrice());
        this.stockInfo.setPrice(this.klinePacket.getClosePrice(index));
        this.trendDialog.show();
    }

    /**
     * Installs new bars; a null packet changes nothing, handler included. With prepend, the bars
     * go before the current ones and startIndex becomes their count, so the bar that was at index
     * 0 stays at the left edge; this needs an installed packet. Otherwise the packet replaces the
     * current one, and the window re-anchors on the newest bars at the next draw.
     */
    public void setKlinePacket(QuoteKlinePacket packet, Handler handler, boolean prepend)
    {
        if (packet != null)
        {
            if (prepend)
            {
                this.previousStartIndex = this.startIndex;
                int addedSize = packet.getDataSize();
                this.klinePacket.addDataBefore(packet);
                this.startIndex = addedSize;
            }
            else
            {
                this.previousStartIndex = this.startIndex;
                this.startIndex = -1;
                this.klinePacket = packet;
            }
            this.callbackHandler = handler;
            // Re-arms the left-edge request for older bars.
            this.needsMoreData = true;
        }
    }

    public void setRestoreXR(QuoteSimpleXR xr)
    {
        this.restoreXR = xr;
    }

    public void setDrawingSuspended(boolean suspended)
    {
        this.drawingSuspended = suspended;
    }

    /**
     * Moves the selection for direction -1 or 1, then asks for the selected day's history trend
     * when its date differs from the dialog's. It needs the trend dialog, so showTrendDialog must
     * have run first. The type argument is not read.
     */
    public void onScrollRequest(short type, int direction)
    {
        if (direction == -1)
            handleKeyCode(21);
        else if (direction == 1)
            handleKeyCode(22);
        this.klinePacket.setIndex(this.startIndex + this.selectedOffset - 1);
        long date = this.klinePacket.getDate();
        // Dates above 100000000 are converted before comparing: 312150930 becomes 31215 + 19900000
        // = 19931215.
        if (date > 100000000L)
            date = date / 10000L + 19900000L;
        QuoteHisTrendPacket trendPacket = new QuoteHisTrendPacket();
        if (this.trendDialog.getDate() != date)
        {
            trendPacket.setDate((int)date);
            trendPacket.setReqCodeInfo(this.stockInfo.getCodeInfo());
            NetworkGateway.sendPacket(trendPacket, this.callbackHandler);
        }
    }

    /**
     * Looks up a date after the same kind of conversion as onScrollRequest. It returns the index
     * on a match, -1 with no packet or for a date before the first bar, -2 for a date after the
     * last bar, and -3 for an empty packet or a date that falls between bars.
     */
    public int findDateIndex(int date)
    {
        if (this.klinePacket == null)
            return -1;
        for (int index = 0; index < this.klinePacket.getDataSize(); ++index)
        {
            long itemDate = this.klinePacket.getDate(index);
            if (itemDate / 100000000L > 0L)
                itemDate = itemDate / 10000L + 19900000L;
            if ((index == 0) && (date < itemDate))
                return -1;
            if (date == itemDate)
                return index;
            if ((index != this.klinePacket.getDataSize() - 1) || (date <= itemDate))
                continue;
            return -2;
        }
        return -3;
    }

    /**
     * Stores the quote and, when it has code info, rebuilds the price formats from its decimal
     * places.
     */
    public void setStockInfo(StockQuote stockQuote)
    {
        this.stockInfo = stockQuote;
        if (stockQuote.getCodeInfo() == null)
            return;
        int decimalPointSize = QuoteSimpleInitPacket.getDecimalPointSize(stockQuote.getCodeInfo());
        if (decimalPointSize < decimalPatterns.length)
            this.priceFormat = new DecimalFormat(decimalPatterns[decimalPointSize]);
        // Kind 0 codes show the crosshair close with no decimals; all others share priceFormat.
        if (stockQuote.getCodeInfo().getKind() == 0)
            this.closePriceFormat = new DecimalFormat(decimalPatterns[0]);
        else
            this.closePriceFormat = this.priceFormat;
    }

    /**
     * Applies the stored adjustment to the packet: mode 0 forward, 1 backward, 2 fixed at
     * fixedDate, 3 cancels. Other modes, or a missing restoreXR, do nothing. No redraw is posted
     * here.
     */
    public void applyRestore(int mode, int fixedDate)
    {
        if (this.restoreXR == null)
            return;
        switch (mode)
        {
        case 0:
            this.klinePacket.fowardRestoreXR(this.restoreXR);
            break;
        case 1:
            this.klinePacket.backwardRestoreXR(this.restoreXR);
            break;
        case 2:
            this.klinePacket.fixedRestoreXR(this.restoreXR, fixedDate);
            break;
        case 3:
            this.klinePacket.cancelRestoreXR();
        }
    }

    /**
     * Clears the selection, tells klineListener the new state (false after the clear) and, when
     * callbackHandler is set, sends it message 9998.
     */
    public void resetSelection()
    {
        if (this.selectedOffset != 0)
            this.selectedOffset = 0;
        this.klineListener.onSelectionChanged(isSelecting());
        Message message = new Message();
        message.what = 9998;
        if (this.callbackHandler != null)
            this.callbackHandler.sendMessage(message);
    }

    public boolean isSelecting()
    {
        return this.selectedOffset != 0;
    }

    public void setKlineListener(KlineDataCallback listener)
    {
        this.klineListener = listener;
    }

    /**
     * Shows the settings dialog, creating it on first use and doing nothing while it is showing;
     * the dialog gets callbackHandler.
     */
    public void showSettingsDialog()
    {
        if (this.settingsDialog == null)
            this.settingsDialog = new KlineSettingDialog(this.context);
        else if (this.settingsDialog.isShowing())
            return;
        this.settingsDialog.setHandler(this.callbackHandler);
        this.settingsDialog.show();
    }

    public void setDataRequester(KlineDataRequester requester)
    {
        this.dataRequester = requester;
    }

    public boolean hasRestoreXR()
    {
        return this.restoreXR != null;
    }

    /**
     * Forwards a trend packet to the dialog, so showTrendDialog must have created the dialog
     * first.
     */
    public void showTrend(QuoteHisTrendPacket trendPacket)
    {
        this.trendDialog.updateTrend(trendPacket);
    }

    /**
     * Reads the configured periods for every indicator and sets them as QuoteKlinePacket's static
     * parameters, which all packets share. It then recomputes the current packet's data when one
     * is installed, so the next draw uses the new periods.
     */
    public void applyIndicatorParams()
    {
        RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
        int[] maParams = { config.getInt("kline_set_ma1"), config.getInt("kline_set_ma2"), config.getInt("kline_set_ma3") };
        QuoteKlinePacket.setParam_MA(maParams);
        int[] macdParams = { config.getInt("kline_index_macd1"), config.getInt("kline_index_macd2"), config.getInt("kline_index_macd3") };
        QuoteKlinePacket.setParam_MACD(macdParams);
        int[] rsiParams = { config.getInt("kline_index_rsi1"), config.getInt("kline_index_rsi2"), config.getInt("kline_index_rsi3") };
        QuoteKlinePacket.setParam_RSI(rsiParams);
        int[] wrParams = { config.getInt("kline_index_wr1"), config.getInt("kline_index_wr2") };
        QuoteKlinePacket.setParam_WR(wrParams);
        int[] kdjParams = { config.getInt("kline_index_kdj1"), config.getInt("kline_index_kdj2"), config.getInt("kline_index_kdj3") };
        QuoteKlinePacket.setParam_KDJ(kdjParams);
        int[] psyParams = { config.getInt("kline_index_psy1"), config.getInt("kline_index_psy2") };
        QuoteKlinePacket.setParam_PSY(psyParams);
        if (this.klinePacket != null)
            this.klinePacket.initData();
    }

    // Static accessors used by the view's gesture, scroll, redraw and zoom helpers.

    public static int accessIndexFromX(KlineView view, float x)
    {
        return view.indexFromX(x);
    }

    public static int accessAddToLeftMargin(KlineView view, int delta)
    {
        // Adds delta to leftMargin and returns the new value.
        return view.leftMargin += delta;
    }

    public static QuoteKlinePacket accessKlinePacket(KlineView view)
    {
        return view.klinePacket;
    }

    public static boolean accessIsInsideChart(KlineView view, float x, float y)
    {
        return view.isInsideChart(x, y);
    }

    public static boolean accessSetScrollStopped(KlineView view, boolean stopped)
    {
        // Sets scrollStopped and returns the value just set.
        view.scrollStopped = stopped;
        return stopped;
    }

    public static float accessChartLeft(KlineView view)
    {
        return view.chartLeft;
    }

    public static void accessOnEdgeTouch(KlineView view, float x)
    {
        view.onEdgeTouch(x);
    }

    public static void accessHandleKeyCode(KlineView view, int keyCode)
    {
        view.handleKeyCode(keyCode);
    }

    public static boolean accessIsInsideDealArea(KlineView view, float x, float y)
    {
        return view.isInsideDealArea(x, y);
    }

    public static float accessChartWidth(KlineView view)
    {
        return view.chartWidth;
    }

    public static KlineDataRequester accessDataRequester(KlineView view)
    {
        return view.dataRequester;
    }

    public static int accessLeftMargin(KlineView view)
    {
        return view.leftMargin;
    }

    public static int accessRightMargin(KlineView view)
    {
        return view.rightMargin;
    }

    public static int accessVisibleCount(KlineView view)
    {
        return view.visibleCount;
    }

    public static KlineDataCallback accessKlineListener(KlineView view)
    {
        return view.klineListener;
    }

    public static Handler accessCallbackHandler(KlineView view)
    {
        return view.callbackHandler;
    }

    public static int nextIndicatorType(KlineView view)
    {
        // Increments indicatorType and returns it without wrapping. drawIndicators draws MACD for
        // values past 4 until setIndicatorType folds the value back.
        return ++view.indicatorType;
    }

    public static float accessLastTouchX(KlineView view)
    {
        return view.lastTouchX;
    }

    public static boolean accessScrollStopped(KlineView view)
    {
        return view.scrollStopped;
    }

    public static Runnable accessScrollRunnable(KlineView view)
    {
        return view.scrollRunnable;
    }

    public static Handler accessMainHandler(KlineView view)
    {
        return view.mainHandler;
    }

	/**
	 * Shared by every instance. False reserves a gutter left of each panel for right-aligned
	 * labels; true draws labels inside the panels from their left edge.
	 */
	public static boolean leftAxis = false;
}
