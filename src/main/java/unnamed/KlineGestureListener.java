/*
 * Turns touch gestures on a KlineView into selection and scrolling changes. All state lives on the
 * view: selectedOffset, startIndex, and the margins and data requester reached through KlineView's
 * static access methods. Scrolling moves the selection within the chart and pages the visible
 * window when the finger goes past either edge. A single tap starts, moves or clears the
 * selection, or cycles the indicator when it lands in the deal area. Each change ends with
 * postRedraw.
 */
package unnamed;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

public class KlineGestureListener
        implements GestureDetector.OnGestureListener {
    final KlineView view;

    public KlineGestureListener(KlineView paramKlineView) {
        this.view = paramKlineView;
    }

    /**
     * Returns true so the detector goes on to deliver scroll and tap events for this gesture.
     */
    public boolean onDown(MotionEvent paramMotionEvent) {
        LogUtils.logWarning("KlineView", "klineView...onDown");
        return true;
    }

    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        return false;
    }

    public void onLongPress(MotionEvent paramMotionEvent) {
    }

    /**
     * Acts only when a K-line packet is loaded and selection mode is on. In every other case it
     * returns false so the event is not consumed.
     */
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        boolean bool = false;
        LogUtils.logWarning("KlineView", "klineView...onScroll");
        if ((KlineView.accessKlinePacket(this.view) != null) && (this.view.isSelecting())) {
            float newX = paramMotionEvent2.getX();
            if ((newX >= KlineView.accessChartLeft(this.view)) && (newX <= KlineView.accessChartLeft(this.view) + KlineView.accessChartWidth(this.view)))
                this.view.selectedOffset = (int) ((newX - KlineView.accessChartLeft(this.view)) * 241.0F / KlineView.accessChartWidth(this.view));
            if ((newX >= KlineView.accessChartLeft(this.view)) && (newX < KlineView.accessChartLeft(this.view) + KlineView.accessChartWidth(this.view) - 2.0F)) {
                // Gives the bar index under x, with each bar taking barWidth plus 1 px. For
                // example, with the chart left at 10, barWidth 4 and x at 30, the result is 20/5+1
                // = 5.
                this.view.selectedOffset = (int) ((newX - KlineView.accessChartLeft(this.view)) / (this.view.barWidth + 1) + 1.0F);
            } else if (newX < KlineView.accessChartLeft(this.view)) {
                // Dragging left of the chart scrolls back one bar. At index 0, if a requester
                // exists and the left margin equals the packet size, the left margin grows by the
                // right margin and more data is requested from the current size.
                if (this.view.startIndex > 0) {
                    KlineView localKlineView3 = this.view;
                    localKlineView3.startIndex = (-1 + localKlineView3.startIndex);
                } else {
                    this.view.startIndex = 0;
                    if ((KlineView.accessDataRequester(this.view) != null) && (KlineView.accessLeftMargin(this.view) == KlineView.accessKlinePacket(this.view).getDataSize())) {
                        KlineView.accessAddToLeftMargin(this.view, KlineView.accessRightMargin(this.view));
                        KlineView.accessDataRequester(this.view).requestData(KlineView.accessKlinePacket(this.view).getDataSize());
                    }
                }
            } else if (this.view.startIndex + KlineView.accessVisibleCount(this.view) < KlineView.accessKlinePacket(this.view).getDataSize() - 1) {
                KlineView localKlineView1 = this.view;
                localKlineView1.startIndex = (1 + localKlineView1.startIndex);
            }
            // Clamps the offset to the visible count, and then to the bars that actually remain
            // after startIndex.
            if (this.view.selectedOffset > KlineView.accessVisibleCount(this.view))
                this.view.selectedOffset = KlineView.accessVisibleCount(this.view);
            if ((this.view.selectedOffset + this.view.startIndex > KlineView.accessKlinePacket(this.view).getDataSize()) && (KlineView.accessKlinePacket(this.view).getDataSize() > this.view.startIndex))
                this.view.selectedOffset = (KlineView.accessKlinePacket(this.view).getDataSize() - this.view.startIndex);
            this.view.postRedraw();
            bool = true;
        }
        return bool;
    }

    /**
     * Clears the scroll-stopped flag. When selecting, it moves the selection to the pressed x as
     * soon as the press registers.
     */
    public void onShowPress(MotionEvent paramMotionEvent) {
        LogUtils.logWarning("KlineView", "klineView...onShowPress");
        KlineView.accessSetScrollStopped(this.view, false);
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        if ((KlineView.accessIsInsideChart(this.view, f1, f2)) && (this.view.isSelecting())) {
            this.view.selectedOffset = KlineView.accessIndexFromX(this.view, f1);
            this.view.postRedraw();
        }
    }

    public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        boolean bool = false;
        LogUtils.logWarning("KlineView", "klineView...onSingleTapUp");
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        // Inside the chart there are three cases. When not selecting, the tap selects the bar at
        // x. When selecting, a tap on the marker clears the selection and any other tap moves it.
        if (KlineView.accessIsInsideChart(this.view, f1, f2))
            if (!this.view.isSelecting()) {
                this.view.selectedOffset = KlineView.accessIndexFromX(this.view, f1);
                KlineView.accessKlineListener(this.view).onSelectionChanged(this.view.isSelecting());
                this.view.postRedraw();
                Message localMessage2 = new Message();
                // Message code 9997, which KlineMessageHandler handles by hiding the settings
                // button and showing the history button. It is sent only if a callback handler is
                // set.
                localMessage2.what = 9997;
                if (KlineView.accessCallbackHandler(this.view) != null)
                    KlineView.accessCallbackHandler(this.view).sendMessage(localMessage2);
            } else if (this.view.isOnMarker(f1, f2)) {
                this.view.resetSelection();
                this.view.postRedraw();
            } else {
                int i = KlineView.accessIndexFromX(this.view, f1);
                this.view.selectedOffset = i;
                this.view.postRedraw();
            }
        else if (KlineView.accessIsInsideDealArea(this.view, f1, f2)) {
            // A tap in the deal area cycles the indicator type. The modulo keeps it in 0 to 4.
            // This is the only path that returns true.
            this.view.setIndicatorType(KlineView.nextIndicatorType(this.view) % 5);
            this.view.postRedraw();
            bool = true;
        }
        return bool;
    }
}
