/*
 * A detail page for one row of a packet. initViews sets the layout and hides the context-menu
 * header. It then takes the packet from ActivityNavigator using the dataset_index extra, reads the
 * title and function resource extras, and looks up a DetailConfig by the activity_id extra.
 * ViewRowFactory builds the list rows from that config and that packet. getAppTitle shows the
 * passed title when one was given.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.ActivityNavigator;
import unnamed.DetailConfig;
import unnamed.ViewRowFactory;

/**
 * 显示DataSet详细信息的Activity
 * 
 */

public class ShowDataSetDetailActivity extends AbstractListActivity {

  /**
   * DataSetAdapter用于ListView适配器
   */
  private DetailConfig dataSetAdapter;

  /**
   * 数据包
   */
  private TablePacket dataSetPacket;

  /**
   * 通过Intent传递的Activity标题
   */
  private String titleText2;

  /**
   * 控件初始化
   */
  @Override
  public void initViews(Bundle bundle) {
    setContentView(R.layout.winner_detail_activity);
    LinearLayout header = (LinearLayout) findViewById(R.id.context_menu_ll);
    // Hiding the header only happens when the layout contains context_menu_ll.
    if (header != null) {
      header.setVisibility(View.GONE);
    }
    Intent intent = getIntent();
    // When the extra is missing, index 0 is used.
    dataSetPacket = ActivityNavigator.getPacket(intent.getIntExtra(
        "dataset_index", 0));
    // 接收标题
    titleText2 = intent.getStringExtra("activity_title_key");
    int funcresid = intent.getIntExtra("key_funcresid", 0);
    // finish() does not leave this method, so the config lookup and the adapter below still run.
    if (funcresid == 0) {
      this.finish();
    }

    // the rows that the list page handed on for this page
    dataSetAdapter = WinnerApplication.getInstance().getManager().getPage(intent.getStringExtra("activity_id"));
    // 为ListView设置适配器
    setAdapter(ViewRowFactory.buildRowsFromPacket(getApplicationContext(),
        dataSetAdapter, dataSetPacket));
  }

  @Override
  public CharSequence getAppTitle() {
    // A null title falls back to the inherited title.
    return titleText2 == null ? super.getAppTitle() : titleText2;
  }
}
