/*
 * Holds the default look of the home screen as public fields that screens read directly. The
 * constructor fills every field except skinVariant, which stays 0. Subclasses call it first and
 * then reassign what they change, so any field they skip keeps the value set here. Some int fields
 * hold drawable resource ids and others hold resolved colour values, so readers must know which
 * kind each field is. resolveColor and resolveDrawable read through the activity in the given
 * HomeContext, which must be set before construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellebex.stockwinner.hxzq.R;

public class HomeStyle {
	public int skinVariant;
	final HomeContext context;
	public int zsNameColor;
	public int zsMoneyColor;
	public int zsFlag;
	public int tabSelLeft;
	public int tabSelCenter;
	public int tabSelRight;
	public int tabLeft;
	public int tabCenter;
	public int tabRight;
	/**
	 * The Alt tab drawables start as the same resources as the plain tab fields.
	 */
	public int tabLeftAlt;
	public int tabSelLeftAlt;
	public int tabCenterAlt;
	public int tabSelCenterAlt;
	public int tabRightAlt;
	public int tabSelRightAlt;
	public int infoBackground;
	public Drawable divider;
	public int dividerHeight;
	public int titleTextColor;
	public int listTextColor;
	public int bgColor;
	public int buttonBackground;
	public int homeButtonBackground;
	public int functionTextColor;
	public int textSize;
	public int altBgColor;
	public int stockNameColor;
	public int stockCodeColor;
	public int stockPriceColor;
	public int upDownPercentColor;
	public int xuxianRes;
	public int rowHeight;
	public int noticeTextColor;
	public int announceBackground;
	public int itemHeight;
	public int padding;

	public HomeStyle(HomeContext homeContext) {

		this.context = homeContext;

		this.zsNameColor = 0x060606;
		this.zsMoneyColor = 0x4A4848;
		this.zsFlag = R.drawable.skin2zsflag;
		this.tabSelLeft = R.drawable.s_tabs_sel_l;
		this.tabSelCenter = R.drawable.s_tabs_sel_c;
		this.tabSelRight = R.drawable.s_tabs_sel_r;
		this.tabLeft = R.drawable.s_tabs_l;
		this.tabCenter = R.drawable.s_tabs_c;
		this.tabRight = R.drawable.s_tabs_r;
		this.tabLeftAlt = R.drawable.s_tabs_l;
		this.tabSelLeftAlt = R.drawable.s_tabs_sel_l;
		this.tabCenterAlt = R.drawable.s_tabs_c;
		this.tabSelCenterAlt = R.drawable.s_tabs_sel_c;
		this.tabRightAlt = R.drawable.s_tabs_r;
		this.tabSelRightAlt = R.drawable.s_tabs_sel_r;
		this.infoBackground = R.drawable.home_info_bg;
		this.divider = homeContext.activity.getResources().getDrawable(
				R.drawable.xuxian);
		this.dividerHeight = 1;
		this.titleTextColor = resolveColor(R.color.home_text_color);
		this.listTextColor = -16760065;
		this.bgColor = resolveColor(R.color.background_gray);
		this.buttonBackground = R.drawable.widget_btn_backgound_states;
		this.homeButtonBackground = R.drawable.shape_home_btn_background;
		this.functionTextColor = 3618615;
		this.textSize = 12;
		this.altBgColor = -1;
		
		// As ARGB ints, -16777216 is opaque black and -1 is opaque white, so these are fixed
		// colours rather than resource values.
		this.stockNameColor = -16777216;
		this.stockCodeColor = -16777216;
		this.stockPriceColor = -16777216;
		this.upDownPercentColor = -1;
		this.xuxianRes = R.drawable.xuxian;
		this.rowHeight = 40;
		this.noticeTextColor = -16777216;
		this.announceBackground = R.drawable.announce_bgd;
		this.itemHeight = 30;
		this.padding = 16;

	}

	/**
	 * Returns the colour value for a colour resource id, not the id itself; the two are easy to
	 * mix up among these fields.
	 */
	protected int resolveColor(int colorId) {
		return context.activity.getResources().getColor(colorId);
	}

	protected Drawable resolveDrawable(int drawableId) {
		return context.activity.getResources().getDrawable(drawableId);
	}
}
