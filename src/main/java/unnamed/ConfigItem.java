/*
 * Holds one setting whose value falls back to the default until a modified value is set. The
 * default can be replaced later without losing a modification already made.
 */
package unnamed;

/**
 * 一个配置项：键、缺省值与修改后的值。
 * storeType 决定修改后的值存到哪里（0 参数数据库，1 用户设置），propertiesFlag 为 1 时另存一份到属性文件。
 */
public class ConfigItem {
	private final String key;
	private String defaultValue;
	private String modifiedValue;
	private final int storeType;
	private final int propertiesFlag;

	public ConfigItem(String key, String defaultValue, int storeType, int propertiesFlag) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.storeType = storeType;
		this.propertiesFlag = propertiesFlag;
	}

	public String getKey() {
		return key;
	}

	/**
	 * 修改过的值，没有修改时为缺省值
	 */
	public String getValue() {
		return modifiedValue != null ? modifiedValue : defaultValue;
	}

	/**
	 * 设为 null 时恢复缺省值
	 */
	public void setValue(String value) {
		this.modifiedValue = value;
	}

	/**
	 * Returns null when nothing was modified, unlike getValue, which then gives the default.
	 */
	public String getModifiedValue() {
		return modifiedValue;
	}

	/**
	 * A modified value still overrides the new default; getValue only shows it once setValue(null)
	 * clears the modification.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getStoreType() {
		return storeType;
	}

	public int getPropertiesFlag() {
		return propertiesFlag;
	}
}
