/*
 * Skin-two version of the home style. It follows the same pattern as the first skin, with skin2
 * colour resources and one selected and one unselected tab drawable for all three positions.
 * titleTextColor is not reassigned, so it keeps the base home_text_color value. upDownPercentColor
 * is resolved from a skin2 resource instead of the base white.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;

public class Skin2HomeStyle extends HomeStyle
{
   final HomeContext homeContext;

   public Skin2HomeStyle(HomeContext homeContext)
   {
     super(homeContext);
     this.homeContext = homeContext;
     this.zsNameColor = resolveColor(R.color.skin2_home_zs_name_color);
     this.zsMoneyColor = resolveColor(R.color.skin2_home_zs_money_color);
     this.skinVariant = R.drawable.s_skin2background;
     this.zsFlag = R.drawable.skin2zsflag;
     // Left, centre and right all use one drawable, so tab position does not change the look.
     this.tabSelLeft = R.drawable.s_select_tab;
     this.tabSelCenter = R.drawable.s_select_tab;
     this.tabSelRight = R.drawable.s_select_tab;
     this.tabLeft =  R.drawable.noselect_tab;
     this.tabCenter = R.drawable.noselect_tab;
     this.tabRight = R.drawable.noselect_tab;
     this.infoBackground = R.drawable.skin2listviewbg;
     this.divider = resolveDrawable(R.drawable.xuxian);
     this.dividerHeight = 1;
     this.listTextColor = resolveColor(R.color.skin2_home_new_listtext_color);
     this.bgColor = resolveColor(R.color.skin2_home_new_bg_color);
     this.buttonBackground = R.drawable.skin2functionbtnbg;
     this.functionTextColor = resolveColor(R.color.skin2_home_function_text_color);
     this.textSize = 12;
     // Copies bgColor after it is set, so the two colours match.
     this.altBgColor = this.bgColor;
     this.stockNameColor = resolveColor(R.color.skin2_home_mystock_name_color);
     this.stockCodeColor = resolveColor(R.color.skin2_home_mystock_code_color);
     this.stockPriceColor = resolveColor(R.color.skin2_home_mystock_price_color);
     this.upDownPercentColor =resolveColor(R.color.skin2_home_mystock_updownpercent_color);
     this.noticeTextColor=resolveColor(R.color.skin2_home_notice_text_color);
   }
}
