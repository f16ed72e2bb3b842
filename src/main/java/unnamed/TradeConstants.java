/*
 * String constants for order entry, plus one mutable static flag that any code may change at run
 * time.
 */
package unnamed;

/**
 * 委托用的常量：限价委托的名称与委托属性代码，以及市价委托的各种类型（显示名称，代码见 LicenseUtil.getTradeTypeCode）
 */
public class TradeConstants {
	public static final String LIMIT_PRICE_NAME = "限价委托";
	public static final String LIMIT_PRICE_CODE = "0";
	/** 未输入价格时的价格 */
	public static final String DEFAULT_PRICE = "0";

	/**
	 * Six market-order type names, TYPE_Q to TYPE_V, used as shown text.
	 */
	public static final String TYPE_Q = "对手方最优价格";
	public static final String TYPE_R = "最优五档即时成交剩余转限价";
	public static final String TYPE_S = "本方最优价格";
	public static final String TYPE_T = "即时成交剩余撤销";
	public static final String TYPE_U = "最优五档即时成交剩余撤销";
	public static final String TYPE_V = "全额成交或撤销";

	/** 个股页面左右滑动切换 */
	public static boolean gestureEnabled = true;
}
