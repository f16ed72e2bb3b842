/*
 * Pairs an indicator's name with its settings key and, when asked, works out which numbered
 * parameter settings exist in the application's preferences.
 */
package unnamed;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * K 线技术指标：名称，以及保存其参数的设置键（kline_index_指标1、2、3…）
 */
public class IndicatorItem {
	private final String name;
	private final String key;

	private IndicatorItem(String name, String key) {
		this.name = name;
		this.key = key;
	}

	public static IndicatorItem create(String name, String key) {
		return new IndicatorItem(name, key);
	}

	public String getName() {
		return name;
	}

	/**
	 * 参数的设置键，按参数顺序；只包括已定义的设置
	 */
	public List<String> getSettingKeys() {
		List<String> keys = new ArrayList<String>();
		RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
		// Probes kline_index_<lowercased key>1 through 6 and stops at the first missing one, so a
		// gap hides any later keys. For example, key "KDJ" with settings 1 to 3 defined yields
		// kdj1, kdj2 and kdj3.
		for (int i = 1; i <= 6; i++) {
			String k = "kline_index_" + key.toLowerCase() + i;
			if (config.getValue(k) == null) {
				break;
			}
			keys.add(k);
		}
		return keys;
	}
}
