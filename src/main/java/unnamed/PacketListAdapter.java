/*
 * Lists the rows of a TablePacket under group header rows, starting a new header wherever the
 * grouping value changes between neighbouring rows. rebuildRowMap flattens the packet into rowMap,
 * which mixes header markers with packet row indices, and getCount, getItem and getView all index
 * into that map. The grouping value comes from a named packet field, or from a TableFieldReader
 * when the name is empty. Data rows are views of type T, created by reflection and bound either
 * with a button listener or plainly. The packet has one shared cursor, so each access calls
 * setIndex first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PacketListAdapter<T extends PacketItemView> extends BaseAdapter
{
	private String paramName;
	private TablePacket packet;

	private Class<T> itemClass;
	/**
	 * Each used slot holds either gapMarker, meaning a header for the packet row in the next slot,
	 * or a packet row index. rowCount counts the used slots.
	 */
	private int[] rowMap;
	private int rowCount;
	private Context context;
	private int textSize;
	private int textColor;

	private int backgroundRes = R.drawable.zixun_datebar;
	private int itemFlag;
	private TableFieldReader formatter;
	private View.OnClickListener itemClickListener;
	private String buttonTitle;
	/**
	 * These bytes widen to -1 and -2 when compared with int entries, so they can never equal a
	 * real row index.
	 */
	private final byte gapMarker = (byte) 0xFF;
	private final byte groupMarker = (byte) 0xFE;

	public PacketListAdapter(Context context, Class<T> itemClass)
	{
		this.context = context;
		this.itemClass = itemClass;

		this.textSize = this.context.getResources().getDimensionPixelSize(R.dimen.font_smaller_px);

		this.textColor = this.context.getResources().getColor(R.color.black);
	}

	/**
	 * T needs a public constructor that takes only a Context. Any reflection failure is printed
	 * and null is returned.
	 */
	public T createItem(Context context)
	{
		try
		{
			Constructor<T> contructor = itemClass.getConstructor(new Class[]
			{ Context.class });
			return contructor.newInstance(new Object[]
			{ context });
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{

			e.printStackTrace();
		}
		catch (InstantiationException e)
		{

			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{

			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{

			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;

	}

	void rebuildRowMap()
	{
		rowMap = null;
		rowCount = 0;

		if (packet == null || packet.getRowCount() <= 0)
			return;

		// Each row can be preceded by at most one header, so twice the row count covers the worst
		// case; the extra slot holds the end marker.
		rowMap = new int[packet.getRowCount() * 2 + 1];
		// Rows with values A, A, B produce [gap, 0, 1, gap, 2, groupMarker] with rowCount 5.
		String lastfiledValue = "";
		for (int i = 0; i < packet.getRowCount(); i++)
		{
			String fieldValue = null;
			packet.setIndex(i);

			if (LicenseUtil.isEmpty(paramName))
			{
				fieldValue = formatter != null ? formatter.read(packet) : null;
			}
			else
			{
				fieldValue = packet.getInfoByParam(paramName);
			}

			if (!lastfiledValue.equals(fieldValue))
			{
				rowMap[rowCount++] = gapMarker;
				lastfiledValue = LicenseUtil.isEmpty(fieldValue) ? "" : fieldValue;
			}

			rowMap[rowCount++] = i;
		}
		// The end marker sits just past the last used slot and is not counted in rowCount.
		rowMap[rowCount] = groupMarker;
	}

	public void setBackgroundRes(int backgroundRes)
	{
		this.backgroundRes = backgroundRes;
	}

	public void setPacket(TablePacket packet)
	{
		// Groups rows by the packet's "date" field.
		setPacketByParam(packet, "date");
	}

	public void setPacketWithListener(TablePacket packet, View.OnClickListener itemClickListener, String buttonTitle,
			String dateParam)
	{
		this.itemClickListener = itemClickListener;
		this.buttonTitle = buttonTitle;
		setPacketByParam(packet, dateParam);
	}

	public void setPacketWithFormatter(TablePacket packet, TableFieldReader helper)
	{
		this.formatter = helper;

		// An empty field name makes rebuildRowMap and getView take the grouping text from the
		// formatter.
		setPacketByParam(packet, "");

	}

	public void setPacketByParam(TablePacket packet, String dateParam)
	{
		this.packet = packet;
		this.paramName = dateParam;
		rebuildRowMap();
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}

	/**
	 * Returns the packet row for a list position, or -1 for a header slot or a negative position.
	 */
	public int getRowPosition(int position)
	{
		return position < 0 || rowMap[position] == gapMarker ? -1
				: rowMap[position] < packet.getRowCount() ? rowMap[position] : -1;
	}

	@Override
	public int getCount()
	{
		return rowCount;
	}

	@Override
	public Object getItem(int position)
	{
		// The returned object is the shared packet positioned on the row, so the next call moves
		// it. Header slots return null.
		if (rowMap.length > position && position >= 0 && rowMap[position] != gapMarker
				&& rowMap[position] < packet.getRowCount())
		{
			packet.setIndex(rowMap[position]);
			return packet;
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			// Positions at or past rowCount return the given view unchanged.
			if (position >= rowCount)
				return convertView;
			TextView tv = null;
			if (rowMap[position] == gapMarker)
			{
				// A header is positioned on the row that follows it, so it shows that group's
				// value. A recycled TextView only has its text replaced, because its styling was
				// applied when it was created.
				packet.setIndex(rowMap[position + 1]);
				if (convertView != null && convertView instanceof TextView)
				{
					tv = (TextView) convertView;
					if (LicenseUtil.isEmpty(paramName))
					{
						if (formatter != null)
						{
							tv.setText(formatter.read(packet));
						}
					}
					else
					{
						tv.setText(packet.getInfoByParam(paramName));
					}
					return convertView;
				}

				tv = new TextView(context);

				if (LicenseUtil.isEmpty(paramName))
				{
					if (formatter != null)
					{
						tv.setText(formatter.read(packet));
					}
				}
				else
				{
					tv.setText(packet.getInfoByParam(paramName));
				}

				convertView = tv;

				tv.setTextSize(textSize);

				tv.setEnabled(false);
				tv.setClickable(false);
				tv.setFocusable(false);
				tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				tv.setTextColor(textColor);
				tv.setBackgroundResource(this.backgroundRes);
				tv.setPadding(5, 0, tv.getPaddingRight(), 0);

				return convertView;

			}
			packet.setIndex(rowMap[position]);
			PacketItemView itemView;
			// A TextView here is a recycled header, so a new item view is created instead of
			// casting it.
			if (convertView == null || convertView instanceof TextView)
			{
				itemView = createItem(context);
				convertView = itemView;
				if (itemView instanceof MyStockInfoItemView)
				{
					((MyStockInfoItemView) itemView).setTitleColor(itemFlag);
				}
			}
			else
			{
				itemView = (T) convertView;
			}

			// With a click listener set, the row is bound with a button that carries buttonTitle;
			// otherwise only the data is bound.
			if (itemClickListener != null)
			{
				itemView.bindButton(packet, rowMap[position], buttonTitle, itemClickListener);
			}
			else
			{
				itemView.bindData(packet, rowMap[position]);
			}
		}
		catch (Exception e)
		{
			// Any exception is printed, and whatever convertView holds is returned.
			e.printStackTrace();
		}
		return convertView;
	}
}
