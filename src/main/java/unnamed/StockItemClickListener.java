/*
 * One item-click listener for three different lists: each constructor sets just one of the three
 * fields, and onItemClick tests them in turn, so the constructor used picks the behaviour.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;
import com.wellebex.winner.application.hsactivity.quote.stockblock.BaseHList;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.Map;

/**
 * 点选列表中的一行：键盘精灵的搜索结果打开该代码，个股关联板块列表点选板块列出其成分股、点选成分股打开该股的综合页，
 * 个股资讯列表打开资讯内容页。
 */
public class StockItemClickListener implements AdapterView.OnItemClickListener {
	private MySoftKeyBoard board;
	private StockBlockActivity blockActivity;
	private ColligateStockInformationView infoView;

	public StockItemClickListener(MySoftKeyBoard board) {
		this.board = board;
	}

	public StockItemClickListener(StockBlockActivity activity) {
		this.blockActivity = activity;
	}

	public StockItemClickListener(ColligateStockInformationView view) {
		this.infoView = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (board != null) {
			// A search row is a Map whose "codeAndName" entry starts with the code, followed by
			// MySoftKeyBoard.SEPARATOR; a row that is not a Map or lacks that entry does nothing.
			Object item = parent.getItemAtPosition(position);
			if (item instanceof Map) {
				Object codeAndName = ((Map<?, ?>) item).get("codeAndName");
				if (codeAndName != null) {
					MySoftKeyBoard.openStockByCode(board, codeAndName.toString().split(MySoftKeyBoard.SEPARATOR)[0].trim());
				}
			}
		} else if (blockActivity != null) {
			// The clicked list may be nested inside a BaseHList, so the view parents are walked up
			// until one is found or the root is passed.
			ViewParent p = parent;
			while (p != null && !(p instanceof BaseHList)) {
				p = p.getParent();
			}
			// The row id is used as the adapter position; when selectRow returns false, the click
			// goes on to the list's own sort-item handling, and without an enclosing BaseHList
			// nothing happens.
			if (p != null && !StockBlockActivity.selectRow(blockActivity, ((BaseHList) p).getAdapter().getItem((int) id))) {
				((BaseHList) p).onSortItemClick(view, position, id);
			}
		} else if (infoView != null && view instanceof InfoTitleView) {
			InfoTitleView titleView = (InfoTitleView) view;
			// A news title row opens page "1-18-2", with its title, date and business code passed
			// as extras.
			Intent intent = new Intent();
			intent.putExtra("content_title_key", titleView.getTitle());
			intent.putExtra("info_date", titleView.getDate());
			intent.putExtra("info_serial", titleView.getBusinessCode());
			ActivityLauncher.openPageWithIntent(infoView.getContext(), "1-18-2", intent);
		} else if (infoView != null && view instanceof PacketItemView) {
			// an item of the more-news list: its text in the content window, the page's items to page through
			ColligateStockInformationView.fillTable(infoView, ColligateStockInformationView.getTitles(infoView),
					ColligateStockInformationView.getSubtitles(infoView), ColligateStockInformationView.getLeftValues(infoView),
					ColligateStockInformationView.getTitles(infoView).length, ((PacketItemView) view).getIndex(),
					ColligateStockInformationView.getRightValues(infoView), ColligateStockInformationView.getExtraValues(infoView));
		}
	}
}
