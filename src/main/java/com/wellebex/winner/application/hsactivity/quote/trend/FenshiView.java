/*
 * Draws an intraday price and volume chart for one quote on a Canvas. The upper two thirds hold
 * the price line with a gradient fill, an average or lead line, an optional overlay series, and
 * price and percent labels; below them sit volume bars and a time axis built from the trading
 * sessions. setStockInfo supplies sessions, trading minutes, time zone and axis labels, and
 * setTrendPacket or setLeadPacket supplies the points. onDraw returns early until both a packet
 * and stockInfo exist, then lays out the regions, pushes focus prices to the main view, and calls
 * drawPriceChart, drawVolume, drawTimeAxis and drawFocusTime in turn. drawPriceChart records the
 * chart rectangle and focus marker bounds that the touch hit tests read, and focusIndex, moved by
 * keys, trackball or the gesture listener, drives the focus line, bubbles and labels.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuoteColors;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TrendGestureListener;

/**
 * 分时图
 */
public class FenshiView extends View {	
	/**
	 * Kept so loadDimens can read dimension resources on every draw.
	 */
	private Context context; //上下文

	/**
	 * Receives every touch event from onTouchEvent; built in initialize around gestureListener.
	 */
	private GestureDetector gestureDetector; //手势识别器
	
	private Paint paint; //画笔

	/**
	 * The four drag fields are written by the gesture listener through the static setters below.
	 */
	private int dragStartX; //用户拖拽的起始 X 值，用于比较差值
	private int dragStartY; //用户拖拽的起始 Y 值，用于比较差值
	private int dragCurrentX;
	private int dragCurrentY;

	/**
	 * Supplies previous close, code, code type and code info; onDraw draws nothing while it is
	 * null.
	 */
	private StockQuote stockInfo;
	private QuoteTrendPacket trendPacket; //分时指标包
	private QuoteLeadTrendPacket leadPacket; //分时指标包（带领先）
	private QuoteTrendAbstractPacket comparePacket; //对比指标包
	private QuoteHisTrendPacket hisPacket;  //历史分时
	/**
	 * Dash pattern of 2 px drawn, 1 px gap, used for the inner grid lines of the price and volume
	 * frames.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(new float[]{2,1}, 0); //节点虚线效果
	
	/**
	 * Number of points drawn; taken from the active packet's size by the setters and push updates,
	 * it bounds the drawing loops and the focus index, and 0 makes key and trackball moves do
	 * nothing.
	 */
	private int dataCount = 0; //当前股票有多少条数据
	/**
	 * Horizontal scale: point i is drawn at left + i * width / tradingMinutes, so this is the
	 * number of minute slots across the chart, recomputed by setStockInfo as the sum of the
	 * session lengths.
	 */
	private int tradingMinutes = 241; //当前股票一共有多少分钟交易时间
	
	private int priceTextSize = 14; //价格字体大小
	private int textHeight = 0; //字体高度
	/**
	 * Width of the left margin that holds the price labels; the chart frame starts at this x.
	 */
	private int numberWidth = 0;
	private int dataWidth = 80; //数据值区域宽度

	/**
	 * X of the vertical focus line, set by drawPriceChart and compared with touches in
	 * isNearFocus.
	 */
	private float focusX = 0; //焦点的水平坐标
		
	/**
	 * Set true by setLeadPacket and false by setTrendPacket; picks the packet shown, the average
	 * label formula, and whether the average line or the lead line is drawn.
	 */
	private boolean isLead = false; 
	
	/**
	 * Built by buildTimeLabels; one label per session boundary, drawn by drawTimeAxis.
	 */
	private String[] timeAxisLabels = null; //时间轴标签
	private List<SecuTypeTime> openCloseTimes = null; //起始结束时间
	/**
	 * The chart bounds are rewritten by drawPriceChart on each draw and read by isInsideChart and
	 * indexAtX, so they are 0 before the first draw.
	 */
	private int chartLeft; //表格左端
	private int chartTop; //表格上端
	private int chartWidth; //表格宽度
	private int chartHeight; //表格高度
	
	/**
	 * Marker bitmap drawn at the focused point; pointLeft, pointTop, pointWidth and pointHeight
	 * keep its last drawn bounds for isNearFocus.
	 */
	private Bitmap redPoint;
	private float pointLeft; //锚点左端位置
	private float pointTop; //锚点顶端位置
	private int pointWidth; //锚点宽度
	private int pointHeight; //锚点高度
	private NinePatch focusBackground; //焦点背景
	/**
	 * Focus index n reads packet index n - 1, so focus 1 is the first point.
	 */
	public int focusIndex = 0; //手指的焦点序号，其中0表示未在点击状态，1-241表示第n个焦点
	/**
	 * Reference price of the overlay series; its range is made symmetric around this value the way
	 * the main range is around the previous close, and drawPriceChart divides by it.
	 */
	private float basePrice = 0;
	
	private final int topMargin = 5; //上边距
	private int volumeHeight =30; //成交量高度
	private FenshiMainView mainView = null; //分时主界面
	private final int paddingRight = 5; //右边距
	private final int paddingLeft = 3; //左边距
	private final int defaultMinutes = 241; //默认交易时间（分钟）
	private final String[] headerLabels = new String[]{"时间", "现价", "涨跌", "幅度", "均价"}; //表头
	private final String[] timeLabels = new String[]{"9:30", "11:30/13:00", "15:00"}; //时间轴
	private final float focusRange = 50; //焦点范围，用户触摸水平方向多少像素一下那么就算击中Lable
	/**
	 * The time-zone fields are set in setStockInfo and read by adjustMinute and toLocalMinute when
	 * buildTimeLabels converts session times.
	 */
	private int summerTimeFlag = 0; //夏令时标记
	/**
	 * Minutes decoded from an hhmm value, e.g. 530 gives 5 * 60 + 30 = 330.
	 */
	private int timeZoneOffset = 1;//时区偏移的分钟数
	private boolean hasTimeZone = true;//是否存在时区差
	private boolean timeZoneEnabled = true;//时区是否可用，不可用则显示本地时间

	/**
	 * Created at field initialisation, so it already exists when initialize hands it to the
	 * GestureDetector.
	 */
	private GestureDetector.OnGestureListener gestureListener = new TrendGestureListener(this);

	public FenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is stored before initialize, which reads resources.
		this.context = context;
		initialize();
	}

	/**初始化*/
	private void initialize() {
		// One Paint is shared by all drawing steps; each step sets its own color, style, alignment
		// and stroke, and anything it leaves unset carries over to the next step.
		this.paint = new Paint();

		//设置View的可触摸、可聚焦、可在触模中聚焦
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.gestureDetector = new GestureDetector(gestureListener);
		
		// Replaces the field default of 14 with the resource size in pixels.
		this.priceTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
		
		this.volumeHeight  = (int) getResources().getDimension(R.dimen.space_chengjiaoliang_height);
		
		// The decoded nine-patch stretches to any rectangle and is the background of the
		// focus-time and current-price bubbles.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_focus_bgd);  
		this.focusBackground = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null); 
		
	}

	/** 供手势监听器记录拖拽位置及访问内部状态 */
	public static int setDragStartX(FenshiView view, int x) {
		// The static accessors let the gesture listener, a separate class, write the drag fields
		// and reach private state; each setter returns the value it was given so it can be used
		// inside an expression.
		view.dragStartX = x;
		return x;
	}

	public static int setDragStartY(FenshiView view, int y) {
		view.dragStartY = y;
		return y;
	}

	public static int setDragCurrentX(FenshiView view, int x) {
		view.dragCurrentX = x;
		return x;
	}

	public static int setDragCurrentY(FenshiView view, int y) {
		view.dragCurrentY = y;
		return y;
	}

	public static StockQuote stockInfoOf(FenshiView view) {
		return view.stockInfo;
	}

	public static boolean isInsideChartOf(FenshiView view, float x, float y) {
		return view.isInsideChart(x, y);
	}
	
	/**
	 * 当前展示的分时图数据
	 * @return
	 */
	private QuoteTrendAbstractPacket getFocusPacket(){
		// Priority is the history packet, then the lead packet in lead mode, else the plain trend
		// packet; a null result stops onDraw and the drawing helpers.
		return hisPacket!=null?hisPacket:isLead?leadPacket:trendPacket;
	}
	/**
	 * Inclusive test against the price frame recorded by the last drawPriceChart call.
	 */
	private boolean isInsideChart(float x, float y) {
		return (x >= chartLeft && x <= chartLeft + chartWidth)
				&& (y >= chartTop && y <= chartTop + chartHeight);
	}
	
	/**
	 * Sends the focused point's price, average (or lead-derived price) and open price to the main
	 * view, or the latest point's values when nothing is focused; it moves the packet cursor with
	 * setIndex, so later reads must set their own index.
	 */
	private void updateFocusInfo() {
		if (mainView == null)
			return;
		QuoteTrendAbstractPacket trendPacket = getFocusPacket();
		if (trendPacket == null)
			return;

		// Index of the last point; -1 for an empty packet, which ends the method when there is no
		// focus.
		int size = trendPacket.getDataSize() - 1;
		if (focusIndex < 1) {
			if(size < 0)
				return;
			trendPacket.setIndex(size);
		} else {
			trendPacket.setIndex(focusIndex - 1);
		}

		String currPrice = trendPacket.getCurrentPriceStr();
		// Empty or "--" prices are passed on as null.
		if(TextUtils.isEmpty(currPrice)||currPrice.equals("--")){
			currPrice=null;
		}
		mainView.setAverageLeading(isLead);
		String avPrice = "";
		// In lead mode the label comes from the lead value read as an offset in ten-thousandths of
		// the previous close: lead 150 with close 10.00 gives (150 + 10000) * 10 / 10000 = 10.15.
		if (isLead) {
			avPrice = avPrice
					+ QuoteSimpleInitPacket.getDecimalFormat(
							trendPacket.getCodeInfo()).format(
							(((QuoteLeadTrendPacket) trendPacket)
									.getCurrentNLead() + 10000.0f)
									* stockInfo.getPrevClose()
									/ 10000.0f);
		} else {
			avPrice = trendPacket.getCurrentAveragePriceStr();
		}
		
		// Formatted placeholders ending in "--" are also passed on as null.
		if(TextUtils.isEmpty(avPrice)||avPrice.endsWith("--")){
			avPrice=null;
		}
		mainView.updatePriceLabels(currPrice, avPrice,
				trendPacket.getOpenPrice());
	}

	/**
	 * 按时区偏移及夏令时换算时间（分钟）
	 */
	private int toLocalMinute(int minute) {
		// Shifts the minute by 480 minus the zone offset minus 60 per summer-time step, then wraps
		// into 0..1439; with offset 330, flag 0 and minute 570 the result is 480 - 330 + 570 =
		// 720, shown as 12:00.
		int t = 480 - (timeZoneOffset + 60 * summerTimeFlag) + minute;
		if (t < 0) {
			t += 1440;
		}
		t = t % 1440;
		return t;
	}

	/**
	 * 根据时区设置换算时间
	 */
	private int adjustMinute(int t) {
		// The zone conversion applies only when both flags are true; otherwise the minute is just
		// wrapped into one day.
		return hasTimeZone&&timeZoneEnabled ? toLocalMinute(t) : wrapMinute(t);
	}

	/**
	 * 时间值在超过某上限或下限的情况下（比如0点和24点），将时间值调整到一天之内
	 */
	private int wrapMinute(int t) {
		// Examples: -30 becomes 1410 (23:30) and 1500 becomes 60 (1:00).
		if (t < 0) {
			t += 24 * 60;
		}
		t %= 24 * 60;
		return t;
	}

	/**
	 * 根据交易时间生成时间轴文字
	 */
	private void buildTimeLabels() {
		// tmpStr carries a session's close time to the next iteration, where it is joined with
		// that session's open as "close/open".
		String tmpStr="";
		List<String> timeList = new ArrayList<String>();
		
		// For sessions 9:30-11:30 and 13:00-15:00 this yields "9:30", "11:30/13:00", "15:00";
		// minutes are padded to two digits, hours are not.
		int size = openCloseTimes.size();
		for (int i = 0; i < size; i++) {
			SecuTypeTime secu = openCloseTimes.get(i);
			if(0 == i){
				int openHour =adjustMinute(secu.getOpenTime())/60;
				int openMinute =adjustMinute(secu.getOpenTime())%60;
				if(openMinute<10){
					timeList.add(openHour + ":0" + openMinute);
				}else{
					timeList.add(openHour + ":" + openMinute);
				}

				int closeHour =  adjustMinute(secu.getCloseTime()) / 60;
				int closeMinute =  adjustMinute(secu.getCloseTime()) % 60;
				tmpStr =  closeHour+ ":" + closeMinute;
				if(closeMinute<10){
					tmpStr = closeHour+ ":0" + closeMinute;
				}
			}
			else if(size-1==i){
				int openHour =adjustMinute(secu.getOpenTime())/60;
				int openMinute =adjustMinute(secu.getOpenTime())%60;
				if(openMinute<10){
					timeList.add(tmpStr + "/" + openHour + ":0" + openMinute);
				}else{
					timeList.add(tmpStr + "/" + openHour + ":" + openMinute);
				}
				
				int closeHour =  adjustMinute(secu.getCloseTime()) / 60;
				int closeMinute =  adjustMinute(secu.getCloseTime()) % 60;
				if(closeMinute<10){
					timeList.add(closeHour+ ":0" + closeMinute);
				}else{
					timeList.add(closeHour+ ":" + closeMinute);
				}
				
			}
			else{
				int openHour =adjustMinute(secu.getOpenTime())/60;
				int openMinute =adjustMinute(secu.getOpenTime())%60;
				if(openMinute<10){
					timeList.add(tmpStr + "/" + openHour + ":0" + openMinute);
				}else{
					timeList.add(tmpStr + "/" + openHour + ":" + openMinute);
				}

				int closeHour = adjustMinute(secu.getCloseTime()) / 60;
				int closeMinute = adjustMinute(secu.getCloseTime()) % 60;
				tmpStr = closeHour+ ":" + closeMinute;
				if(closeMinute<10){
					tmpStr = closeHour+ ":0" + closeMinute;
				}
			}
		}
		// With a single session the loop only stored the close in tmpStr, so it is appended here
		// to give two labels.
		if(1 == size){
			timeList.add(tmpStr);
		}
		String[] timeLables = this.timeLabels;
		// 如果无法正确获取交易时间，则使用默认时间表，否则使用已经转化了的正确时间表
		int count = timeList.size();
		// An empty session list leaves the default three labels in place.
		if(count >0){
			timeLables = new String[count];
			for (int i = 0; i < count; i++) {
				timeLables[i] = timeList.get(i);
			}
		}
		this.timeAxisLabels = timeLables;
	}

	/**取得字体高度*/
	private int getTextHeight(Paint p) {
		Paint.FontMetrics fm = p.getFontMetrics();
		// Height from the font's top to its descent, rounded up, plus 2 px of padding.
		return (int) FloatMath.ceil(fm.descent - fm.top) + 2;
	}

	/**
	 * 载入初始尺寸
	 */
	private void loadDimens(){
		Paint p = new Paint();
		p.setTextSize(priceTextSize);
		p.setTypeface(typeface);
		// Reloaded on every onDraw call, so the margin width, data width and text height always
		// follow the current resources.
		numberWidth = this.context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
		dataWidth = this.context.getResources().getDimensionPixelSize(R.dimen.fenshidata_datawidth);
		textHeight = this.context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
	}
	private Bitmap loadRedPoint() {
		// The previous marker bitmap is recycled before a new one is decoded, so no earlier
		// reference to it may be drawn again.
		if(null != this.redPoint) {
			this.redPoint.recycle();
		}
		this.redPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
		return this.redPoint;
	}

	private void moveFocusLeft() {
		// With no data the focus stays where it is.
		if (dataCount == 0)
			return;
		// Steps left and wraps to the last point: with 100 points, focus 1 becomes 100, and focus
		// 0 (no focus) also becomes 100, so the first press jumps to the newest point.
		if (--focusIndex <= 0)
			focusIndex = dataCount;
	}
	private void moveFocusRight() {
		if (dataCount == 0)
			return;
		// Steps right and wraps from the last point back to 1; from 0 it goes to 1.
		if (focusIndex == dataCount)
			focusIndex = 1;
		else
			++focusIndex;
	}
	public StockQuote getStockInfo(){
		return this.stockInfo;
	}
	/**
	 * @param basePrice 叠加分时图的基准价
	 */
	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}
	
	public void setStockInfo(StockQuote stockInfo){
		// The argument must not be null, since it is dereferenced at once; without code info the
		// sessions, labels and time-zone settings keep their earlier values.
		this.stockInfo = stockInfo;
		if(null != this.stockInfo.getCodeInfo()) {
			
			this.openCloseTimes = new ArrayList<SecuTypeTime>();
			
			List<SecuTypeTime> openCloseTime = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(this.stockInfo.getCodeType());
			int count = 0;
			this.tradingMinutes = 0;
			// Only 1 to 3 sessions are accepted; trading minutes sum close minus open, e.g.
			// 570-690 and 780-900 give 120 + 120 = 240 slots.
			if(null != openCloseTime && openCloseTime.size()>0 && openCloseTime.size()<=3){//有设置
				this.tradingMinutes = 0;
				for(int i = 0;i < openCloseTime.size(); i++){
					SecuTypeTime secu = openCloseTime.get(i);
					count = secu.getCloseTime() - secu.getOpenTime();
					this.tradingMinutes += count;
					// Sessions are copied into new objects, so the list belongs to this view.
					this.openCloseTimes.add(new SecuTypeTime(secu.getOpenTime(),secu.getCloseTime()));
				}
			}
			// A zero total (no sessions, more than three, or zero-length ones) falls back to 241
			// minutes and the two default sessions.
			if(0 == this.tradingMinutes) {//未设置
				this.tradingMinutes = defaultMinutes;
				
				this.openCloseTimes.clear();
				this.openCloseTimes.add(new SecuTypeTime((short)(9*60+30), (short)(11*60+30)));
				this.openCloseTimes.add(new SecuTypeTime((short)(13*60), (short)(15*60)));
			}
			
			int timeZone = QuoteSimpleInitPacket.getInstance().getTimeZone(this.stockInfo.getCodeInfo());
			// -1 means no zone data, which switches labels to plain wrapped times; otherwise the
			// value is hhmm and is split into minutes.
			if(-1!=timeZone){
				timeZoneEnabled = true;
				int hour = timeZone/100;
				int min = timeZone%100;
				this.timeZoneOffset = hour*60+min;
				this.summerTimeFlag = QuoteSimpleInitPacket.getInstance().getSummerTimeFlag(this.stockInfo.getCodeInfo());
			}else{
				timeZoneEnabled =false;
			}
			// Runs last because adjustMinute reads the sessions and time-zone fields set above.
			buildTimeLabels();
		}
	}
	
	public void setLeadPacket(QuoteLeadTrendPacket packet, CodeInfo codeInfo) {
		// Null arguments are ignored; unlike setComparePacket this does not request a redraw, so
		// callers refresh afterwards.
		if (packet == null || codeInfo == null)
			return;
		this.leadPacket = packet;
		this.leadPacket.setAnsCodeInfo(codeInfo);
		this.isLead = true;
		this.dataCount = packet.getDataSize();
	}
	
	public void updateComparePush(QuoteRtdAutoPacket packet) {
		// The overlay packet takes the pushed data; dataCount stays tied to the main packet.
		if(packet != null && comparePacket != null){
			comparePacket.updateAutoPushData(packet);
		}
	}
	
	public void updateRealtimePush(QuoteRtdAutoPacket packet, CodeInfo codeInfo){
		if (packet == null || codeInfo==null)
			return;

		// Only the packet matching the current mode is updated; if that packet is missing the push
		// is dropped and dataCount is unchanged.
		if (isLead && leadPacket != null) {
			leadPacket.updateAutoPushData(packet);
			leadPacket.setAnsCodeInfo(codeInfo);
			dataCount = leadPacket.getDataSize();
		} else if (!isLead && trendPacket != null) {
			trendPacket.updateAutoPushData(packet);
			trendPacket.setAnsCodeInfo(codeInfo);
			dataCount = trendPacket.getDataSize();
		}
	}
	
	/**
	 * 设置叠加对比的分时数据包
	 * @param packet
	 */
	public void setComparePacket(QuoteTrendAbstractPacket packet) {
		this.comparePacket = packet;
		postInvalidate();
	}
	public void setTrendPacket(QuoteTrendPacket packet, CodeInfo codeInfo) {
		if (packet == null || codeInfo == null)
			return;
		this.trendPacket = packet;
		this.trendPacket.setAnsCodeInfo(codeInfo);
		this.isLead = false;
		this.dataCount = packet.getDataSize();
	}

	public void setMainView(FenshiMainView v){
		this.mainView = v;
	}
	/**
	 * 判断指定的坐标是否在焦点击中范围内
	 */
	public boolean isNearFocus(float x, float y) {
		// True if x lies within the marker's width, or y within its height, or x within focusRange
		// of the focus line: with focusX 200, a touch at x 160 matches whatever its y.
		return (x > pointLeft && x < pointLeft + pointWidth)
				|| (y > pointTop && y < pointTop + pointHeight)
				|| (x >= focusX - focusRange && x <= focusX + focusRange);
	}
	
	public int indexAtX(float x){
		// 返回1-241
		int result = 0;//不在区域内返回0表示十字线不显示
		// Maps x to a minute slot: with chartLeft 40, chartWidth 482 and 241 minutes, x 140 gives
		// 100 * 241 / 482 = 50; the left edge gives 0 (no focus) and results past dataCount are
		// clamped to it.
		if(x>=this.chartLeft&&x<=(this.chartLeft+this.chartWidth)){
			result = (int) ((x-this.chartLeft)*this.tradingMinutes/this.chartWidth);		
		}
		return result>dataCount?dataCount:result;
	}

	/**是否处于焦点状态*/
	public boolean isFocusActive() {
		return focusIndex != 0;
	}

	/**执行刷新*/
	public void refresh() {
		// postInvalidate lets callers on other threads request a redraw.
		this.postInvalidate();
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 如果没有设置上价格数据包则不显示
		boolean visible = this.getFocusPacket() != null;
		if (!visible || stockInfo == null)
			return;
		
		// Dimensions are reloaded before the layout below uses numberWidth and textHeight.
		loadDimens();
		
		int tempTextHeight = textHeight;

		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		Paint paint = this.paint;

		paint.setAntiAlias(true);
		paint.setTextSize(priceTextSize);
		paint.setTypeface(typeface);

		int priceHeaderHeight = topMargin;
		// The price body takes two thirds of the height below the top margin, and the volume area
		// the remaining third minus one text row: height 305 and text height 20 give price body
		// 200, volume height 100 - 20 = 80, volume top 200 and volume bottom 280.
		int priceBodyHeight = ((viewHeight - priceHeaderHeight) * 2) / 3;
		int timeHeight = priceHeaderHeight + priceBodyHeight;
	
		// This local shadows the volumeHeight field; drawVolume gets the local as its height but
		// still uses the field as the gap above its frame.
		int volumeHeight = (viewHeight - priceHeaderHeight) / 3 - tempTextHeight;
		
		int volumeBodyHeight = ((viewHeight - priceHeaderHeight) * 2) / 3;
		int volumeHeaderHeight = volumeHeight + volumeBodyHeight;

		if (mainView != null) {
			// Overlay buttons are placed at the top of the volume area.
			mainView.addOverlayButtons(volumeBodyHeight);
		}
		// Runs before drawing so the main view's labels match the focus state of this frame.
		updateFocusInfo();

		paint.setStrokeWidth(2.0f);

		// 价格栏
		drawPriceChart(canvas, paint, 0, priceHeaderHeight,
				viewWidth, priceBodyHeight,
				focusIndex);

		// 成交量
		drawVolume(canvas, paint, 0, volumeBodyHeight, viewWidth,
				volumeHeight, focusIndex);

		// 时间段
		drawTimeAxis(canvas, paint, 0, priceHeaderHeight, viewWidth,
				viewHeight - priceHeaderHeight, timeHeight,
				volumeBodyHeight, volumeHeaderHeight, focusIndex);

		// 增加一个时间栏
		if(focusIndex != 0){
			// The time bubble sits just below the volume area and is drawn only while a point is
			// focused.
			this.drawFocusTime(canvas, paint, 0, volumeHeaderHeight, viewWidth,
					focusIndex);
		}
	}
	
	private void drawPlaceholder(Paint paint, Canvas canvas){
	}
	
	private void drawFocusTime(Canvas canvas, Paint paint, int left, int top,
			int width, int focusIndex) {
		QuoteTrendAbstractPacket packet = getFocusPacket();
		if (packet == null) {return;}
		// Same minute-to-x mapping as the focus line, measured from the left margin across width
		// minus numberWidth plus 1.
		float x0 = left + (float) (width - (numberWidth + 1)) * (focusIndex - 1) / tradingMinutes
				+ numberWidth;
		String focusTimeStr = packet.getFocusTime(focusIndex - 1);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(QuoteColors.colorOverlay);
		Paint.FontMetrics fm = paint.getFontMetrics();

		int textHeight = (int) FloatMath.ceil(fm.descent - fm.top) + 2;

		float textWidth = paint.measureText(focusTimeStr);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		RectF rect = new RectF();
		// The bubble is the text width plus 10 px on each side; if it runs past the right edge it
		// is moved left to end 2 px inside, and if it starts left of the margin it is moved right,
		// e.g. right 490 with width 480 shifts it 12 px to end at 478.
		rect.left = x0 - textWidth / 2 - 10;
		rect.top = top + 5;
		rect.right = x0 + textWidth / 2 + 10;
		rect.bottom = top + textHeight + 5 + 2;
		if (width < rect.right) {
			float shift = (rect.right - width) + 2;
			rect.right -= shift;
			rect.left -= shift;
		} else if (numberWidth > rect.left) {
			float shift = (numberWidth - rect.left) - 3;
			rect.right += shift;
			rect.left += shift;
		}

		// The nine-patch is drawn slightly inset from the text rectangle.
		RectF rectF = new RectF(rect.left + 1, rect.top - 3,
				rect.right - 1, rect.bottom - 2);
		focusBackground.draw(canvas, rectF);

		paint.setColor(QuoteColors.colorWhiteBg);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0.0f);
		canvas.drawText(focusTimeStr, (rect.left + rect.right) / 2, top
				+ textHeight - 2, paint);
		fm = paint.getFontMetrics();
	}
	
	/**
	 * Draws a price bubble ending just left of the chart's left edge and centred on y, e.g. left
	 * 60 and text width 30 give a box from 18 to 58.
	 */
	private void drawCurrentPrice(Canvas canvas, Paint paint, float left,
			float y, QuoteTrendAbstractPacket packet) {
		String priceText = packet.getCurrentPriceStr();

		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);
		paint.setColor(QuoteColors.colorOverlay);
		int textHeight = this.getTextHeight(paint);
		float textWidth = paint.measureText(priceText);

		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		RectF rectF = new RectF();
		rectF.left = left - 10 - textWidth - 2;
		rectF.top = y - textHeight/2;
		rectF.right = left - 2;
		rectF.bottom = y + textHeight/2;
		
		// 背景
		RectF rect2 = new RectF(rectF.left - 1, rectF.top - 1, rectF.right + 2, rectF.bottom + 2 + 2);
		focusBackground.draw(canvas, rect2);
		
		// 当前价格文本
		paint.setColor(QuoteColors.colorForChange(packet.getCurrentPrice(), stockInfo.getPrevClose()));
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0.0f);
		canvas.drawText(priceText, left - 5, y + textHeight/4, paint);
	}
	
	/**
	 * Draws the frame, grid, price line with fill, axis labels, lead or average line, overlay and
	 * focus crosshair, all sharing one vertical scale worked out from the packet's range and the
	 * previous close.
	 */
	private void drawPriceChart(Canvas canvas, Paint paint, int left, int top,
			int width, int height, int focusIndex) {

		QuoteTrendAbstractPacket packet = this.getFocusPacket();
		if (packet == null)
			return;

		// 图表框
		int x0 = left + numberWidth;
		int width1 = width - (numberWidth + 1);
		paint.setColor(QuoteColors.colorDivider);

		paint.setStyle(Paint.Style.STROKE);
		// 消除线条抖动
		paint.setStrokeWidth(0.0f);
		paint.setAntiAlias(false);

		canvas.drawRect(x0, top, x0 + width1, top + height, paint);
		// Stored for indexAtX and isInsideChart.
		chartLeft = x0;
		chartTop = top;
		chartWidth = width1;
		chartHeight = height;

		// 边框内区域
		int left1 = x0 + 1;
		int top1 = top + 1;
		int height1 = height - 2;
		int width3 = width1 - 2;

		int cellHeight = height1 / 4;

		paint.setPathEffect(dashEffect);
		// Dashed horizontals at one, two and three quarters of the height; the middle one is then
		// redrawn solid because it marks the previous close.
		for (int i = 1; i < 4; i++) {
			// 节点表格
			canvas.drawLine(left1, top1 + cellHeight * i, left1 + width3, top1
					+ cellHeight * i, paint);
		}
		paint.setPathEffect(null);
		canvas.drawLine(left1, top1 + height1 / 2, left1 + width3, top1	+ height1 / 2, paint);
		paint.setAntiAlias(true);

		PathEffect old = paint.getPathEffect();
		paint.setPathEffect(dashEffect);
		// Dashed verticals split the width into quarters.
		for (int i = 1; i < 4; i++) {
			float offset = width3 * i / 4.0f;
			canvas.drawLine(left1 + offset, top1, left1 + offset, top1
					+ height1, paint);
		}
		paint.setPathEffect(old);
		double maxPrice = packet.getMaxPrice();
		double minPrice = packet.getMinPrice();
		double prevPrice = stockInfo.getPrevClose();
		// A zero high or low falls back to 1% above or below the previous close: close 10 gives
		// 10.1 and 9.9.
		maxPrice = maxPrice == 0 ? prevPrice + 0.01 * prevPrice : maxPrice;
		minPrice = minPrice == 0 ? prevPrice - 0.01 * prevPrice : minPrice;

		// In lead mode the range also widens to the lead's top and bottom, converted with the same
		// ten-thousandths formula.
		if (isLead) {
			double topPrice = (((QuoteLeadTrendPacket) packet)
					.getTopNLead() + 10000.0) * prevPrice / 10000.0;
			double bottomPrice = (((QuoteLeadTrendPacket) packet)
					.getBottomNLead() + 10000.0) * prevPrice / 10000.0;
			maxPrice = (topPrice > maxPrice) ? topPrice : maxPrice;
			minPrice = (bottomPrice < minPrice) ? bottomPrice : minPrice;
		}

		// Makes the range symmetric so the previous close sits in the vertical middle: close 10,
		// high 10.5 and low 9.8 give a larger upward gap, so the low becomes 9.5.
		if (maxPrice - prevPrice > prevPrice - minPrice) {
			minPrice = prevPrice - (maxPrice - prevPrice);
		} else {
			maxPrice = prevPrice - minPrice + prevPrice;
		}

		// 叠加分时图的情况
		double fixRatio = -1.0;
		double mainMaxRatio = 0.0;
		double compareMaxRatio = 0.0;

		// 叠加分时图，对原分时图按坐标缩放，使其能容纳叠加分时图
		if (comparePacket != null) {
			mainMaxRatio = (maxPrice - prevPrice)/ prevPrice;
			double compareMaxPrice = comparePacket.getMaxPrice();
			double compareMinPrice = comparePacket.getMinPrice();
			if (compareMaxPrice - basePrice > basePrice - compareMinPrice) {
				compareMinPrice = basePrice - (compareMaxPrice - basePrice);
			} else {
				compareMaxPrice = basePrice + (basePrice - compareMinPrice);
			}
			compareMaxRatio = (compareMaxPrice - basePrice) / basePrice;
			
			if (mainMaxRatio != 0 && compareMaxRatio != 0) {
				fixRatio = compareMaxRatio/mainMaxRatio;
			}
			// 如果比值小于1不修正
			if( fixRatio > 1.0){
				minPrice =prevPrice-((prevPrice-minPrice)*fixRatio);
				maxPrice =prevPrice+((maxPrice-prevPrice)*fixRatio);
			}
		}

		// 绘制分时线
		paint.setColor(QuoteColors.colorWhite);
		paint.setStrokeWidth(1.0f);
		Path path = new Path();
		Path fillPath = new Path();

		float currPrice;
		// The first point falls back to the open price, then to the previous close, when its price
		// is zero.
		packet.setIndex(0);

		currPrice = packet.getCurrentPrice();

		if (0.0f == currPrice)
			currPrice = packet.getOpenPrice();
		
		// Price to y: top1 + height1 * (max - price) / (max - min); with range 9.5-10.5, height1
		// 200 and top1 6, price 10.25 maps to 56.
		float oldY = (float) ((maxPrice - ((0.0f == currPrice) ? stockInfo.getPrevClose() : currPrice))
				* height1 / (maxPrice - minPrice) + top1);
		
		path.moveTo(left1, oldY);
		fillPath.moveTo(left1, oldY + 1);

		float lastX = 0;
		// A zero price keeps the last y, so missing minutes draw as a flat segment.
		for (int i = 1;  i < dataCount; i++) {//从第2个点开始画线
			packet.setIndex(i);
			lastX = left1 + (float)i * width3 / tradingMinutes;
			
			double price = packet.getCurrentPrice();

			float y = (float) (top1 + height1 * (maxPrice - price) / (maxPrice - minPrice));
			if (0.0 != price)
				oldY = y;

			path.lineTo(lastX, oldY);
			
			// The fill outline runs 1 px below the price line so the gradient does not cover it.
			fillPath.lineTo(lastX, oldY + 1);
		}
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);
		// 分时线下方的渐变填充
		fillPath.lineTo(lastX,chartHeight + topMargin + 1);
		fillPath.lineTo(left1,chartHeight + topMargin + 1);
		int colors[] = { 0xff2b5a77, 0x002b5a77 };
		// Vertical gradient from the frame top to the frame height, fading from opaque to
		// transparent.
		Shader mShader = new LinearGradient(0, topMargin, 0, chartHeight,colors, null, Shader.TileMode.CLAMP);
		// The shape's standard size equals its bounds, so PathShape draws the path at scale 1 in
		// view coordinates.
		ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(fillPath,(int) lastX - left1, chartHeight ));
		mDrawable.getPaint().setShader(mShader);
		mDrawable.getPaint().setAntiAlias(true);
		mDrawable.setBounds(0, 0, (int) lastX - left1, chartHeight);
		mDrawable.draw(canvas);
		
		//计算在坐标系上的显示
		double upPrice = maxPrice;
		double downPrice = minPrice;
		boolean showAverage = true; 
		// When the main series is flat and an overlay exists, the labels use the overlay's percent
		// range around the previous close.
		if(comparePacket != null&&mainMaxRatio==0){
			upPrice = prevPrice*(1+compareMaxRatio);
			downPrice =  (1-compareMaxRatio)*prevPrice;
		}
		// 坐标识  最高价 价格 涨跌幅
		paint.setColor(QuoteColors.colorTextOnDark);
		//画坐标系文字
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
		String maxStr = "--";
		// The middle label is the previous close, or "--" when it is zero.
		if (0.0 != prevPrice)
			maxStr = QuoteSimpleInitPacket
					.getDecimalFormat(this.stockInfo.getCodeInfo())
					.format(prevPrice);
		int coorX = left1 - 5;
		// 如果文本宽度超过了所给空间，则改为从左侧开始显示
		paint.setTextAlign(Paint.Align.RIGHT);
		boolean float2right = true;
		String charStr = QuoteSimpleInitPacket
				.getDecimalFormat(this.stockInfo.getCodeInfo()).format(upPrice);
		// If the top price label is wider than the margin less 10 px, all price labels switch to
		// left alignment at x 1.
		if (paint.measureText(charStr) > coorX - 10) {
			paint.setTextAlign(Paint.Align.LEFT);
			coorX = 1;
			float2right = false;
		}
		canvas.drawText(maxStr, coorX, top1 + height1 / 2, paint);

		// Percent labels are right-aligned 2 px inside the view's right edge.
		int per0x = this.getWidth() - 2;
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText("0.00%", per0x, top1+height1/2, paint);
		
		paint.setColor(QuoteColors.colorGradientRed[0]);
		String quoteHeight = QuoteSimpleInitPacket.getDecimalFormat(
				this.stockInfo.getCodeInfo()).format(upPrice);
		if (float2right)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(quoteHeight, coorX, textHeight + top1 - 2, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(this.formatChangePercent(upPrice), per0x, textHeight + top1 - 2, paint);
		
		paint.setColor(QuoteColors.colorGradientRed[0]);
		// Quarter labels are midpoints between the close and the outer price: close 10 and top
		// 10.5 give 10.25.
		quoteHeight = QuoteSimpleInitPacket.getDecimalFormat(
				this.stockInfo.getCodeInfo()).format((upPrice + prevPrice) / 2);
		if (float2right)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(quoteHeight, coorX, top1 + height1 / 4, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(this.formatChangePercent((upPrice + prevPrice) / 2), per0x, top1 + height1 / 4, paint);
		
		paint.setColor(QuoteColors.colorGradientRed[1]);
		quoteHeight = QuoteSimpleInitPacket.getDecimalFormat(
				this.stockInfo.getCodeInfo()).format(downPrice);
		if (float2right)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(quoteHeight, coorX, top1 + height1, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(this.formatChangePercent(downPrice), per0x, top1 + height1, paint);

		paint.setColor(QuoteColors.colorGradientRed[1]);
		quoteHeight = QuoteSimpleInitPacket.getDecimalFormat(
				this.stockInfo.getCodeInfo()).format((prevPrice - downPrice) / 2 + downPrice);
		if (float2right)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(quoteHeight, coorX, top1 + height1 * 3 / 4, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(this.formatChangePercent(downPrice+ (prevPrice - downPrice) / 2), per0x, top1 + height1 * 3 / 4, paint);

		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);

		// The lead line is drawn only for the two codes below; for other codes in lead mode the
		// average label is hidden in the main view.
		if ((isLead) && (packet instanceof QuoteLeadTrendPacket)) {
			String stockCode = stockInfo.getCode();
			if (stockCode.compareTo("1A0001") == 0 || stockCode.compareTo("2A01") == 0) {
				// 绘制领先线
				QuoteLeadTrendPacket trendPacket = (QuoteLeadTrendPacket) packet;

				trendPacket.setIndex(0);
				paint.setColor(QuoteColors.colorLightRed);
				Path leadPath = new Path();
				float leadY = (float) (top1 + (float) height1 * (maxPrice - (float) ((trendPacket
						.getCurrentNLead() + 10000.0f) * prevPrice / 10000.0)) / (maxPrice - minPrice));
				leadPath.moveTo(left1, leadY);
				for (int i = 1; i < dataCount; i++) {
					trendPacket.setIndex(i);
					float x = (float) i * width3 / tradingMinutes + left1;
					float leadPrice = (float) ((trendPacket
							.getCurrentNLead() + 10000.0f) * prevPrice / 10000.0);
					float y = (float) (top1 + (float) height1 * (maxPrice - leadPrice) / (maxPrice - minPrice));
					// A point above the view is moved to 3 px above the frame bottom.
					if (y < 0f)
						y = top1 + height1 - 3;

					if (0.0f != leadPrice)
						leadY = y;

					leadPath.lineTo(x, leadY);
				}

				canvas.drawPath(leadPath, paint);
				
				showAverage = true;
			}
			else{
				showAverage = false;
				
			}
		}
		else{
			showAverage = true;
		}
		if (mainView != null)
			mainView.setAverageVisible(showAverage);
		if (comparePacket != null) {
			double compareMaxPrice = comparePacket.getMaxPrice();
			double compareMinPrice = comparePacket.getMinPrice();
			if (compareMaxPrice - basePrice > basePrice - compareMinPrice) {
				compareMinPrice = basePrice - (compareMaxPrice - basePrice);
			} else {
				compareMaxPrice = basePrice + (basePrice - compareMinPrice);
			}
			// When the overlay's percent range is not larger than the main one, the overlay range
			// is widened by 1 / fixRatio instead, so both series share one percent scale: fixRatio
			// 0.5 turns an overlay top of 10.2 around base 10 into 10.4.
			if (Double.compare(fixRatio,-1.0)!=0&&fixRatio <=1.0) {
				// 修正，否则数据点可能会超出范围外
				compareMaxPrice = (compareMaxPrice - basePrice) / fixRatio + basePrice;
				compareMinPrice = basePrice - (basePrice - compareMinPrice)/ fixRatio;
			}
			// 画叠加分时图
			paint.setColor(QuoteColors.colorGreenAlt);
			Path comparePath = new Path();
			comparePacket.setIndex(0);
			float comparePrice = comparePacket.getCurrentPrice();
			float compareY = (float) (top1 + height1
					* (compareMaxPrice - ((0.0f == comparePrice) ? comparePacket.getOpenPrice() : comparePrice))
					/ (compareMaxPrice - compareMinPrice));
			comparePath.moveTo(left1, compareY);
			// The overlay is walked with the main series' point count.
			for (int i = 1; i < dataCount; i++) {
				comparePacket.setIndex(i);

				float x = (float) i * width3 / tradingMinutes + left1;
				double price = comparePacket.getCurrentPrice();

				float y = (float) (top1 + height1 * (compareMaxPrice - price)
						/ (compareMaxPrice - compareMinPrice));

				if (0.0 != price)
					compareY = y;

				comparePath.lineTo(x, compareY);
			}
			canvas.drawPath(comparePath, paint);			
		}

		// 绘制均价线
		if ((packet != null) && (!isLead)) {
				paint.setColor(QuoteColors.colorLightRed);
				paint.setStrokeWidth(1.0f);
				Path averagePath = new Path();

				packet.setIndex(0);

				float averagePrice = packet.getCurrentAveragePrice();
				if (0.0f == averagePrice)
					averagePrice = packet.getOpenPrice();

				float averageY = (float) (top1 + height1
						* (maxPrice - ((0.0f == averagePrice) ? stockInfo.getPrevClose() : averagePrice))
						/ (maxPrice - minPrice));

				averagePath.moveTo(left1, averageY);
				for (int i = 1; i < dataCount; i++) {
					packet.setIndex(i);
					float x = (float) i * width3 / tradingMinutes + left1;

					float y = (float) (top1 + height1 * (maxPrice - packet.getCurrentAveragePrice()) / (maxPrice - minPrice));

					if (0.0 != packet.getCurrentAveragePrice())
						averageY = y;

					averagePath.lineTo(x, averageY);
				}

				canvas.drawPath(averagePath, paint);
		}

		this.drawPlaceholder(paint, canvas);

		// 绘制虚线和指示气泡
		if (focusIndex != 0) {
			packet.setIndex(focusIndex - 1);

			paint.setAntiAlias(true);
			paint.setColor(QuoteColors.colorWhiteBg);
			
			// Same x mapping as the price line, at packet index focusIndex - 1.
			this.focusX = left1 + (float)(focusIndex - 1) * width3 / tradingMinutes;
			canvas.drawLine(focusX, top1, focusX, top1 + height1, paint);
			double currentPrice = packet.getCurrentPrice();

			// Y is measured from the middle line separately above and below the previous close,
			// which matches the linear scale because the range is symmetric; a zero price puts it
			// on the middle line.
			float y = top1 + height1 / 2;
			if (currentPrice > prevPrice) {
				y = (float) (y - (y - top1) * (currentPrice - prevPrice) / (maxPrice - prevPrice));
			} else if (currentPrice < prevPrice) {
				y = (float) (y + (top1 + height1 - y) * (prevPrice - currentPrice) / (prevPrice - minPrice));
			}

			y = (0.0 == currentPrice) ? (float) (top1 + height1 / 2) : y;
			
			canvas.drawLine(left1, y, left1 + width3, y, paint);
			
			// The marker is reloaded each focused draw, and its bounds are stored for isNearFocus.
			this.redPoint = this.loadRedPoint();
			
			this.pointLeft = this.focusX - redPoint.getWidth() / 2;
			this.pointTop = y - redPoint.getHeight() / 2;
			this.pointWidth = redPoint.getWidth();
			this.pointHeight = redPoint.getHeight();
			
			canvas.drawBitmap(redPoint, this.focusX - redPoint.getWidth() / 2, y - redPoint.getHeight() / 2, paint);
			
			// The price bubble is drawn at the chart's left edge at the focus height.
			this.drawCurrentPrice(canvas, paint, left1, y, packet);
		}
	}
		
	private String formatChangePercent(double value){
		double prevPrice = stockInfo.getPrevClose();
		// Change is (value - close) / close passed to formatPercent, e.g. 10.5 against 10 gives
		// 0.05; a non-positive close gives "0.00%".
		String str = prevPrice<=0.0?"0.00%":LicenseUtil.formatPercent((value-prevPrice)/prevPrice);
		return str;
	}
	private void drawTimeAxis(Canvas canvas, Paint paint, int left, int top,
			int width, int height, int timeHeight, int volumeTopHeight,
			int volumeBottomHeight, int focusIndex) {
		paint.setColor(QuoteColors.colorText);

		// Text baseline 5 px above the bottom of the given area.
		int textHeight = top - 5 + height;
		int count = openCloseTimes.size();

		int pos = 0;
		int old = 0;

		// 时间轴起始位置
		int x0 = left + numberWidth;

		// The first label is left-aligned, the last right-aligned, those between centred on their
		// session boundary.
		for (int i = 0; i < timeAxisLabels.length; i++) {
			if (i == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (timeAxisLabels.length - 1 == i) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}

			canvas.drawText(timeAxisLabels[i], x0 + pos, textHeight, paint);

			old = (i < count) ? openCloseTimes.get(i).getCloseTime() - openCloseTimes.get(i).getOpenTime() : 0;
			// 绘制时间段之间的分隔线
			if (i > 0 && i < timeAxisLabels.length-1) {
				paint.setColor(QuoteColors.colorDivider);
				canvas.drawLine(x0 + pos, top, x0 + pos, timeHeight, paint);
				canvas.drawLine(x0 + pos, volumeTopHeight + volumeHeight, x0
						+ pos, volumeBottomHeight, paint);
				paint.setColor(QuoteColors.colorText);
			}
			// Advances by the session's share of the width in integer steps: width 482 and 240
			// minutes give 48200 / 240 = 200, times 120 minutes / 100 = 240 px.
			pos = pos + (width-numberWidth) * 100 / tradingMinutes * old / 100;
		}
	}
	
	private void drawVolume(Canvas canvas, Paint paint, int left, int top,
			int width, int height, int focusIndex) {
		QuoteTrendAbstractPacket packet = this.getFocusPacket();
		if (packet == null)
			return;
		// Largest volume in the packet, used as the full bar height and the top scale label.
		float topVolume = (float) packet.getTopDealAmountDuringPointedTimes();
		
		int left1 = left + numberWidth;
		int width1 = width - (numberWidth + 1);
		
		paint.setColor(QuoteColors.colorDivider);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		int height1 = height - volumeHeight;
		// The frame starts below the field's gap, which leaves room for the volume header text.
		int top2 = top + volumeHeight;
		canvas.drawRect(left1, top2, left1 + width1, top2 + height1, paint);

		// 边框内区域
		left += numberWidth + 1;
		top2 = top2 + 1;
		int width2 = width1 - 2;
		
		int height2 = height1 - 2;

		PathEffect old = paint.getPathEffect();
		paint.setPathEffect(dashEffect);
		// One dashed horizontal at half height, then dashed verticals at the width quarters.
		for (int i = 1; i < 2; i++) {
			float offset = height2 * i / 2.0f;
			canvas.drawLine(left, top2 + offset, left + width2, top2 + offset, paint);
		}
		for (int i = 1; i < 4; i++) {
			float offset = width2 * i / 4.0f;
			canvas.drawLine(left + offset, top2, left + offset, top2 + height2, paint);
		}
		paint.setPathEffect(old);
		
		// 绘制成交量柱状图
		int colorId = QuoteColors.colorGradientRed[1];
		packet.setIndex(0);
		packet.getCurrentTotal2();
		int maxValue = this.dataCount;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(QuoteColors.colorYellow);

		float nowPrice=0;
		// Bar color compares the price with the price at the last drawn bar, and the first point
		// with the previous close; an equal price keeps the previous color.
		for (int i = 0; i < maxValue; i++) {
			packet.setIndex(i);

			if (i == 0) {
				nowPrice = packet.getCurrentPrice();
				if (stockInfo.getPrevClose() > packet.getCurrentPrice()) {
					paint.setColor(QuoteColors.colorGradientRed[1]);
					colorId = QuoteColors.colorGradientRed[1];
				} else {
					paint.setColor(QuoteColors.colorGradientRed[0]);
					colorId = QuoteColors.colorGradientRed[0];
				}
			} else if (nowPrice > packet.getCurrentPrice()) {
				paint.setColor(QuoteColors.colorGradientRed[1]);
				colorId = QuoteColors.colorGradientRed[1];
			} else if (nowPrice == packet.getCurrentPrice()) {
				paint.setColor(colorId);
			} else if (nowPrice < packet.getCurrentPrice()) {
				paint.setColor(QuoteColors.colorGradientRed[0]);
				colorId = QuoteColors.colorGradientRed[0];
			}
			long volumeValue = packet.getCurrentTotal2();

			// Bars are drawn for positive volume: top volume 1000, height 100 and volume 250 give
			// a bar 25 px tall from the bottom.
			if (volumeValue > 0) {
				float x = (float) i * width2 / tradingMinutes + left;
				// 画成交量柱状图
				canvas.drawLine(x, (topVolume - volumeValue) * height2 / topVolume + top2, x, top2 + height2, paint);
				// The reference price moves only when a bar is drawn.
				nowPrice = packet.getCurrentPrice();
			}
		}
		
		paint.setColor(QuoteColors.colorDivider);
		canvas.drawLine(left, top2 + height2, left + width2, top2
				+ height2, paint);

		paint.setColor(QuoteColors.colorYellow);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);
		int x = left - 3;
		String topAmount = LicenseUtil.formatVolume((int)topVolume, 0L);
		// Scale labels switch to left alignment at x 1 when the top value is wider than the
		// margin.
		if (paint.measureText(topAmount) > x) {
			paint.setTextAlign(Paint.Align.LEFT);
			x = 1;
		}
		// 最大成交量及其一半的刻度
		for (int i = 0; i < 2; i++) {
			canvas.drawText(LicenseUtil.formatVolume((int) (topVolume - i * topVolume / 2.0f), 0L), x,
					top2 + (float) height2 * i / 2.0f + textHeight, paint);
		}

		if (focusIndex == 0) {
			// Without focus the header shows the latest point's volume, and an empty packet ends
			// here; a negative volume shows "--".
			if ((packet.getDataSize() - 1) < 0)
				return;
			packet.setIndex(packet.getDataSize() - 1);

			String nowAmountHead = packet.getCurrentTotal2() < 0 ? "成交量  --"
					: "成交量  " + LicenseUtil.formatVolume(packet.getCurrentTotal2(), 0L);
			// Right-aligned at left plus its own width, so the text starts at the frame's left
			// edge.
			canvas.drawText(nowAmountHead, left + paint.measureText(nowAmountHead), top2 - 5, paint);
		} else {
			packet.setIndex(focusIndex - 1);

			String nowAmountHead = packet.getCurrentTotal2() < 0 ? "成交量  --"
					: "成交量  " + LicenseUtil.formatVolume(packet.getCurrentTotal2(), 0L);
			canvas.drawText(nowAmountHead, left + paint.measureText(nowAmountHead), top2 - 5, paint);

			//画十字星过交易量的线
			paint.setColor(QuoteColors.colorWhiteBg);
			// Extends the focus line down through the volume frame.
			float focusLineX = (float) (focusIndex - 1) * width2 / tradingMinutes + left;
			canvas.drawLine(focusLineX, top2, focusLineX, top2 + height2, paint);
			paint.setAntiAlias(true);
		}
		
	}

	/**
	 * DPAD left and right move the focus, redraw and consume the event; other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			this.moveFocusLeft();
			this.invalidate();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			this.moveFocusRight();
			this.invalidate();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Every touch goes to the gesture detector, whose result says whether it was consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Trackball coordinates are relative movements; purely horizontal motion steps the focus and
	 * redraws, and anything with vertical motion is passed to the default handling.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean flag = true;
		float dx = event.getX();
		float dy = event.getY();
		if (0.0f == dy) {
			if (dx > 0.0f)
				this.moveFocusRight();
			else if (dx < 0.0f)
				this.moveFocusLeft();
			this.invalidate();
		} else {
			flag = super.onTrackballEvent(event);
		}
		return flag;
	}
	
	/**
	 * Shared default typeface used for the price text in loadDimens and onDraw.
	 */
	public static final Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

}
