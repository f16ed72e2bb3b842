/*
 * Keeps a detail row's settings exactly as passed; the keys array and the map are stored without
 * copying, so later changes to them show through.
 */
package unnamed;

import java.util.Map;

/**
 * 详情页的一行：标题、取值的字段（依次尝试 keys，都为空时取 defaultKey），以及把代码换成文字的对照表
 */
public class DetailItem {
	private final String title;
	private final String[] keys;
	private final String defaultKey;
	private final Map<String, String> valueMap;

	public DetailItem(String title, String[] keys, String defaultKey, Map<String, String> valueMap) {
		this.title = title;
		this.keys = keys;
		this.defaultKey = defaultKey;
		this.valueMap = valueMap;
	}

	public String getTitle() {
		return title;
	}

	public String[] getKeys() {
		return keys;
	}

	public String getDefaultKey() {
		return defaultKey;
	}

	/**
	 * An empty map counts as no map, the same as null.
	 */
	public boolean hasValueMap() {
		return valueMap != null && !valueMap.isEmpty();
	}

	public Map<String, String> getValueMap() {
		return valueMap;
	}
}
