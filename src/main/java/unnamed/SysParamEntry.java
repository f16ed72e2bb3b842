/*
 * Plain holder for one system parameter; its fields are public and set by whoever creates it.
 */
package unnamed;

/**
 * 一项系统参数（功能开关）：名称、提示与是否启用
 */
public class SysParamEntry {
	final SysParamManager manager;
	public String name;
	public String hint;
	/**
	 * Counts as enabled until set otherwise.
	 */
	public boolean enabled = true;

	public SysParamEntry(SysParamManager manager) {
		this.manager = manager;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
