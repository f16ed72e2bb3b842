package unnamed;

/**
 * 登录账号类型：配置项 "名称:代码:附加值" 中的一项，如 "资金账号:1:0"
 */
public class AccountTypeItem {
	public String name;
	public String code;
	public String extra;

	public AccountTypeItem(String name, String code, String extra) {
		this.name = name;
		this.code = code;
		this.extra = extra;
	}

	/**
	 * 下拉框中显示名称
	 */
	@Override
	public String toString() {
		return name;
	}
}
