package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of one order size's net inflow on the DDE screen: filled from the left over the share of
 * the view width that the ratio gives (its size, 0 to 1), in the colour of its sign.
 */
public class InFlowView extends View {
    private final Paint paint = new Paint();
    private float ratio;

    public InFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * A ratio that is not a number (a total of 0) draws no bar.
     */
    public void setRatio(float ratio) {
        this.ratio = Float.isNaN(ratio) ? 0 : Math.min(1f, Math.abs(ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width * ratio,
                getHeight() - getPaddingBottom(), paint);
    }
}
