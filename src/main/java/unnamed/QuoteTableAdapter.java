/*
 * Builds the rows of a quote table from one of four sources: a code list, a sort packet, a forex
 * query or a global index query. Each row has a fixed block of two cells and a horizontally
 * scrollable strip holding the remaining cells. The three query setters each clear the other
 * sources and reset the row order and the cached scroll range. getRowCells picks a source in a
 * fixed priority and gets CellInfo arrays from QuoteCellBuilder. getView builds a view tree once
 * per column count, tags it with that count, then fills in the texts and scrolls the strip to the
 * shared scrollX so that all rows line up.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;

public class QuoteTableAdapter extends BaseAdapter
{
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int rowCount = 0;
	private QuoteMacsSortPacket sortPacket;
	private InfoForexQuery forexQuery;
	private InfoGlobalStockIndexQuery stockIndexQuery;
	private ArrayList<CodeInfo> codeList;
	/**
	 * Maps list positions to source rows. initRowOrder fills it in identity order.
	 */
	private int[] rowOrder;
	int lastColumnCount = 0;
	private int itemWidth;

	private int widthOffset;

	private Context context;
	private LinearLayout.LayoutParams fullParams;
	private LinearLayout.LayoutParams wrapParams;
	private LinearLayout.LayoutParams nestedParams;
	private LinearLayout.LayoutParams cellParams;

	/**
	 * A value of -1 or less leaves single strip cells at their default text size.
	 */
	private float textSize = -1;
	/**
	 * -1 means the range has not been computed yet.
	 */
	private int scrollRange = -1;
	private int scrollX = 0;

	private byte[] sortMap;

	private int columns;

	/**
	 * Scratch fields that getView reassigns on every call.
	 */
	LinearLayout dataRow = null;
	LinearLayout fixedRow = null;

	public int getScrollX()
	{
		return scrollX;
	}

	public void setTextSize(float textSize)
	{
		this.textSize = textSize;
	}

	public void setScrollX(int scrollX)
	{
		this.scrollX = scrollX;
	}

	public void setPadding(int top, int bottom, int left, int right)
	{
		this.paddingTop = top;
		this.paddingBottom = bottom;
		this.paddingLeft = left;
		this.paddingRight = right;
	}

	public QuoteTableAdapter(Context context)
	{
		this.context = context;
		initLayoutParams();
	}

	public QuoteTableAdapter(Context context, byte[] sortMap, int columns)
	{
		this.context = context;
		this.sortMap = sortMap;
		this.columns = columns;
		initLayoutParams();
	}

	private void initLayoutParams()
	{
		// A column count of 0 or above 3 falls back to a quarter of the screen width. For example,
		// 1080 px with 3 columns gives 360 px cells, while 0 columns gives 270 px. The
		// one-argument constructor leaves columns at 0.
		if (columns == 0 || columns > 3)
			itemWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
		else
			itemWidth = context.getResources().getDisplayMetrics().widthPixels / columns;
		fullParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		wrapParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 with zero height makes the two fixed cells split the vertical fixed block
		// evenly.
		wrapParams.weight = 1;
		cellParams = new LinearLayout.LayoutParams(itemWidth, 0);
		cellParams.weight = 1;
	}

	private void initRowOrder(int rowCount)
	{
		rowOrder = new int[rowCount];
		for (int i = 0; i < rowOrder.length; i++)
		{
			rowOrder[i] = i;
		}
	}

	/**
	 * Built once and cached until getView sees the column count change. The width covers count-1
	 * cells, each reduced by a quarter of widthOffset. For example, itemWidth 270, offset 40 and
	 * count 6 give (270-10)*5 = 1300.
	 */
	private ViewGroup.LayoutParams createNestedParams(int count)
	{
		if (nestedParams == null)
		{
			nestedParams = new LinearLayout.LayoutParams((itemWidth - widthOffset / 4) * (count - 1),
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
		return nestedParams;
	}

	public void setForexQuery(InfoForexQuery forexQuery, int rowCount)
	{
		this.forexQuery = forexQuery;
		this.scrollRange = -1;
		this.sortPacket = null;
		this.stockIndexQuery = null;
		this.codeList = null;
		this.rowCount = rowCount;
		initRowOrder(this.rowCount);
	}

	public void setStockIndexQuery(InfoGlobalStockIndexQuery stockIndexQuery, int rowCount)
	{
		this.stockIndexQuery = stockIndexQuery;
		this.scrollRange = -1;
		this.sortPacket = null;
		this.forexQuery = null;
		this.codeList = null;
		this.rowCount = rowCount;
		initRowOrder(this.rowCount);
	}

	public void setSortPacket(QuoteMacsSortPacket sortPacket, int rowCount)
	{
		this.sortPacket = sortPacket;
		this.scrollRange = -1;
		this.forexQuery = null;
		this.stockIndexQuery = null;
		this.codeList = null;
		this.rowCount = rowCount;
		initRowOrder(this.rowCount);
	}

	/**
	 * For each row whose code matches the answer packet, copies the answer's fields into the sort
	 * packet. This happens under the packet's lock, so getRowCells never reads a half-updated row.
	 * sortPacket must already be set.
	 */
	public void applyAnswer(QuoteRtdAutoPacket ansPack, byte arrange, byte arrangeOrder, Integer total)
	{
		synchronized (sortPacket)
		{
			CodeInfo anskey = null;
			for (int i = 0; i < rowCount; i++)
			{
				sortPacket.setIndex(i);
				anskey = sortPacket.getCodeInfo();
				if (ansPack.setAnsCodeInfo(anskey))
				{
					QuoteCellBuilder.fillPacketFields(sortPacket, ansPack, sortMap);
				}
			}
		}
	}

	public void setCodeList(ArrayList<CodeInfo> list)
	{
		this.codeList = list;
	}

	/**
	 * Computed once per source and then cached, so later padding or width changes do not alter it. Forex rows
	 * never scroll. For other sources the range is the strip width beyond the visible cells,
	 * clamped at 0.
	 */
	public int getScrollRange()
	{
		if (this.scrollRange == -1)
		{
			if (forexQuery != null)
			{
				this.scrollRange = 0;
			}
			else if (stockIndexQuery != null)
			{
				// Global index rows scroll over 11 cell widths, less the horizontal padding.
				this.scrollRange = 11 * this.itemWidth - paddingRight - paddingLeft;
			}
			else
			{
				// sortMap must be set here. For example, 10 entries with itemWidth 270 and no
				// padding give (10-5)*270 = 1350.
				this.scrollRange = (sortMap.length - 4 - 1) * this.itemWidth - paddingRight - paddingLeft;
			}
			if (this.scrollRange < 0)
			{
				this.scrollRange = 0;
			}
		}
		return scrollRange;
	}

	/**
	 * A set code list overrides the count that is passed in. A count of zero drops the forex and
	 * index queries. rowOrder only grows, so it is never shorter than rowCount.
	 */
	public void setRowCount(int rowCount)
	{
		if (codeList != null)
		{
			rowCount = codeList.size();
		}
		if (rowCount == 0)
		{
			forexQuery = null;
			stockIndexQuery = null;
		}
		if (rowOrder == null || rowOrder.length < rowCount)
		{
			initRowOrder(rowCount);
		}
		this.rowCount = rowCount;
	}

	public QuoteMacsSortPacket getSortPacket()
	{
		return sortPacket;
	}

	/**
	 * The priority is a non-empty code list, then the sort packet under its lock, then forex, then
	 * global index. Returns null when none is set.
	 */
	protected CellInfo[] getRowCells(int index)
	{
		CellInfo[] cells = null;
		if (codeList != null && codeList.size() != 0)
		{
			cells = QuoteCellBuilder.buildCodeCells(codeList, index);
		}
		else if (sortPacket != null)
		{
			synchronized (sortPacket)
			{
				sortPacket.setIndex(index);
				cells = QuoteCellBuilder.buildCells(sortPacket, sortMap);
			}
		}
		else if (forexQuery != null)
		{
			forexQuery.setIndex(index);
			cells = QuoteCellBuilder.buildForexCells(forexQuery);
		}
		else if (stockIndexQuery != null)
		{
			stockIndexQuery.setIndex(index);
			cells = QuoteCellBuilder.buildGlobalIndexCells(stockIndexQuery);
		}

		return cells;
	}

	public ArrayList<CodeInfo> getCodeList()
	{
		return codeList;
	}

	/**
	 * Takes a quarter of the offset plus one pixel off each existing width, so an offset of 40
	 * removes 11 px. Each call subtracts again.
	 */
	public void setWidthOffset(int widthOffset)
	{
		this.widthOffset = widthOffset;
		if (fullParams != null)
		{
			fullParams.width -= widthOffset / 4 + 1;
		}
		if (fullParams != null)
		{
			wrapParams.width -= widthOffset / 4 + 1;
		}
		if (nestedParams != null)
		{
			nestedParams.width -= widthOffset / 4 + 1;
		}
	}

	@Override
	public int getCount()
	{
		return rowCount;
	}

	@Override
	public Object getItem(int position)
	{
		// Sort packet rows go through rowOrder, while the other sources use the position directly.
		// In every case the shared cursor object is returned.
		if (sortPacket != null)
		{
			synchronized (sortPacket)
			{
				sortPacket.setIndex(rowOrder[position]);
			}
			return sortPacket;
		}
		else if (forexQuery != null)
		{
			forexQuery.setIndex(position);
			return forexQuery;
		}
		else if (stockIndexQuery != null)
		{
			stockIndexQuery.setIndex(position);
			return stockIndexQuery;
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CellInfo[] cellInfos = null;
		int columnCount = 2;

		try
		{
			// When the code list length equals rowCount, the position indexes the list directly;
			// otherwise it goes through rowOrder.
			if (codeList != null && codeList.size() == rowCount)
			{
				cellInfos = getRowCells(position);
				if (cellInfos != null)
				{
					columnCount = cellInfos.length;
				}

			}
			else
			{
				cellInfos = getRowCells(rowOrder[position]);
				if (cellInfos != null)
				{
					columnCount = cellInfos.length;
				}

			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			// Index errors while building cells are rethrown as an unchecked exception naming the
			// sortMap size.
			throw new RuntimeException("the sortMap size error");
		}

		// A different column count clears the cached strip width and forces a fresh row view,
		// because old views were built for another number of cells.
		if (columnCount != lastColumnCount)
		{
			nestedParams = null;
			convertView = null;
		}
		lastColumnCount = columnCount;

		if (cellInfos == null)
		{
			throw new RuntimeException("no fileds has been set!!");
		}

		// A row is reused only when its Integer tag equals the current column count.
		if (convertView == null || ((Integer) convertView.getTag()).intValue() != lastColumnCount)
		{
			convertView = new LinearLayout(context);
			convertView.setTag(Integer.valueOf(lastColumnCount));
			convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
			((LinearLayout) convertView).setMinimumHeight(40);
			convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			((LinearLayout) convertView).setGravity(Gravity.CENTER_VERTICAL);

			// 添加固定的前两个字段
			fixedRow = new LinearLayout(context);
			fixedRow.setLayoutParams(fullParams);
			fixedRow.setOrientation(LinearLayout.VERTICAL);
			fixedRow.setGravity(Gravity.CENTER);

			TextView field1 = new TextView(context);
			field1.setEllipsize(TruncateAt.END);
			field1.setLayoutParams(cellParams);
			field1.setSingleLine(true);
			// Every row needs at least two cells. Gravity is taken from the row that first builds
			// the view.
			field1.setGravity(cellInfos[0].gravity);
			field1.setPadding(2, 0, 2, 0);// 左右添加2个像素

			TextView field2 = new TextView(context);
			field2.setEllipsize(TruncateAt.END);
			field2.setLayoutParams(cellParams);
			field2.setSingleLine(true);
			field2.setGravity(cellInfos[1].gravity);
			field2.setPadding(2, 0, 2, 0);// 左右添加2个像素

			fixedRow.addView(field1);
			fixedRow.addView(field2);

			((LinearLayout) convertView).addView(fixedRow);

			// 添加其他的字段
			dataRow = new LinearLayout(context);
			dataRow.setId(R.id.ANR_SCROLL_VIEW);
			dataRow.setLayoutParams(createNestedParams(cellInfos.length));

			// Cells from index 2 onward go into the strip. A cell with subCells becomes a vertical
			// stack of its sub-cells; any other cell becomes a single TextView. This structure is
			// fixed when the view is created.
			for (int i = 2; i < cellInfos.length; i++)
			{
				CellInfo[] subCells = cellInfos[i].subCells;
				// 添加双列
				if (subCells != null)
				{
					LinearLayout subRow = new LinearLayout(context);
					subRow.setLayoutParams(fullParams);
					subRow.setOrientation(LinearLayout.VERTICAL);
					subRow.setGravity(Gravity.CENTER);
					for (int j = 0; j < subCells.length; j++)
					{
						TextView cell = new TextView(context);
						cell.setEllipsize(TruncateAt.END);
						cell.setLayoutParams(wrapParams);
						cell.setGravity(subCells[j].gravity);
						cell.setSingleLine(true);
						subRow.addView(cell);

					}
					dataRow.addView(subRow);
				}
				else
				{
					TextView cell = new TextView(context);
					cell.setEllipsize(TruncateAt.END);
					cell.setLayoutParams(fullParams);
					cell.setSingleLine(true);
					cell.setGravity(cellInfos[i].gravity);
					if (textSize > 0)
					{
						cell.setTextSize(textSize);
					}
					dataRow.addView(cell);
				}
			}

			((LinearLayout) convertView).addView(dataRow);
		}
		// Padding and scroll are applied on every bind, so recycled rows follow the current
		// padding and the shared scrollX.
		convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		fixedRow = (LinearLayout) ((LinearLayout) convertView).getChildAt(0);
		dataRow = (LinearLayout) ((LinearLayout) convertView).getChildAt(1);
		dataRow.scrollTo(scrollX, 0);
		// 填充固定列
		for (int i = 0; i < fixedRow.getChildCount() && i < cellInfos.length; i++)
		{
			TextView field = (TextView) fixedRow.getChildAt(i);
			// A blank fixed cell is hidden so that the other cell takes the whole fixed block.
			if (cellInfos[i].getText().trim().length() == 0)
			{
				field.setVisibility(View.GONE);
			}
			else
			{
				field.setVisibility(View.VISIBLE);
				field.setText(cellInfos[i].getText());
				field.setTextColor(cellInfos[i].getColor());
				field.setTextSize(cellInfos[i].getTextSize());
			}

		}

		// 填充数据单元格
		for (int i = 2; i < cellInfos.length; i++)
		{
			// 如果是单列，则替换单列信息
			if (dataRow.getChildAt(i - 2) instanceof TextView)
			{
				// The child's type decides how a cell is filled. A stacked cell needs at least as
				// many subCells as the stack has TextViews.
				TextView cell = (TextView) dataRow.getChildAt(i - 2);
				cell.setText(cellInfos[i].getText());
				cell.setTextSize(cellInfos[i].getTextSize());
				cell.setTextColor(cellInfos[i].getColor());
			}// 如果是双列，则替换双列信息
			else if (dataRow.getChildCount() != 0)
			{
				LinearLayout nestedRow = (LinearLayout) dataRow.getChildAt(i - 2);
				for (int j = 0; j < nestedRow.getChildCount(); j++)
				{
					TextView cell = (TextView) nestedRow.getChildAt(j);
					cell.setText(cellInfos[i].subCells[j].getText());
					cell.setTextSize(cellInfos[i].subCells[j].getTextSize());
					cell.setTextColor(cellInfos[i].subCells[j].getColor());
				}
			}
		}

		return convertView;
	}

}
