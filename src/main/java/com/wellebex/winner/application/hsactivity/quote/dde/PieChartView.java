/*
 * Draws a pie chart with one wedge per DdeBarItem, each labelled with its percentage. setSlices
 * totals the item values, stores each item's fraction, and asks for a redraw. onDraw then sweeps
 * wedges clockwise from the top, using the stored fractions as angles. The paint object and the
 * slice list are shared between these two methods.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.DdeBarItem;
import unnamed.LicenseUtil;

public class PieChartView extends View {
	private Paint paint;
	/**
	 * Held by reference, so the fractions that setSlices writes land on the caller's own items.
	 */
	private List<DdeBarItem> slices;

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public PieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
	}

	public void setSlices(List<DdeBarItem> slices) {
		this.slices = slices;
		// A null or empty list is still stored, so onDraw draws nothing, but no redraw is
		// requested here.
		if (slices == null || slices.size() <= 0) {
			return;
		}
		double sum = 0;
		for (int i = 0; i < slices.size(); i++)
			sum += slices.get(i).getValue();

		// store each slice's share of the total
		for (int i = 0; i < slices.size(); i++) {
			double percent = slices.get(i).getValue() / sum;
			DdeBarItem.setPercent(slices.get(i), (float) percent);
		}

		// postInvalidate schedules onDraw and may be called from a thread other than the UI
		// thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (slices != null && slices.size() > 0) {
			// The square side is set by the shorter edge, with a floor of 100; for example, a
			// 300x400 view gives 290.
			int width = Math.min(getWidth(), getHeight()) - 10;
			if (width < 100)
				width = 100;

			RectF outline = new RectF(5, 5, width, width);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1);
			paint.setTextSize(16);
			paint.setTextAlign(Paint.Align.CENTER);
			int startAngle = 270;
			double eachBlockR = width / 2;//每块总径
			// Labels sit two thirds of the way out from the centre; with a width of 290 that is
			// 145 * 2 / 3, about 96.7.
			double blockRadin = 2 * eachBlockR / 3;
			for (int i = 0; i < slices.size(); i++) {
				paint.setColor(slices.get(i).getColor());
				// The angle is rounded to whole degrees, so a fraction of 0.25 gives 90.5, which
				// becomes 90; the rounded sizes need not add up to exactly 360.
				int arcAngle = (int) (DdeBarItem.getPercent(slices.get(i)) * 360 + 0.5);
				canvas.drawArc(outline, startAngle, arcAngle, true, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(LicenseUtil.dpToPx(getContext(), 12.0f));
				// Takes the wedge's middle direction in radians; arcAngle / 2 is integer division.
				// Canvas angles run clockwise from three o'clock, so a start of 270 is twelve
				// o'clock.
				double eAR = Math.PI / 180.0f * (startAngle + arcAngle / 2);
				double x = Math.cos(eAR) * blockRadin + eachBlockR;
				double y = Math.sin(eAR) * blockRadin + eachBlockR;
				// Wedges under 5 percent get no label, which keeps text out of thin slivers.
				if (5 <= (int) (DdeBarItem.getPercent(slices.get(i)) * 100)) {
					canvas.drawText(String.valueOf((int) (DdeBarItem.getPercent(slices.get(i)) * 100)) + "%", (float) x, (float) y, paint);
				}
				// The next wedge starts where this one ended, wrapped into 0 to 359.
				startAngle = (startAngle + arcAngle) % 360;
			}
		}
	}

}
