/*
 * Draws a candlestick chart from a volume-eye packet. setPacket stores the packet, sets startIndex
 * to -1 and asks for a redraw. onDraw then calls drawChart over the whole view. drawChart reserves
 * room for price and date labels and draws the frame and a dashed grid. It finds the price range,
 * then draws each visible day's candle and a marker chosen by that day's shape. All reads go
 * through the packet's shared index cursor, so each read is preceded by setIndex.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.InvestDayData;

import java.text.DecimalFormat;

import unnamed.QuoteColors;
import unnamed.LicenseUtil;

public class VolumeEyeShapeView extends View {

	private Paint paint = new Paint();
	private QuoteVolumeEyePacket packet;
	/**
	 * When false, price labels are drawn right-aligned to the left of the plot, and the plot is
	 * shifted right to make room.
	 */
	private boolean leftAligned= false;;
	/**
	 * A value of -1 means the next draw scrolls to the newest days.
	 */
	private int startIndex = 0;
	private int scrollOffset = 0;
	private Context context;

	public VolumeEyeShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		this.context = context;
	}
	private void drawChart(int iLeft, int iTop, int iWidth, int iHeight,
			Canvas cvsGraphics, Paint chartPaint) {
		if (cvsGraphics != null) {
			if (packet != null) {
				// Labels outside the plot shrink it. For example, a measured width of 50 moves
				// iLeft from 0 to 52 and cuts iWidth by 52.
				if (!leftAligned) {
					float textWidth = chartPaint.measureText("00000.00") + 2.0f;
					iLeft += (int) textWidth;
					iWidth -= (int) textWidth;
				}
				Paint.FontMetrics metrics= chartPaint.getFontMetrics();
				
				// One text line is kept below the plot for the start and end dates.
				iHeight -= (int)Math.abs(metrics.descent - metrics.top) + 2;
				// 绘制边框
				chartPaint.setColor(QuoteColors.colorDividerAlt);
				chartPaint.setStyle(Paint.Style.STROKE);
				chartPaint.setStrokeWidth(0);
				chartPaint.setAntiAlias(false);
				cvsGraphics.drawRect(iLeft, iTop, iLeft + iWidth - 1, iTop
						+ iHeight - 1, chartPaint);
				// 绘制横轴
				chartPaint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 1));
				// Three dashed lines split the height into quarters. For iHeight 200 they sit 50,
				// 100 and 150 below iTop.
				for (int i = 1; i < 4; i++) {
					cvsGraphics.drawLine(iLeft, iTop + iHeight * i/ 4,iLeft + iWidth, iTop
							+ iHeight * i / 4, chartPaint);
				}

				// The dash effect is cleared so that text and candles draw solid.
				chartPaint.setPathEffect(null);
				
				
				if (packet.getDataSize() > 0) {
					
					DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(packet.getAnsInfo());
					float priceUnit = (float) QuoteSimpleInitPacket.getInstance().getSecuType(packet.getAnsInfo().getCodeType()).priceUnit;
					// If candles are wider than a fifteenth of the view, the width is cut by 2
					// inside the packet itself. Because the packet keeps the new value, each
					// redraw cuts it again until it fits.
					if(packet.getAnsVolumeEyeData().getCandleLineWidth() > getWidth()/15){
						packet.getAnsVolumeEyeData().setCandleLineWidth( (byte)(packet.getAnsVolumeEyeData().getCandleLineWidth() - 2));
					}
					// Each candle takes its width plus a 1-pixel gap. With iWidth 300 and width 9,
					// that fits 30 candles.
					int candleLineCount = iWidth
							/ (packet.getAnsVolumeEyeData()
									.getCandleLineWidth() + 1);
					byte candleLineWidth = packet.getAnsVolumeEyeData()
							.getCandleLineWidth();
					// This runs only on the first draw after setPacket and shows the newest days.
					// For example, 100 days and 30 slots give startIndex 69.
					if (startIndex < 0) {
						// 从最新的数据开始显示
						startIndex = Math.max(0, packet.getDataSize() - candleLineCount - 1);
					}
					
					// The range is seeded from the first visible day. The loop then widens it with
					// the high and low of every day from startIndex to the end of the data.
					packet.setIndex(startIndex);
					float maxPrice = (float) packet.getCurInvertDayData()
							.getMaxPrice() / priceUnit;
					float minPrice = (float) packet.getCurInvertDayData()
							.getMinPrice() / priceUnit;

					for (int i = startIndex; i < packet.getDataSize(); i++) {
						packet.setIndex(i);
						float dayMaxPrice = (float) packet.getCurInvertDayData()
								.getMaxPrice() / priceUnit;
						if (dayMaxPrice > maxPrice) {
							maxPrice = dayMaxPrice;
						}
						float dayMinPrice = (float) packet.getCurInvertDayData()
								.getMinPrice() / priceUnit;
						if (minPrice > dayMinPrice) {
							minPrice = dayMinPrice;
						}
					}

					// 绘制纵轴刻度
					Rect rect = new Rect();
					chartPaint.getTextBounds("1234", 0, 4, rect);
					int textHeight = rect.height();
					// A null format skips only the price labels. The dates and candles are still
					// drawn.
					if (df != null) {
						int leftmargin = 1;
						int textLeft;
						// 绘制文字时的抗锯齿
						chartPaint.setColor(QuoteColors.colorBlackBg);
						chartPaint.setAntiAlias(true);
						if (leftAligned) {
							// 左对齐,在绘图矩形内侧一个单位处绘制;
							chartPaint.setTextAlign(Paint.Align.LEFT);
							textLeft = iLeft + leftmargin;
						} else {
							// 右对齐,在绘图矩形左侧一个单位处绘制;
							chartPaint.setTextAlign(Paint.Align.RIGHT);
							textLeft = iLeft - leftmargin;
						}
						// 绘制顶端价格
						cvsGraphics.drawText(df.format(maxPrice),
								textLeft , iTop + textHeight, chartPaint);
						// 高度足够时绘制中间价格
						if (iHeight > textHeight * 3) {
							float midPrice = (maxPrice - minPrice) / 2
									+ minPrice;
							cvsGraphics.drawText(
									df.format(midPrice),
									textLeft,
									iTop + iHeight / 2
											+ textHeight / 2, chartPaint);
						}

						// 绘制底端价格
						cvsGraphics.drawText(df.format(minPrice),
								textLeft, iTop + iHeight, chartPaint);

					}
					// 绘制横轴刻度

					packet.setIndex(startIndex);
					// Dates are reduced modulo 100000000, which keeps their last eight digits.
					String startDate = String.valueOf(packet
							.getCurInvertDayData().getDate() % 100000000L);
					String endDate = "";
					// The end label reads the day at startIndex + candleLineCount when it exists,
					// and otherwise the last day.
					if (startIndex + candleLineCount < packet.getDataSize()) {
						packet.setIndex(startIndex + candleLineCount);
						endDate = String.valueOf(packet.getCurInvertDayData()
								.getDate() % 100000000L);
					} else {

						packet.setIndex(packet.getDataSize() - 1);
						endDate = String.valueOf(packet.getCurInvertDayData()
								.getDate() % 100000000L);
					}

					// 绘制左侧刻度
					chartPaint.setTextAlign(Paint.Align.LEFT);
					cvsGraphics.drawText(startDate, iLeft,
							iTop + iHeight + textHeight, chartPaint);
					// 绘制右侧刻度
					chartPaint.setTextAlign(Paint.Align.RIGHT);
					cvsGraphics.drawText(endDate, iLeft + iWidth, iTop
							+ iHeight + textHeight, chartPaint);

					// 绘制K线
					chartPaint.setStyle(Paint.Style.FILL);
					chartPaint.setStrokeWidth(0);
					chartPaint.setAntiAlias(false);

					// Draws at most candleLineCount days and stops early at the end of the data.
					for (int i = startIndex; i < startIndex + candleLineCount
							&& i < packet.getDataSize(); i++) {
						packet.setIndex(i);
						InvestDayData cData = packet.getCurInvertDayData();
						// 开盘价
						float openPrice = (float) cData.getOpenPrice()
								/ priceUnit;
						// 收盘价
						float closePrice = (float) cData.getClosePrice()
								/ priceUnit;

						// 最高价
						float topPrice = (float) cData.getMaxPrice() / priceUnit;
						// 最低价
						float bottomPrice = (float) cData.getMinPrice()
								/ priceUnit;
						// K线的中心线所在的点
						int cendelCenter = iLeft
								+ (candleLineWidth + 1)
								* (i - startIndex)
								+ (candleLineWidth + 1) / 2;
						// The body height is the open-to-close gap scaled by iHeight over the
						// visible price range. With iHeight 200, a range of 10 and a gap of 1, it
						// is 20 pixels. The centre above is slot (i - startIndex) times (width +
						// 1) plus half a slot, so width 9 in slot 2 gives iLeft + 25.
						int boxHeight;
						if (closePrice > openPrice) {
							boxHeight = (int) (iHeight * (closePrice - openPrice)
									/ (maxPrice - minPrice));
						} else {
							boxHeight = (int) (iHeight * (openPrice - closePrice)
									/ (maxPrice - minPrice));
						}
						// The body top is the higher of open and close, mapped down from maxPrice.
						int boxTop;
						if (closePrice > openPrice) {
							boxTop = (int) (iTop + iHeight
									* (maxPrice - closePrice)
									/ (maxPrice - minPrice));
						} else {
							boxTop = (int) (iTop + iHeight
									* (maxPrice - openPrice)
									/ (maxPrice - minPrice));
						}

						// 最高价的地方
						int stickTopY = (int) (iTop + (maxPrice - topPrice)
								* iHeight / (maxPrice - minPrice));
						// 最低价的地方
						int stickBottomY = (int) (iTop + (maxPrice - bottomPrice)
								* iHeight / (maxPrice - minPrice));
						// K线方块的左边
						int boxLeft;

						// The body starts (width - 1) / 2 pixels left of the centre; width 9 puts
						// it 4 pixels left.
						boxLeft = cendelCenter - (candleLineWidth - 1) / 2;
		
						// OR-ing 0xff000000 sets the alpha byte, so the item color always draws
						// fully opaque.
						chartPaint.setColor(cData.getLineItemColor()
								| 0xff000000);
						// A rising day gets a wick above and below a filled body, since the paint
						// style is FILL.
						if (closePrice > openPrice) {
							// 收盘价高于开盘价
							// 绘制最高价到中间的线
							cvsGraphics.drawLine(cendelCenter, stickTopY,
									cendelCenter, boxTop, chartPaint);
							// 绘制收盘价到最低价的线
							cvsGraphics.drawLine(cendelCenter, boxTop + boxHeight,
									cendelCenter, stickBottomY, chartPaint);
							// ==收盘价高于开盘价,绘制实心的K线==

							cvsGraphics.drawRect(boxLeft, boxTop, boxLeft
									+ candleLineWidth, boxTop + boxHeight,
									chartPaint);

						} else if (LicenseUtil.isZero(closePrice - openPrice)) {
							// 开盘价和收盘价一样,画线
							cvsGraphics.drawLine(cendelCenter, stickTopY,
									cendelCenter, stickBottomY, chartPaint);
							// In the branch where LicenseUtil.isZero accepts the difference, a
							// flat bar at boxTop replaces the body and the wick spans high to low.
							cvsGraphics.drawLine(boxLeft, boxTop, boxLeft
									+ candleLineWidth, boxTop, chartPaint);
						} else {
							// A falling day is drawn like a rising one, with the open price at the
							// body's top.
							cvsGraphics.drawLine(cendelCenter, stickTopY,
									cendelCenter, boxTop, chartPaint);
							// 绘制方块底部到最低价的线
							cvsGraphics.drawLine(cendelCenter, boxTop + boxHeight,
									cendelCenter, stickBottomY, chartPaint);
							// 开盘价高于收盘价,绘制K线方块
							cvsGraphics.drawRect(boxLeft, boxTop, boxLeft
									+ candleLineWidth, boxTop + boxHeight,
									chartPaint);
						}
						// The marker is drawn over the candle in the day's on-line color, also
						// forced opaque.
						chartPaint.setColor(cData.getOnLineColor()
								| 0xff000000);
						
	// Shape 1 draws a circle of radius 2.5 candle widths, centred on the body. Shape 2 fills the
	// body rectangle. Any other value draws nothing.
	if(cData.getOnLineShape() == 1)	{
		cvsGraphics.drawCircle(cendelCenter, boxTop +boxHeight /2, candleLineWidth*2.5f, chartPaint);
	}else if(cData.getOnLineShape() == 2 ){
		
		cvsGraphics.drawRect(boxLeft, boxTop, boxLeft
				+ candleLineWidth, boxTop + boxHeight,
				chartPaint);
	}
					}
				}
			}
		}

	}
	
	
	public void setPacket(QuoteVolumeEyePacket pack){
		// A null or empty packet is ignored, and the previous chart stays.
		if(pack !=null && pack.getDataSize() > 0){
			this.packet = pack;
			startIndex = -1;
			// postInvalidate lets this be called from a thread other than the UI thread.
			postInvalidate();
		}
		
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until a packet has been set.
		if (packet != null) {
			drawChart(0, 0, getWidth(), getHeight(), canvas, paint);
		}
	}
}
