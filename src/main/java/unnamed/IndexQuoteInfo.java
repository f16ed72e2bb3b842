/*
 * Plain holder of one index's display values (code, name, previous close, texts, colours and a
 * loaded flag), which other code fills and reads.
 */
package unnamed;

/**
 * 首页指数栏中一个指数显示的内容
 */
public class IndexQuoteInfo {
	public String code;
	public String name;
	public float prevClose;
	public boolean loaded;
	public int priceColor;
	public int changeColor;
	public int colorIndex;
	public String money;
	public String priceText;
	public String changeText;
	public String percentText;
}
