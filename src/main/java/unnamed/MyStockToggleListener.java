/*
 * Toggles one my-stock row between normal and delete mode when its left icon is tapped. It
 * animates the drag handle or the delete button out, shows the other view after a delay, swaps the
 * icon, and records the row's state in the activity's checked map. MyStockListAdapter.getView
 * reads that state back when it rebuilds the row.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

class MyStockToggleListener implements View.OnClickListener {
    final MyStockListAdapter adapter;
    final MyStockViewHolder holder;

    MyStockToggleListener(MyStockListAdapter paramMyStockListAdapter, MyStockViewHolder paramMyStockViewHolder) {
        this.adapter = paramMyStockListAdapter;
        this.holder = paramMyStockViewHolder;
    }

    public void onClick(View paramView) {
        // Does nothing if the holder has no delete button.
        if (this.holder.delButton != null) {
            Animation localAnimation1 = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.push_right_out);
            localAnimation1.setDuration(300L);
            // A delete button in the GONE state means the row is in normal mode, so this branch
            // enters delete mode.
            if (this.holder.delButton.getVisibility() == 8) {
                this.holder.delButton.setAnimation(null);
                this.holder.dragIcon.setAnimation(localAnimation1);
                // The 250 ms delay is shorter than the 300 ms slide-out, so the delete button
                // appears while the drag handle is still animating.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        holder.delButton.setVisibility(0);
                    }
                }, 250L);
                this.holder.dragIcon.setVisibility(8);
                ((ImageView) paramView).setImageResource(R.drawable.delbtn2);
                // The key format (code, two spaces, name) must match the one the adapter builds in
                // getView.
                String str2 = this.holder.stockCodeView.getText().toString() + "  " + this.holder.stockNameView.getText().toString();
                EditMyStockActivity.getCheckedMap(this.adapter.activity).put(str2, Boolean.valueOf(true));
            } else {
                // Leaving delete mode slides the delete button out and shows the drag handle after
                // the same delay.
                this.holder.delButton.setAnimation(localAnimation1);
                this.holder.dragIcon.setAnimation(null);
                this.holder.delButton.setVisibility(8);
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        holder.dragIcon.setVisibility(0);
                    }
                }, 250L);
                ((ImageView) paramView).setImageResource(R.drawable.delmystock);
                String str1 = this.holder.stockCodeView.getText().toString() + "  " + this.holder.stockNameView.getText().toString();
                EditMyStockActivity.getCheckedMap(this.adapter.activity).put(str1, Boolean.valueOf(false));
            }
        }
    }
}
