/*
 * Shows a list of MenuItem2 entries as buttons in an AbsListView, one button per item, and passes
 * clicks on to an ActionListener. getView stores each item in its button's tag so that one shared
 * click listener can recover it. The key given to setSelectedKey marks one item as selected and
 * disabled. Clicks on items whose isEnabled is false are not passed on.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MenuButtonAdapter extends BaseAdapter
{
	ActionListener actionListener;

	/**
	 * Reads the MenuItem2 from the tag that getView set. A click is dropped when no listener is
	 * registered or the item reports itself disabled.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			MenuItem2 itm = (MenuItem2) view.getTag();

			if ((MenuButtonAdapter.this.actionListener != null) && (itm.isEnabled()))
				MenuButtonAdapter.this.actionListener.onItemClick(itm, view);
		}
	};
	private List<MenuItem2> items;
	private Context context;
	private String selectedKey;
	private int textSize;

	public MenuButtonAdapter(Context context, List<MenuItem2> items, int textSize)
	{
		this.context = context;
		this.items = items;
		this.textSize = textSize;
	}

	public void setActionListener(ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	public void setSelectedKey(String key)
	{
		this.selectedKey = key;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Button item;

		// Recycled buttons keep their earlier state, so every property below is set again on each
		// call, not only on new buttons.
		if (convertView == null)
		{
			item = new Button(this.context);
			item.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
		}
		else
		{
			item = (Button) convertView;
		}

		MenuItem2 menuItem = this.items.get(position);
		item.setText(menuItem.getTitle(this.context));
		// A textSize of zero or less keeps the button's default text size.
		if (this.textSize > 0)
			item.setTextSize(this.textSize);

		item.setGravity(Gravity.CENTER_HORIZONTAL);

		item.setPadding(0, 5, 0, 5);
		try
		{
			// The colour selector is parsed from XML on every call. If parsing fails, the error is
			// printed and the button keeps whatever text colour it had.
			ColorStateList csl = ColorStateList.createFromXml(context.getResources(),
					context.getResources().getXml(R.drawable.menu_color_selector));
			item.setTextColor(csl);
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		item.setBackgroundResource(R.drawable.context_munu_background_states);
		item.setOnClickListener(this.itemClickListener);
		item.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.iconResId, 0, 0);
		item.setTag(menuItem);
		// Selected and enabled are reset first so that a recycled button does not carry the
		// highlight of another item.
		item.setSelected(false);
		item.setEnabled(true);

		// The item matching the selected key is shown selected but disabled, so its button no
		// longer fires clicks, and a fixed colour replaces the selector. Items that report
		// themselves disabled are only shown selected; the click listener still ignores them.
		if ((!LicenseUtil.isEmpty(selectedKey)) && (this.selectedKey.equals(menuItem.getMenuId())))
		{
			item.setSelected(true);
			item.setEnabled(false);
			item.setTextColor(QuoteColors.getColor(R.color.pressed_btn_color));
		}
		else if (!menuItem.isEnabled())
		{
			item.setSelected(true);
		}

		return item;
	}
}
