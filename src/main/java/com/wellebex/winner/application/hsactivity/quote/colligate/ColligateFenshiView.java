/*
 * Draws an intraday price chart and, when volume is shown, a volume chart under it, from one of
 * three trend packets: historical, lead or live. The data setters store a packet, set isLeadMode
 * and copy the packet's size into dataCount. getCurrentPacket picks the historical packet whenever
 * one is set, and otherwise the lead or live packet by isLeadMode. onDraw draws the price chart
 * first because it fills maxPrice, minPrice and gridYs, which the axis labels read afterwards.
 * Realtime and field callbacks fill the limit-price texts and request a redraw.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.List;

import unnamed.QuoteColors;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.LicenseUtil;

/**
 * 分时/成交
 */
public class ColligateFenshiView extends View implements QuoteViewCallback {

	/**
	 * Pixel margin kept above the price chart and below the volume chart; it also sets the top and
	 * bottom of the shading gradient.
	 */
	private final int chartPadding = 5;
	private final int defaultIndex = 0;
	/**
	 * Fallback number of horizontal slots, used when the market's open and close times are missing
	 * or unusable.
	 */
	private final int defaultPointCount = 241;

	private Context context = null;
	private StockQuote quoteInfo = null;
	private QuoteTrendPacket trendPacket = null;
	private QuoteLeadTrendPacket leadTrendPacket = null;
	private QuoteHisTrendPacket hisTrendPacket = null;

	private int viewWidth;
	private int viewHeight;

	private DashPathEffect dashEffect = new DashPathEffect(new float[] { 2f, 1f }, 0);

	/**
	 * Number of points in the active packet; the drawing loops visit indices 0 to dataCount - 1
	 * and place each at x = index * chartWidth / totalMinutes.
	 */
	private int dataCount = 0;
	/**
	 * Number of horizontal slots across the chart width, so a partly filled day covers only part
	 * of the width; setQuoteInfo sets it from the market's sessions.
	 */
	private int totalMinutes = defaultPointCount;
	private int priceTextSize = 14;
	private int fontHeight = 0;
	/**
	 * Price range made symmetric around previous close by drawPriceChart and read again by the
	 * axis labels in onDraw.
	 */
	private float maxPrice, minPrice;
	private Paint paint;

	private int numWidth = 0;
	private int dataWidth = 80;

	private float scaleFactor = 0;
	private boolean isLeadMode = false;

	private String[] labels = null;
	private List<SecuTypeTime> openCloseTimes = null;
	private LinearGradient gradient;
	public int indicatorMode = 0;
	private boolean showVolume = true;
	private boolean showPriceAxis = false;
	private boolean showLimitPrices = true;
	/**
	 * Label row positions: 0 to 4 are the price chart's top, its three dashed lines and its
	 * bottom, set by drawPriceChart; 5 and 6 are the middle and bottom of the volume area, set by
	 * onDraw.
	 */
	private float[] gridYs = new float[7];
	private int chartHeight;
	private int volumeHeight;
	private Handler handler = new Handler();

	/**
	 * Placeholder shown until a realtime or fields update supplies a limit; onRealTimeUpdate tests
	 * for this exact string.
	 */
	private String upperLimitText = "  --  ";
	private String lowerLimitText = "  --  ";

	public ColligateFenshiView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initView();
	}

	@Override
	public void onReset() {
	}

	/**
	 * 设置quote信息
	 * 
	 * @param quoteInfo
	 *            - quote信息
	 */
	public void setQuoteInfo(StockQuote quoteInfo) {
		this.quoteInfo = quoteInfo;
		// Without code info or initialised market data, totalMinutes keeps whatever value it had
		// before.
		if (this.quoteInfo.getCodeInfo() == null || QuoteSimpleInitPacket.getInstance() == null) {
			return;
		}
		// 获取该市场分时的开收盘时间
		List<SecuTypeTime> openCloseTime = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(this.quoteInfo.getCodeType());
		// A list with no sessions, or with more than three, falls back to 241 slots.
		if (openCloseTime == null || openCloseTime.size() <= 0 || openCloseTime.size() > 3) {
			totalMinutes = 241;
		} else {
			// 计算该市场分时一共有多少个点
			totalMinutes = 0;
			for (int i = 0; i < openCloseTime.size(); i++) {
				SecuTypeTime stt = openCloseTime.get(i);
				totalMinutes += stt.getCloseTime() - stt.getOpenTime();
			}
		}
	}

	public void setHisTrendData(QuoteHisTrendPacket data, CodeInfo codeInfo) {
		// An empty historical packet is ignored, so any packet set earlier stays in use.
		if (data == null || codeInfo == null || data.getDataSize() == 0) {
			return;
		}
		this.hisTrendPacket = data;
		this.hisTrendPacket.setAnsCodeInfo(codeInfo);
		// The historical packet has priority in getCurrentPacket, so it is drawn even though lead
		// mode is switched off here.
		isLeadMode = false;
		this.dataCount = data.getDataSize();
	}

	public void setLeadTrendData(QuoteLeadTrendPacket data, CodeInfo codeInfo) {
		if (data == null || codeInfo == null) {
			return;
		}
		// Lead mode makes drawPriceChart widen the range with the packet's lead extremes and skip
		// the average line.
		this.leadTrendPacket = data;
		leadTrendPacket.setAnsCodeInfo(codeInfo);
		isLeadMode = true;
		dataCount = this.leadTrendPacket.getDataSize();
	}

	/**
	 * 更新主推数据
	 * 
	 * @param autoPushData
	 */
	public void updateAutoPushData(QuoteRtdAutoPacket autoPushData, CodeInfo codeInfo) {
		if (autoPushData == null || codeInfo == null) {
			return;
		}
		// A pushed tick goes only into the packet that matches isLeadMode, and nothing happens if
		// that packet is not set; no invalidate is issued, so the change shows on the next redraw.
		if (isLeadMode && leadTrendPacket != null) {
			leadTrendPacket.updateAutoPushData(autoPushData);
			leadTrendPacket.setAnsCodeInfo(codeInfo);
			dataCount = leadTrendPacket.getDataSize();

		} else if (!isLeadMode && trendPacket != null) {
			trendPacket.updateAutoPushData(autoPushData);
			trendPacket.setAnsCodeInfo(codeInfo);
			dataCount = trendPacket.getDataSize();
		}
	}

	/**
	 * 设置分时数据
	 * 
	 * @param data
	 *            - 分时数据
	 * @param codeInfo
	 *            - 代码信息
	 */
	public void setTrendData(QuoteTrendPacket data, CodeInfo codeInfo) {
		if (data == null || codeInfo == null) {
			return;
		}
		// Switching back to live data clears lead mode but does not clear the lead packet.
		this.trendPacket = data;
		trendPacket.setAnsCodeInfo(codeInfo);
		isLeadMode = false;
		this.dataCount = data.getDataSize();
	}

	@Override
	public void onLoadingChanged(boolean loading) {
	}

	/**
	 * 是否显示涨停跌停价
	 * 
	 * @param b
	 *            是：显示 否：不显示
	 */
	public void setShowLimitPrices(boolean b) {
		this.showLimitPrices = b;
	}

	public void setShowVolume(boolean b) {
		this.showVolume = b;
	}

	public void setShowPriceAxis(boolean b) {
		this.showPriceAxis = b;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dimensions are read again on every draw; fontHeight positions the limit labels and
		// pushes the price plot down below them.
		readDimensions();
		viewWidth = getWidth();
		viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		paint.setAntiAlias(true);
		// 先画背景
		fillRect(canvas, paint, 0, 0, viewWidth, viewHeight);
		paint.setTextSize(priceTextSize);
		paint.setStrokeWidth(2);

		if (showVolume) {
			// For example, a view 300 px high gives a 200 px price area and a 100 px volume area.
			this.chartHeight = viewHeight * 2 / 3;
			this.volumeHeight = viewHeight / 3;
		} else {
			this.chartHeight = viewHeight - 1;
			this.volumeHeight = 0;
		}

		// 画价格图
		drawPriceChart(canvas, paint, 0, this.chartPadding, viewWidth, this.chartHeight - this.chartPadding, indicatorMode);
		if (showVolume) {
			// 画成交量图
			drawVolumeChart(canvas, paint, 0, 0 + this.chartHeight, viewWidth, this.volumeHeight - this.chartPadding, indicatorMode);
			// For example, chartHeight 200, volumeHeight 100 and padding 5 give rows at 245 and
			// 295.
			gridYs[5] = this.chartHeight + 0 + this.volumeHeight / 2 - chartPadding;
			gridYs[6] = this.chartHeight + 0 + this.volumeHeight - chartPadding;
		}

		// 画坐标刻度
		QuoteTrendAbstractPacket currentPacket = getCurrentPacket();
		// Axis labels appear only when showPriceAxis is set, and drawLimitLabels returns early in
		// that case, so the two never share the top row.
		if (currentPacket != null && quoteInfo != null && showPriceAxis) {
			CodeInfo codeInfo = currentPacket.getCodeInfo();
			float prevClose = quoteInfo.getPrevClose();
			// Five price levels lie a quarter of the range apart, matching the price grid rows;
			// max 11 and min 9 give diff 0.5 and labels 11, 10.5, 10, 9.5 and 9.
			float diff = (maxPrice - minPrice) / 4f;
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setStyle(Paint.Style.FILL);
			int strHeight = getTextHeight(paint);
			int color = 0;

			// Each row shows the percentage change from previous close right-aligned and the price
			// left-aligned, both coloured by comparison with previous close.
			color = QuoteColors.colorForChange(maxPrice, prevClose);
			paint.setColor(color);
			String changeString = LicenseUtil.formatPercentChange(maxPrice, prevClose);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(changeString, viewWidth + 2 - 4, gridYs[0] + strHeight / 2, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(LicenseUtil.formatPrice(codeInfo, maxPrice), 2, gridYs[0] + strHeight / 2, paint);

			color = QuoteColors.colorForChange(maxPrice - diff, prevClose);
			paint.setColor(color);
			changeString = LicenseUtil.formatPercentChange(maxPrice - diff, prevClose);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(changeString, viewWidth + 2 - 4, gridYs[1] + strHeight / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(LicenseUtil.formatPrice(codeInfo, maxPrice - diff), 2, gridYs[1] + strHeight / 3, paint);

			color = QuoteColors.colorForChange(maxPrice - 2 * diff, prevClose);
			paint.setColor(color);
			changeString = LicenseUtil.formatPercentChange(maxPrice - 2 * diff, prevClose);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(changeString, viewWidth + 2 - 4, gridYs[2] + strHeight / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(LicenseUtil.formatPrice(codeInfo, maxPrice - 2 * diff), 2, gridYs[2] + strHeight / 3, paint);

			color = QuoteColors.colorForChange(maxPrice - 3 * diff, prevClose);
			paint.setColor(color);
			changeString = LicenseUtil.formatPercentChange(maxPrice - 3 * diff, prevClose);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(changeString, viewWidth + 2 - 4, gridYs[3] + strHeight / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(LicenseUtil.formatPrice(codeInfo, maxPrice - 3 * diff), 2, gridYs[3] + strHeight / 3, paint);

			color = QuoteColors.colorForChange(minPrice, prevClose);
			paint.setColor(color);
			changeString = LicenseUtil.formatPercentChange(minPrice, prevClose);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(changeString, viewWidth + 2 - 4, gridYs[4], paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(LicenseUtil.formatPrice(codeInfo, minPrice), 2, gridYs[4], paint);

			paint.setColor(QuoteColors.colorYellow);
			// Volume scale: the packet's peak volume sits at the top of the volume area, half of
			// it at the middle and zero at the bottom.
			float maxVolume = currentPacket.getTopDealAmountDuringPointedTimes();
			canvas.drawText(LicenseUtil.formatVolume((int) maxVolume, 0L), 2, gridYs[4] + strHeight, paint);
			canvas.drawText(LicenseUtil.formatVolume((int) (maxVolume / 2), 0L), 2, gridYs[5] + strHeight / 3, paint);
			canvas.drawText("0", 2, gridYs[6], paint);
		}
	}

	/**
	 * 画涨停/跌停价
	 * 
	 * @param canvas
	 * @param startX
	 * @param startY
	 */
	private void drawLimitLabels(Canvas canvas, int startX, int startY) {
		// Skipped when there is no quote, when limits are turned off, when the code's kind is 0 or
		// when the price axis is shown.
		if (quoteInfo == null || !showLimitPrices || quoteInfo.getCodeInfo().getKind() == 0 || showPriceAxis) {
			return;
		}
		Paint labelPaint = new Paint();
		labelPaint.setAlpha(255);
		labelPaint.setColor(0xFFFFFFFF);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(getResources().getDimension(R.dimen.font_smaller));
		// draw up limit price
		canvas.drawText("涨停:", startX + 2, startY + fontHeight + -2, labelPaint);
		// The labels and values are laid out left to right, and offset advances by the measured
		// width of each drawn string.
		float offset = labelPaint.measureText("涨停:") + 2;
		labelPaint.setColor(0xFFFF1717);
		// For kind 3 the placeholder replaces any received value, and the field keeps it until the
		// next update.
		if (quoteInfo.getCodeInfo().getKind() == 3) {
			upperLimitText = "  --  ";
		}
		canvas.drawText(upperLimitText, startX + offset, startY + fontHeight + -2, labelPaint);
		offset += labelPaint.measureText(upperLimitText + "  ");
		// draw down limit price
		labelPaint.setColor(0xFFFFFFFF);
		canvas.drawText("跌停:", startX + offset, startY + fontHeight + -2, labelPaint);
		offset += labelPaint.measureText("跌停:");
		labelPaint.setColor(0xFF17E100);
		if (quoteInfo.getCodeInfo().getKind() == 3) {
			lowerLimitText = "  --  ";
		}
		canvas.drawText(lowerLimitText, startX + offset, startY + fontHeight + -2, labelPaint);
		return;
	}

	/**
	 * 填充背景色
	 * 
	 * @param canvas
	 * @param p
	 * @param startX
	 * @param startY
	 * @param width
	 * @param height
	 */
	private void fillRect(Canvas canvas, Paint p, int startX, int startY, int width, int height) {
		p.setColor(0);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(startX, startY, startX + width, startY + height, p);
	}

	/**
	 * 画分时成交图
	 * 
	 * @param canvas
	 * @param p
	 * @param startX
	 * @param startY
	 * @param width
	 * @param height
	 */
	private void drawVolumeChart(Canvas canvas, Paint p, int startX, int startY, int width, int height, int indicatorMode) {
		// Each point with a positive volume becomes a vertical bar rising from the bottom of the
		// area, with a height proportional to its volume against the packet's peak.
		QuoteTrendAbstractPacket currentPacket = getCurrentPacket();
		if (currentPacket == null) {
			return;
		}
		float maxVolume = currentPacket.getTopDealAmountDuringPointedTimes();
		int chartStartX, chartStartY, chartWidth, chartHeight;
		chartStartX = startX + 0;
		chartStartY = startY + 0;
		chartWidth = width - 1;
		chartHeight = height + 0;

		p.setColor(QuoteColors.colorDivider);
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(false);
		canvas.drawRect(chartStartX, chartStartY, chartStartX + chartWidth, chartStartY + chartHeight, p);
		// The inner area shrinks by one pixel on each side so that bars and grid stay inside the
		// border.
		chartStartX++;
		chartStartY++;
		chartWidth -= 2;
		chartHeight -= 2;

		// 画分时的虚线
		PathEffect oldPathEffect = p.getPathEffect();
		p.setPathEffect(dashEffect);
		int i;
		// This loop runs once and draws a single dashed line across the middle.
		for (i = 1; i < 2; i++) {
			canvas.drawLine(chartStartX, chartStartY + (float) chartHeight * i / 2, chartStartX + chartWidth, chartStartY + (float) chartHeight * i / 2,
					p);
		}
		// 画分时图分隔竖线
		int wgap = chartWidth / 4;
		for (i = 1; i < 4; i++) {
			canvas.drawLine(chartStartX + wgap * i, chartStartY, chartStartX + wgap * i, chartStartY + chartHeight, p);
		}
		p.setAntiAlias(true);
		p.setPathEffect(oldPathEffect);

		// 记录前一分钟的价格
		float preC = 0;
		int curColor = QuoteColors.colorGradientRed[1];
		currentPacket.setIndex(0);
		// a.长度： 图形总长度/该市场一共有多少个点 * 这个点当前的真实时长
		// b.开始高度： 总高度 - （总高度 * 成交量 / 成交量最大值）
		// c.颜色：根据比较当前是红色还是绿色
		// 开头的成交量
		currentPacket.getCurrentTotal2();
		int count = dataCount;
		p.setStyle(Paint.Style.STROKE);
		p.setColor(QuoteColors.colorYellow);
		for (int xp = 0; xp < count; xp++) {
			currentPacket.setIndex(xp);
			// The first bar is coloured by comparison with previous close, and later bars by
			// comparison with the last price that had a positive volume; an equal price keeps the
			// previous colour.
			if (xp == 0) {
				preC = currentPacket.getCurrentPrice();
				// 该点的价格小于昨收，则为绿色
				if (quoteInfo.getPrevClose() > currentPacket.getCurrentPrice()) {
					p.setColor(QuoteColors.colorGradientRed[1]);
					curColor = QuoteColors.colorGradientRed[1];
				}
				// 该点的价格不小于昨收，则为红色
				else {
					p.setColor(QuoteColors.colorGradientRed[0]);
					curColor = QuoteColors.colorGradientRed[0];
				}
			} else {
				// 低于前一分钟的价格，则为绿色
				if (preC > currentPacket.getCurrentPrice()) {
					curColor = QuoteColors.colorGradientRed[1];
					p.setColor(QuoteColors.colorGradientRed[1]);
				}
				// 持平
				else if (preC == currentPacket.getCurrentPrice()) {
					p.setColor(curColor);
				}
				// 高于前一分钟的价格，则为红色
				else if (preC < currentPacket.getCurrentPrice()) {
					curColor = QuoteColors.colorGradientRed[0];
					p.setColor(QuoteColors.colorGradientRed[0]);
				}
			}
			long curTotal = currentPacket.getCurrentTotal2();
			// A point with zero volume draws nothing and does not update preC.
			if (curTotal > 0) {
				// For example, xp 120, chartWidth 480 and totalMinutes 240 give an x offset of
				// 240; volume 500 against a peak of 1000 with height 100 puts the bar top 50 px
				// below the area's top.
				float offX = (float) xp * chartWidth / totalMinutes + chartStartX;
				float offY = (float) chartStartY + chartHeight * ((float) maxVolume - (float) curTotal) / (float) maxVolume;
				canvas.drawLine(offX, offY, offX, chartStartY + chartHeight, p);
				preC = currentPacket.getCurrentPrice();
			}
		}

		// 画底线
		p.setColor(QuoteColors.colorDivider);
		canvas.drawLine(chartStartX, chartStartY + chartHeight, chartStartX + chartWidth, chartStartY + chartHeight, p);
	}

	/**
	 * 画价格图
	 * 
	 * @param canvas
	 * @param p
	 * @param startX
	 * @param startY
	 * @param width
	 * @param height
	 */
	private void drawPriceChart(Canvas canvas, Paint p, int startX, int startY, int width, int height, int indicatorMode) {
		// Draws the frame, grid and limit labels, then builds a range symmetric around previous
		// close and plots the lead line, average line and price line, with a gradient fill under
		// the price line.
		QuoteTrendAbstractPacket currentPacket = getCurrentPacket();
		int chartStartX, chartStartY, chartWidth, chartHeight;
		chartStartX = startX + 0;
		chartStartY = startY;
		chartWidth = width - 1;
		chartHeight = height;

		// 最外面的框
		p.setColor(QuoteColors.colorDivider);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		p.setAntiAlias(false);
		canvas.drawRect(chartStartX, chartStartY, chartStartX + chartWidth, chartStartY + chartHeight, p);

		chartStartX++;
		chartStartY++;
		gridYs[0] = chartStartY;
		chartWidth -= 2;
		chartHeight -= 2;
		// 内部横线
		int hgap = chartHeight / 4;
		int i;
		p.setPathEffect(dashEffect);
		for (i = 1; i < 4; i++) {
			gridYs[i] = chartStartY + hgap * i;
			canvas.drawLine(chartStartX, chartStartY + hgap * i, chartStartX + chartWidth, chartStartY + hgap * i, p);
		}
		gridYs[4] = chartStartY + chartHeight;
		p.setPathEffect(null);
		canvas.drawLine(chartStartX, chartStartY + chartHeight / 2, chartStartX + chartWidth, chartStartY + chartHeight / 2, p);

		// 内部分隔线
		int wgap = chartWidth / 4;
		for (i = 1; i < 4; i++) {
			canvas.drawLine(chartStartX + wgap * i, chartStartY, chartStartX + wgap * i, chartStartY + chartHeight, p);
		}
		// draw price limit labels
		drawLimitLabels(canvas, chartStartX, chartStartY);
		// The plot area starts below the limit-label row, so prices map onto the grid height minus
		// fontHeight.
		chartStartY += fontHeight;
		chartHeight -= fontHeight;
		if (currentPacket != null) {
			p.setAntiAlias(true);
			// 求最大最小值
			double maxP = currentPacket.getMaxPrice();
			double minP = currentPacket.getMinPrice();
			// Once a packet exists, quoteInfo must be set, because previous close is read here
			// without a check.
			double prevClose = quoteInfo.getPrevClose();

			// 求价格相对于前收盘最大变动范围
			if (isLeadMode && currentPacket instanceof QuoteLeadTrendPacket) {
				QuoteLeadTrendPacket lc = (QuoteLeadTrendPacket) currentPacket;
				// Lead values are scaled so that 10000 means previous close; a lead of 200 with
				// previous close 10 gives (10200 * 10) / 10000 = 10.2.
				double maxValue = (lc.getTopNLead() + 10000L) * prevClose / 10000.0;
				if (maxValue > maxP) {
					maxP = maxValue;
				}
				double minValue = (lc.getBottomNLead() + 10000L) * prevClose / 10000.0;
				if (minValue < minP) {
					minP = minValue;
				}
			}

			// The wider side decides the range: max 10.5, min 9.8 and close 10 give min 9.5, while
			// max 10.2, min 9.6 and close 10 give max 10.4.
			if (maxP - prevClose > prevClose - minP) {
				minP = prevClose - (maxP - prevClose);
			} else {
				maxP = prevClose - minP + prevClose;
			}

			this.maxPrice = (float) maxP;
			this.minPrice = (float) minP;
			p.setAntiAlias(false);

			// 横坐标
			float offX = 0;
			// The lead line is drawn only in lead mode and only for the two codes compared here.
			if (isLeadMode && currentPacket instanceof QuoteLeadTrendPacket && (quoteInfo.getCode().compareTo("1A0001") == 0 || quoteInfo.getCode().compareTo("2A01") == 0)) {
				QuoteLeadTrendPacket lc = (QuoteLeadTrendPacket) currentPacket;
				lc.setIndex(0);
				p.setColor(QuoteColors.colorLightRed);
				Path path = new Path();
				// Each y is the top of the plot plus height * (max - price) / (max - min), so max
				// maps to the top and min to the bottom.
				float pointY = (float) ((maxP - (float) ((lc.getCurrentNLead() + 10000.0F) * prevClose / 10000.0)) * (float) chartHeight / (maxP - minP) + chartStartY);
				path.moveTo(chartStartX, pointY);
				for (int i1 = 1; i1 < dataCount; i1++) {
					lc.setIndex(i1);
					offX = chartStartX + (float) i1 * chartWidth / totalMinutes;
					float currentPrice = (float) ((lc.getCurrentNLead() + 10000.0F) * prevClose / 10000.0);
					float offY = (float) (chartStartY + (float) chartHeight * (maxP - currentPrice) / (maxP - minP));
					// A negative y is moved to 3 px above the bottom of the plot.
					if (offY < 0) {
						offY = chartStartY + chartHeight - 3;
					}
					// 价格为0时沿用上一个点
					if (0 != currentPrice) {
						pointY = offY;
					}
					path.lineTo(offX, pointY);
				}
				canvas.drawPath(path, p);
			}

			// 画均线
			if (currentPacket != null && !isLeadMode) {
				p.setColor(QuoteColors.colorLightRed);
				p.setStrokeWidth(1);
				float offY;
				Path path = new Path();
				currentPacket.setIndex(0);
				double averagePrice = currentPacket.getCurrentAveragePrice();
				// The starting point falls back from average price to open price and then to
				// previous close whenever the value is zero.
				if (0 == averagePrice) {
					averagePrice = currentPacket.getOpenPrice();
				}
				if (0 == averagePrice) {
					averagePrice = quoteInfo.getPrevClose();
				}
				offY = (float) ((maxP - averagePrice) * chartHeight / (maxP - minP) + chartStartY);
				float pointY = offY;
				path.moveTo(chartStartX, offY);

				for (int i1 = 1; i1 < dataCount; i1++) {
					currentPacket.setIndex(i1);
					offX = chartStartX + (float) i1 * chartWidth / totalMinutes;
					double currentPrice = currentPacket.getCurrentAveragePrice();
					offY = (float) (chartStartY + chartHeight * (maxP - currentPrice) / (maxP - minP));
					if (0 != currentPrice) {
						pointY = offY;
					}
					path.lineTo(offX, pointY);
				}
				canvas.drawPath(path, p);
			}

			// 画分时图
			Path path = new Path();
			Path path1 = new Path();
			currentPacket.setIndex(0);
			// 分时从开盘价开始
			double openPrice = currentPacket.getCurrentPrice();
			if (0 == openPrice) {
				openPrice = currentPacket.getOpenPrice();
			}
			if (0 == openPrice) {
				openPrice = quoteInfo.getPrevClose();
			}
			float offY = (float) (chartStartY + chartHeight * (maxP - openPrice) / (maxP - minP));
			path.moveTo(chartStartX, offY);
			// path1 runs 1 px below the price line and becomes the outline of the shaded area.
			path1.moveTo(chartStartX, offY + 1);
			// 阴影渐变是分时区域的渐变
			int bottom = viewHeight - chartPadding;
			int top = chartPadding;
			// The gradient spans the whole view height between the paddings, so the shading fades
			// over the price and volume areas together.
			gradient = new LinearGradient(0, top, 0, bottom, new int[] { 0xFF2B5A77, 0x2B5A77 }, null, Shader.TileMode.CLAMP);

			for (int i1 = 1; i1 < dataCount; i1++) {
				currentPacket.setIndex(i1);
				offX = chartStartX + (float) i1 * chartWidth / totalMinutes;
				double currentPrice = currentPacket.getCurrentPrice();
				float pointY = (float) (chartStartY + chartHeight * (maxP - currentPrice) / (maxP - minP));
				if (0 != currentPrice) {
					offY = pointY;
				}
				path.lineTo(offX, offY);
				path1.lineTo(offX, offY + 1);
			}
			p.setShader(null);
			p.setAntiAlias(true);
			p.setStrokeWidth(1);
			p.setColor(QuoteColors.colorWhite);
			canvas.drawPath(path, p);

			// 画渐变
			path1.lineTo(offX, viewHeight - chartPadding + 1);
			path1.lineTo(chartStartX, viewHeight - chartPadding + 1);
			PathShape shape = new PathShape(path1, (int) offX, viewHeight - chartPadding);
			ShapeDrawable shapd = new ShapeDrawable(shape);
			shapd.getPaint().setShader(gradient);
			shapd.getPaint().setAntiAlias(true);
			shapd.setBounds(0, 0, (int) offX, viewHeight - chartPadding);
			shapd.draw(canvas);
		}
	}

	private void initView() {
		paint = new Paint();
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		// The text size is read in pixels, so onDraw can pass it straight to Paint.setTextSize.
		priceTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
	}

	/**
	 * Historical data takes priority whenever it is set, and this class never clears it, so while
	 * it exists live and lead packets are not drawn.
	 */
	private QuoteTrendAbstractPacket getCurrentPacket() {
		QuoteTrendAbstractPacket currentPacket = null;
		if (hisTrendPacket != null) {
			currentPacket = hisTrendPacket;
		} else if (isLeadMode) {
			currentPacket = leadTrendPacket;
		} else {
			currentPacket = trendPacket;
		}
		return currentPacket;
	}

	private void readDimensions() {
		Resources resources = context.getResources();
		numWidth = resources.getDimensionPixelSize(R.dimen.fenshidata_numwidth);
		dataWidth = resources.getDimensionPixelSize(R.dimen.fenshidata_datawidth);
		fontHeight = resources.getDimensionPixelSize(R.dimen.fenshidata_fontheight);
	}

	public int getTextHeight(Paint p) {
		Paint.FontMetrics fm = p.getFontMetrics();
		// The height runs from the font's top to its descent, rounded up, plus 2 px of spacing.
		return (int) FloatMath.ceil(fm.descent - fm.top) + 2;
	}

	@Override
	public void onExtrasUpdate(StockQuote stockQuote, Bundle bundle) {
	}

	@Override
	public void onRealTimeUpdate(StockQuote stockQuote, QuoteRealTimePacket quoteRealTimePacket) {
		// Limits come from the realtime packet only while the text is still the placeholder or
		// reads as zero, and only if the packet's upper limit is nonzero; the short-circuit keeps
		// the placeholder from reaching Float.valueOf, which throws on text that is not a number.
		if (upperLimitText.equals("  --  ")|| LicenseUtil.isZero(Float.valueOf(upperLimitText).floatValue())) {
			if (!LicenseUtil.isZero(quoteRealTimePacket.getUpperLim())) {
				upperLimitText = quoteRealTimePacket.getUpperLimStr();
				lowerLimitText = quoteRealTimePacket.getLowerLimStr();
				// postInvalidate schedules the redraw on the UI thread, so this callback may run
				// on another thread.
				postInvalidate();
			}
		}
	}

	@Override
	public void onFieldsUpdate(StockQuote stockQuote, QuoteFieldsPacket quoteFieldsPacket) {
		// Limits arrive as integers scaled by 1000, so 11550 becomes 11.55 before the code's
		// decimal format is applied; these values replace any set by realtime updates.
		upperLimitText = QuoteSimpleInitPacket.getDecimalFormat(stockQuote.getCodeInfo()).format(quoteFieldsPacket.getUpLimit() / 1000f);
		lowerLimitText = QuoteSimpleInitPacket.getDecimalFormat(stockQuote.getCodeInfo()).format(quoteFieldsPacket.getDownLimit()/1000f);
		postInvalidate();
	}

	@Override
	public void onFlagsUpdate(StockQuote stockQuote, List<Byte> list) {
	}
}
