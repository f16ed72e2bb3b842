/*
 * Skin-one version of the home style. After the base constructor sets the defaults, it swaps in
 * skin1 colour resources and the shared tab and background drawables. Fields it leaves alone keep
 * the base values. These include the Alt tabs, homeButtonBackground, upDownPercentColor,
 * xuxianRes, rowHeight, itemHeight and padding.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;

public class Skin1HomeStyle extends HomeStyle {
   final HomeContext homeContext;

   public Skin1HomeStyle(HomeContext homeContext)
   {
     super(homeContext);    
     this.homeContext = homeContext;
     // Resolved to a colour value here, as is zsMoneyColor below, so readers of the two fields
     // treat them the same way.
     this.zsNameColor = homeContext.activity.getResources().getColor(R.color.skin1_home_zs_name_color);
     this.zsMoneyColor = resolveColor(R.color.skin1_home_zs_money_color);
     // Uses the same background drawable as the second skin.
     this.skinVariant = R.drawable.s_skin2background;
     this.zsFlag = R.drawable.skin2zsflag;
     this.tabSelLeft = R.drawable.s_tabs_sel_l;
     this.tabSelCenter = R.drawable.s_tabs_sel_c;
     this.tabSelRight = R.drawable.s_tabs_sel_r;
     this.tabLeft = R.drawable.s_tabs_l;
     this.tabCenter = R.drawable.s_tabs_c;
     this.tabRight = R.drawable.s_tabs_r;
     this.infoBackground = R.drawable.home_info_bg;
     this.divider = resolveDrawable(R.drawable.xuxian);
     this.dividerHeight = 1;
     this.titleTextColor = resolveColor(R.color.skin1_home_new_titletext_color);
     this.listTextColor = resolveColor(R.color.skin1_home_new_listtext_color);
     this.bgColor = resolveColor(R.color.skin1_home_new_bg_color);
     this.buttonBackground = R.drawable.widget_btn_backgound_states;
     this.functionTextColor = resolveColor(R.color.skin1_home_function_text_color);
     this.textSize = 12;
     // Must come after the bgColor assignment, because it copies the value held at that point.
     this.altBgColor = this.bgColor;
     this.stockNameColor = resolveColor(R.color.skin1_home_mystock_name_color);
     this.stockCodeColor = resolveColor(R.color.skin1_home_mystock_code_color);
     this.stockPriceColor = resolveColor(R.color.skin1_home_mystock_price_color);
     this.noticeTextColor = resolveColor(R.color.skin1_home_notice_text_color);
   }

}
