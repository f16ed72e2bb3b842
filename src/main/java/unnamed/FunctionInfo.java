/*
 * Holds one desktop function of the customisation settings: its name, set by setName and read back
 * by getTitle, and its address.
 */
package unnamed;

/**
 * 功能定制（requirementscfg 与参数同步）中的一个桌面功能：名称，以及打开它的网址（有的话）
 */
public class FunctionInfo {
	final FunctionConfig config;
	private String name;
	private String url;

	public FunctionInfo(FunctionConfig config) {
		this.config = config;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
