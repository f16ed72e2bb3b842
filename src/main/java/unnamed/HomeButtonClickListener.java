/*
 * Handles the home button of a hybrid info page. It first steps back in the hybrid view's history.
 * Only when backHistory returns false does it call the fallback listener given at construction.
 */
package unnamed;

import android.view.View;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;

public class HomeButtonClickListener implements View.OnClickListener {
   final InfoHybridActivity activity;
   final HybridView hybridView;
   final View.OnClickListener backListener;

   public HomeButtonClickListener(InfoHybridActivity infoHybridActivity, HybridView hybridView, View.OnClickListener customBackListener) {
      this.activity = infoHybridActivity;
      this.hybridView = hybridView;
      this.backListener = customBackListener;
   }

   @Override
   public void onClick(View view) {
      // Clicks from any other view id do nothing.
      switch (view.getId()) {
         case R.id.home_button:
            if (!this.hybridView.backHistory()) {
               this.backListener.onClick(view);
            }
         default:
            return;
      }
   }
}
