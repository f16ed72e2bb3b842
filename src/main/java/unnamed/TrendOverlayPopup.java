/*
 * A focusable popup that shows a horizontal row of equally wide buttons, one for each string
 * passed to setItems. When a button is tapped, the popup reports its index to an
 * ItemSelectListener and then dismisses itself. Its size comes from dimension resources read in
 * the constructor. showAtAnchor places its top-left corner at the anchor's left edge, halfway down
 * the anchor.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.hxzq.R;

public class TrendOverlayPopup extends PopupWindow
{
	private int screenHeight;
	private Context context;
	private int overlapHeight;

	public TrendOverlayPopup(Context context)
	{
		super(context);

		this.context = context;
		setFocusable(true);
		// Touches outside the popup dismiss it, which PopupWindow handles together with the
		// background drawable set next.
		setOutsideTouchable(true);
		setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.s_background2));
		this.buttonContainer = new LinearLayout(this.context);
		this.screenHeight = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		this.overlapHeight = this.context.getResources().getDimensionPixelSize(R.dimen.overlap_height);
		int overlapWidth = this.context.getResources().getDimensionPixelSize(R.dimen.overlap_width);
		this.setWidth(overlapWidth);
		this.setHeight(overlapHeight);
	}

	public void showAtAnchor(View anchor)
	{
		int[] positions = new int[2];
		anchor.getLocationOnScreen(positions);
		// An anchor at (100, 400) with height 60 puts the popup at (100, 430).
		showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, positions[0], positions[1] + anchor.getHeight()
				/ 2);

	}

	private LinearLayout buttonContainer;
	ItemSelectListener callback;
	/**
	 * Each button's tag holds its index. With no callback set, a click neither reports nor
	 * dismisses.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (callback != null)
			{
				Integer idx = (Integer) v.getTag();
				callback.selected(idx.intValue());
				dismiss();
			}

		}
	};

	@SuppressWarnings("deprecation")
	public void setItems(String[] items, ItemSelectListener callback)
	{
		// Each call replaces the callback and adds one button per item to the container.
		this.callback = callback;
		LayoutInflater minflater = LayoutInflater.from(this.context);
		for (int i = 0; i < items.length; i++)
		{
			Button button = (Button) minflater.inflate(R.layout.quote_trend_overlay_button, null);
			// Zero width with weight 1 splits the row equally, so three items in a 300 px popup
			// get 100 px each.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
			button.setLayoutParams(layoutParams);
			button.setText(items[i]);
			button.setTag(Integer.valueOf(i));
			button.setGravity(17);
			button.setOnClickListener(this.buttonClickListener);

			this.buttonContainer.addView(button);
		}
		LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(-1, -1);
		this.buttonContainer.setLayoutParams(parentLayoutParams);
		this.buttonContainer.setGravity(1);
		this.buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		setContentView(this.buttonContainer);
	}
}
