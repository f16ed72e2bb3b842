/*
 * Draws an intraday chart: a header with the stock name and three values, then a 4x4 grid with a
 * price path and an average-price path. setTrendData walks a trend packet point by point and fills
 * zero prices from the previous point, then the open price, then the previous close. It fills zero
 * average prices from the previous close and hands the arrays to setChartData, which stores them
 * and requests a redraw. onDraw takes five grid levels from the minimum and maximum over both
 * series. It places point i at i/240 of the graph width and scales y linearly between the lowest
 * and highest level. setCurrentPrice changes only the header values, and clearData resets
 * everything to zeros.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;

import java.text.DecimalFormat;

import unnamed.StockQuote;
import unnamed.LicenseUtil;

public class TradeFenshiView extends View {
    /**
     * Bounds from the first draw, kept so later draws with a smaller clip still use the full area.
     */
    private int baseTop, baseLeft, baseWidth, baseHeight;
    private Paint paint;
    private Path pricePath, avgPricePath;
    private QuoteTrendAbstractPacket packet;
    private Rect clipRect;
    private int rowHeight;
    /**
     * Index 0 is the price, 1 the change from prevClose, and 2 that change as a percent. onDraw
     * prints them next to labels 0, 1 and 2.
     */
    private double[] currentValues = new double[] {0, 0, 0};
    private String[] labels = new String[] {"现价", "涨跌", "涨跌幅"};
    /**
     * Two zero points by default, so a flat line is drawn before any data arrives.
     */
    private double[] priceSeries = new double[] {0, 0};
    private double[] avgSeries = new double[] {0,0};
    private int smallTextSize = 11;
    private int textSize = 13;
    public static final Typeface serifTypeface;
    public static final Typeface serifTypefaceAlt;
    /**
     * Five levels from the top (maximum) down to the bottom (minimum), recomputed on each draw.
     */
    private double[] gridValues;
    private StockQuote quoteSource;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private String stockName;
    private double prevClose;
    static {
        // Style 0 is Typeface.NORMAL, so both fields are created with the same serif normal style.
        serifTypeface = Typeface.create(Typeface.SERIF, 0);
        serifTypefaceAlt = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    }

    public TradeFenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawingObjects();
    }

    /**
     * The same rectangle is filled light grey and then outlined in black. The paint is left in
     * STROKE style.
     */
    private void drawFrame(Canvas canvas, Paint paint, int left, int top, int width, int height) {
        paint.setColor(Color.rgb(236, 236, 236));
        paint.setStyle(Style.FILL);
        RectF frame = new RectF((float) left, (float) top, left + ((float) width), top + ((float) height));
        canvas.drawRect(frame, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Style.STROKE);
        canvas.drawRect(frame, paint);
    }

    private void initRowHeight(Paint paint) {
        // Fixed at 22 pixels; the paint's text metrics do not change it.
        rowHeight = 22;
    }

    private void fillMissingPrice(double[] priceSeries, int index) {
        // Fallback chain for a zero price. Example: at index 1, [10.5, 0] becomes [10.5, 10.5]. At
        // index 0 a zero takes the open price, then the previous close. packet and quoteSource
        // must already be set, as setTrendData does before calling.
        if (priceSeries[index] == 0.0d && index > 0) {
            priceSeries[index] = priceSeries[index - 1];
        }
        if (priceSeries[index] == 0.0d) {
            priceSeries[index] = packet.getOpenPrice();
        }
        if (priceSeries[index] == 0.0d) {
            priceSeries[index] = quoteSource.getPrevClose();
        }
    }

    // A zero cumulative volume takes the value of the previous point.
    private void fillMissingVolume(double[] priceSeries, long[] volumeSeries, int index) {
        boolean isPositive;
        boolean isBelowMin = true;
        double maxPrice = (double) packet.getMaxDealPrice();
        double minPrice = (double) packet.getMinDealPrice();
        long[] volumeDiffs = new long[packet.getDataSize()];
        double currentPrice = priceSeries[index];
        if (maxPrice < currentPrice) {
            maxPrice = priceSeries[index];
        }
        if (priceSeries[index] > 0.0d) {
            isPositive = true;
        } else {
            isPositive = false;
        }
        if (minPrice <= priceSeries[index]) {
            isBelowMin = false;
        }
        if (isPositive & isBelowMin) {
            minPrice = priceSeries[index];
        }
        // Index 0 has no earlier point, so the method returns before the difference step.
        if (index == 0) {
            minPrice = priceSeries[index];
            maxPrice = priceSeries[index];
            volumeDiffs[index] = volumeSeries[index];
            minPrice = (double) volumeSeries[index];
            return;
        }
        volumeDiffs[index] = volumeSeries[index] - volumeSeries[index - 1];
        // The copy writes into the caller's volume array in place.
        if (volumeSeries[index] == 0) {
            volumeSeries[index] = volumeSeries[index - 1];
            volumeDiffs[index] = volumeDiffs[index - 1];
        }
        if (0.0d < volumeDiffs[index]) {
            maxPrice = (double) volumeDiffs[index];
        }
    }

    private void initDrawingObjects() {
        avgPricePath = new Path();
        clipRect = new Rect();
        pricePath = new Path();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths and paint are rebuilt on every draw, so path segments never pile up across frames
        // and paint state starts fresh.
        initDrawingObjects();
        canvas.getClipBounds(clipRect);
        int canvasTop = clipRect.top;
        int canvasLeft = clipRect.left;
        int canvasWidth = clipRect.width();
        int canvasHeight = clipRect.height();
        // Keep the first measured bounds when redrawn with a smaller clip
        if (baseWidth == 0) {
            baseWidth = canvasWidth;
            baseTop = canvasTop;
            baseHeight = canvasHeight;
            baseLeft = canvasLeft;
        } else if (canvasWidth < baseWidth || canvasHeight < baseHeight) {
            canvasWidth = baseWidth;
            canvasTop = baseTop;
            canvasHeight = baseHeight;
            canvasLeft = baseLeft;
        }
        paint.setTextSize((float) smallTextSize);
        paint.setTypeface(serifTypeface);
        paint.setAntiAlias(true);
        drawFrame(canvas, paint, canvasLeft, canvasTop, canvasWidth, canvasHeight);
        // Must run before the graph is drawn, because priceRange and every y mapping below read
        // gridValues.
        computeGridValues();
        initRowHeight(paint);
        int titleYPos = canvasTop + 16;
        if (!TextUtils.isEmpty(stockName)) {
            Log.d("TradeFenshiView", "StockName: " + stockName);
            paint.setAntiAlias(true);
            paint.setTextSize((float) textSize);
            paint.setColor(0xff0000ee);
            paint.setTextAlign(Align.LEFT);
            canvas.drawText(stockName, (float) (canvasLeft+5), (float) titleYPos, paint);
        }
        // The header has two columns split at half the width. The first row holds the name and
        // label 0; the second row holds labels 1 and 2.
        int firstColumnOffset = canvasLeft + (canvasWidth / 2);

        paint.setTextSize((float) textSize);
        paint.setTextAlign(Align.LEFT);
        paint.setColor(Color.BLACK);
        canvas.drawText(labels[0], (float) firstColumnOffset, (float) titleYPos, paint);

        int secondRowY = titleYPos + rowHeight;
        canvas.drawText(labels[1], (float) (canvasLeft+5), (float) secondRowY, paint);
        canvas.drawText(labels[2], (float) firstColumnOffset, (float) secondRowY, paint);
        paint.setTextAlign(Align.LEFT);
        // Reused as the quarter-width column where the change value is printed.
        firstColumnOffset = canvasLeft + (canvasWidth / 4);
        // Header values are colored by comparing the price with prevClose: one color above,
        // another below, and black when equal.
        if (currentValues[0] > prevClose) {
            paint.setColor(0xffe50d22);
        }else if(currentValues[0] < prevClose){
            paint.setColor(0xff097c25);
        }else{
            paint.setColor(Color.BLACK);
        }
        // Uses the quote's code-specific price format when one is available; otherwise "0.00", so
        // 12.3456 shows as 12.35.
        if(quoteSource != null && quoteSource.getCodeInfo() != null){
            canvas.drawText(LicenseUtil.formatPrice(quoteSource.getCodeInfo(), currentValues[0]), (float) (canvasWidth * 3 / 4 + canvasLeft), (float) (secondRowY - rowHeight), paint);
        }else {
            canvas.drawText(priceFormat.format(currentValues[0]), (float) (canvasWidth * 3 / 4 + canvasLeft), (float) (secondRowY - rowHeight), paint);
        }
        if(quoteSource != null && quoteSource.getCodeInfo() != null){
            canvas.drawText(LicenseUtil.formatPrice(quoteSource.getCodeInfo(), currentValues[1]), (float) firstColumnOffset, (float) secondRowY, paint);
        }else{
            canvas.drawText(priceFormat.format(currentValues[1]), (float) firstColumnOffset, (float) secondRowY, paint);
        }
        canvas.drawText(priceFormat.format(currentValues[2]) + "%", (float) (canvasWidth * 3 / 4 + canvasLeft), (float) secondRowY, paint);
        // The graph starts two rows below the top, takes the full width, and reaches the bottom of
        // the canvas.
        int graphTop = canvasTop + (rowHeight *2);
        int graphLeft = canvasLeft;
        int graphRight = canvasLeft + canvasWidth;
        int graphBottom = canvasTop + canvasHeight;
        float graphWidth = (float) (graphRight - canvasLeft);
        float graphHeight = (float) (graphBottom - graphTop);
        // This is never zero, because computeGridValues widens a flat range.
        float priceRange = (float) (gridValues[0] - gridValues[4]);
        paint.setColor(Color.rgb(102, 102, 102));
        paint.setAntiAlias(false);
        // The paint is still in STROKE style from drawFrame, so this draws an outline around the
        // graph, not a fill.
        canvas.drawRect((float) graphLeft, (float) graphTop, (float) graphRight, (float) graphBottom, paint);
        // Three horizontal lines at 1/4, 2/4 and 3/4 of the height; the next loop draws the
        // matching vertical lines.
        for (int i = 1; i < 4; i++) {
            canvas.drawLine((float) graphLeft, (graphHeight * ((float) i)) / 4.0f + ((float) graphTop),
                    (float) graphRight, (graphHeight * ((float) i)) / 4.0f + ((float) graphTop), paint);
        }
        for (int i = 1; i < 4; i++) {
            canvas.drawLine((graphWidth * ((float) i)) / 4.0f + ((float) graphLeft), (float) graphTop,
                    (graphWidth * ((float) i)) / 4.0f + ((float) graphLeft), (float) graphBottom, paint);
        }
        paint.setColor(Color.BLUE);
        // Example: graphBottom 200, graphHeight 150, bottom level 10, range 2 and price 11 give y
        // = 200 - 150 * 1 / 2 = 125.
        pricePath.moveTo((float) graphLeft, (float) (((double) graphBottom) - ((((double) graphHeight) * (priceSeries[0] - gridValues[4])) / ((double) priceRange))));
        for (int i = 1; i < priceSeries.length; i++) {
            pricePath.lineTo((((float) i) * graphWidth) / 240.0f + ((float) graphLeft), (float) (((double) graphBottom) - ((((double) graphHeight) * (priceSeries[i] - gridValues[4])) / ((double) priceRange))));
        }
        canvas.drawPath(pricePath, paint);
        paint.setColor(-16711681);
        avgPricePath.moveTo((float) graphLeft, (float) (((double) graphBottom) - ((((double) graphHeight) * (avgSeries[0] - gridValues[4])) / ((double) priceRange))));
        // The loop is bounded by the length of priceSeries, so avgSeries must be at least as long.
        // setTrendData and clearData both give the two arrays equal lengths.
        for (int i = 1; i < priceSeries.length; i++) {
            avgPricePath.lineTo((((float) i) * graphWidth) / 240.0f + ((float) graphLeft), (float) (((double) graphBottom) - ((((double) graphHeight) * (avgSeries[i] - gridValues[4])) / ((double) priceRange))));
        }
        canvas.drawPath(avgPricePath, paint);
    }

    /**
     * Example: prices from 10 to 12 give a step of 0.5 and levels 12, 11.5, 11, 10.5, 10. A flat
     * series at 10 gives levels from 11 down to 9.
     */
    private void computeGridValues() {
        double maxPrice = -Double.MAX_VALUE;
        double minPrice = Double.MAX_VALUE;
        for (int i = 0; i < priceSeries.length; i++) {
            if (maxPrice < priceSeries[i]) {
                maxPrice = priceSeries[i];
            }
            if (minPrice > priceSeries[i]) {
                minPrice = priceSeries[i];
            }
        }
        for (int i = 0; i < avgSeries.length; i++) {
            if (maxPrice < avgSeries[i]) {
                maxPrice = avgSeries[i];
            }
            if (minPrice > avgSeries[i]) {
                minPrice = avgSeries[i];
            }
        }
        if (maxPrice == minPrice) {
            maxPrice += 1;
            minPrice -= 1;
        }
        double range = (maxPrice - minPrice) / 4.0d;
        gridValues = new double[5];
        for (int i = 0; i < 4; i++) {
            gridValues[i] = maxPrice - (((double) i) * range);
        }
        gridValues[4] = minPrice;
    }

    public void clearData() {
        // After this the name is null, so no title is drawn, and prevClose is 0.
        setChartData(new double[] {0.0d, 0.0d, 0.0d},  new double[] {0.0d, 0.0d},  new double[] {0.0d, 0.0d},  null, 0.0F);
    }

    public void setCurrentPrice(double price){
        if(currentValues != null) {
            currentValues[0] = price;
            // Example: price 10.5 with prevClose 10 gives a change of 0.5 and a percent of 5.
            currentValues[1] = currentValues[0] - prevClose;
            // With prevClose at 0, as after clearData, the percent change is shown as zero.
            currentValues[2] = prevClose != 0 ? currentValues[1] / prevClose : 0;
            currentValues[2] *= 100;
            postInvalidate();
        }
    }

    /**
     * source must be non-null because its code info is read at once. A null obj leaves packet null
     * and skips the update. Any object other than a lead packet is cast to QuoteTrendPacket.
     */
    public void setTrendData(Object obj, StockQuote source) {
        quoteSource = source;
        CodeInfo codeInfo = source.getCodeInfo();
        if (obj instanceof QuoteLeadTrendPacket) {
            packet = (QuoteLeadTrendPacket) obj;
            packet.setAnsCodeInfo(codeInfo);
        } else {
            packet = (QuoteTrendPacket) obj;
            if (packet != null) {
                packet.setAnsCodeInfo(codeInfo);
            }
        }
        if (packet != null) {
            double[] priceData = new double[packet.getDataSize()];
            double[] avgPriceData = new double[packet.getDataSize()];
            long[] volumeData = new long[packet.getDataSize()];
            packet.setPreviousIndex();
            for (int i = 0; i < volumeData.length; i++) {
                // Positions the packet so the getters below read point i.
                packet.setIndex(i);
                priceData[i] = (double) packet.getCurrentPrice();
                volumeData[i] = (long) packet.getCurrentTotal2();
                // The price is filled before the volume step, which reads priceData[i].
                fillMissingPrice(priceData, i);
                fillMissingVolume(priceData, volumeData, i);
                avgPriceData[i] = (double) packet.getCurrentAveragePrice();
                if (avgPriceData[i] == 0.0d) {
                    avgPriceData[i] = (double) quoteSource.getPrevClose();
                }
            }
            // This local array shadows the field. Example: new price 10.5 with previous close 10
            // gives a change of 0.5 and a percent of 5.
            double[] currentValues = new double[] {(double) packet.getNewPrice(), (double) (packet.getNewPrice() - quoteSource.getPrevClose()), 0.0d};
            currentValues[2] = (currentValues[1] * 100.0d) / ((double) quoteSource.getPrevClose());
            setChartData(currentValues, priceData, avgPriceData, quoteSource.getName(), quoteSource.getPrevClose());
        }
    }

    /**
     * The arrays are stored by reference, not copied. The header colors compare against prevClose,
     * which is stored here too.
     */
    public void setChartData(double[] currentValues, double[] priceSeries, double[] avgSeries, String stockName, float prevClose) {
        this.currentValues = currentValues;
        this.priceSeries = priceSeries;
        this.avgSeries = avgSeries;
        postInvalidate();
        this.stockName = stockName;
        this.prevClose = prevClose;
    }
}
