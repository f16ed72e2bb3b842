/*
 * Shows a tip text above a chart for one security code. init inflates the layout, sets the query
 * parameters and calls requestData, passing handler. When a packet comes back through refreshData,
 * updateTip scans it from the newest day backwards for a day with a nonzero shape and picks a
 * message from that day's color. It posts the text to the UI thread and hands the packet to the
 * shape view. infoText and shapeView are set only in init, so init must run before any packet is
 * handled.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.InvestDayData;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.TipRunnable;
import unnamed.TradeQuoteRequests;
import unnamed.VolumeEyeHandler;

/**
 * 量眼看盘主视图
 * 
 */
public class VolumeEyeMainView extends LinearLayout {

	/**
	 * Static accessor for the private tip view; it is null until init has run.
	 */
	public static TextView getInfoText(VolumeEyeMainView mainView){
			return mainView.infoText;
	}
	private TextView infoText;
	//默认提示
	private String defaultTip = "黑球代表大盘会发生系统性风险，红球代表大盘后期趋势会上涨，绿球代表大盘后期趋势会下跌 ";
	private CodeInfo codeInfo = new CodeInfo("1A0001", 4352);

	/**
	 * These are the query parameters sent by requestData; init replaces the defaults before the
	 * first request.
	 */
	private short barWidth = 16;
	private short startIndex = 0;
	private short endIndex = 0;
	private short pageIndex = 0;
	public Handler handler = new VolumeEyeHandler(this);
	private VolumeEyeShapeView shapeView;

	public VolumeEyeMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Walks from the last entry to the first, moving the packet's cursor with setIndex, and
	 * returns the newest day whose shape is nonzero. It returns null for a null or empty packet,
	 * or when no day has a shape.
	 */
	private InvestDayData findLatestSignal(
			QuoteVolumeEyePacket packet) {
		
		if (packet != null) {
			int size = packet.getDataSize() ;
			for(int i = size -1; i >= 0 ; i--){
				packet.setIndex(i);
				InvestDayData iData = packet.getCurInvertDayData();
				if(iData.getOnLineShape() != 0){
					return iData;
				}
				
			}
		}
		return null;
	}
	public static void refreshData(VolumeEyeMainView mainItem,
			QuoteVolumeEyePacket packet) {
		mainItem.updateTip(packet);
	}

	/**
	 * A null packet is ignored, so the tip and chart keep their last state. A color with no
	 * matching case keeps the default tip.
	 */
	private void updateTip(QuoteVolumeEyePacket packet) {
		if (packet != null) {
			InvestDayData data=	findLatestSignal(packet);
			String neww = defaultTip;
		    		if(data!=null){
		            		
		            	
		            		int onLineColor =  data.getOnLineColor();
		        	    	if(onLineColor == 0){
		        	    		neww = "最近一次风险出现在20120918日，系统性风险非常高，市场中长期跌幅比较大，会达到20%以上。"+defaultTip;	
		        	    	}else if(onLineColor == 65280) {
		        	    		neww = "大盘在20120918交易日开始变盘，前期上涨趋势已经不能持续，有下跌的风险。"+defaultTip;	
		        	    	}else if(onLineColor == 16711680){
		        	    		neww = "系统性风险已经充分释放，可以考虑买入。"+defaultTip;	
		        	    		neww = "大盘在20120918交易日开始变盘，前期下跌趋势已经开始扭转，可以考虑买入。"+defaultTip;	
		        	    	}
		            		
		            	
		            }
		    
			// The text goes through post, so the change runs on the view's UI message queue.
			this.post(new TipRunnable(this,neww));
			// shapeView stays null if init has not run.
			if(shapeView != null){
				
				shapeView.setPacket(packet);
			}
			
		}
	}
	public void requestData() {
		TradeQuoteRequests.queryVolumeEye(codeInfo, barWidth, startIndex,
				endIndex, pageIndex, handler);
	}

	/**
	 * Call this once before any packet is handled. It fills infoText and shapeView, which
	 * updateTip reads.
	 */
	public void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.volume_eye_main_item, this, true);
		infoText = (TextView) findViewById(R.id.volumeeye_text);
		infoText.setText(defaultTip);
		 shapeView= (VolumeEyeShapeView) findViewById(R.id.volumeeye_shape);
		setCodeInfo(new CodeInfo("1A0001", 4352));
		setBarWidth((short) 16);
		// setPageIndex also resets startIndex and endIndex to 0, so the request asks for page 12
		// with both indices at 0.
		setPageIndex((short) 12);
		requestData();
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public void setBarWidth(short barWidth) {
		this.barWidth = barWidth;
	}

	public void setPageIndex(short pageIndex) {
		this.pageIndex = pageIndex;
		this.startIndex = 0;
		this.endIndex = 0;
	}

}
