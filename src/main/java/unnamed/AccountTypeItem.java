package unnamed;

/**
 * 登录账号类型：配置项 "名称:输入类别:内容类别" 中的一项，如 "资金账号:1:0"
 */
public class AccountTypeItem {
	/** 下拉框中显示的名称 */
	public String label;
	/** 登录包的 input_content */
	public String inputContent;
	/** 登录包的 content_type，可为空 */
	public String contentType;

	public AccountTypeItem(String label, String inputContent, String contentType) {
		this.label = label;
		this.inputContent = inputContent;
		this.contentType = contentType;
	}

	@Override
	public String toString() {
		return label;
	}
}
