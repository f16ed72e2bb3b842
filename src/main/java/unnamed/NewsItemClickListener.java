/*
 * Handles taps on the news card lists by row type. A stock row opens the composite quote page for
 * its quote. An info title row opens page "1-18-2" with the title, date and business code as
 * intent extras. Rows of any other type are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeNewsModule owner;

    NewsItemClickListener(HomeNewsModule paramHomeNewsModule) {
        owner = paramHomeNewsModule;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if ((view instanceof HomeMyStockView)) {
            HomeMyStockView stockView = (HomeMyStockView) view;
            StockQuote quoteItem = stockView.getStockItem();
            
            if (quoteItem != null) {
                // The whole stockItems list is handed to the application, not only the tapped
                // quote; a row that holds no quote does nothing.
                WinnerApplication.getInstance().setDataItems(owner.stockItems);
                ActivityNavigator.openColligate(owner.activity, quoteItem);
            }
        } else if ((view instanceof InfoTitleView)) {
            Intent intent = new Intent();
            InfoTitleView infoTitleView = (InfoTitleView) view;
            String title = infoTitleView.getTitle();
            intent.putExtra("content_title_key", title);
            String date = infoTitleView.getDate();
            intent.putExtra("info_date", date);
            String serial = infoTitleView.getBusinessCode();
            intent.putExtra("info_serial", serial);
            ActivityLauncher.openPageWithIntent(owner.activity, "1-18-2", intent);
        }
    }
}
