/*
 * Shows a table queried with a TablePacket built from 103 and 7707. It reuses the early-buyback
 * layout with its operate view hidden. The button listener is created once and cached, and
 * currentPage and the parent's query are exposed through static accessors for the outside listener
 * classes.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.OperateClickListener;
import unnamed.TradeQuoteRequests;

public class ZhiYaKuDengJiMingXiChaXunActivity extends TradeAbstractListActivity {
      private int currentPage;

      @Override
      public void initViews(Bundle icicle) {
            this.setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
            this.selectedIndex2 = 7707;
            this.titleKey = "1-21-11-7";
            // The layout, selectedIndex2 and titleKey are set before super.initViews, so the
            // parent's setup already sees them.
            findViewById(R.id.operate).setVisibility(8);
            super.initViews(icicle);
      }

      @Override
      protected boolean queryData() {
            // The packet's 7707 matches the selectedIndex2 set in initViews; replies go to the
            // inherited rowClickListener.
            TablePacket reqPacket = new TablePacket(103, 7707);
            TradeQuoteRequests.sendTablePacket(reqPacket, this.rowClickListener, true);
            return true;
      }

      private View.OnClickListener operateListener;
      @Override
      public View.OnClickListener getButtonClickListener() {
            // Created on the first call and then reused for every later call.
            if (this.operateListener == null) {
                  this.operateListener = new OperateClickListener(this);
            }
            return this.operateListener;
      }

      public static int getCurrentPage(ZhiYaKuDengJiMingXiChaXunActivity activity) {
            return activity.currentPage;
      }

      /**
       * Returns the value just stored.
       */
      public static int setCurrentPage(ZhiYaKuDengJiMingXiChaXunActivity activity, int currentPage) {
            return activity.currentPage = currentPage;
      }

      public static TradeQuery getQuery(ZhiYaKuDengJiMingXiChaXunActivity activity) {
            return activity.query;
      }
}
