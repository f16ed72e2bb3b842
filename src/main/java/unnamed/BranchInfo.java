package unnamed;

/**
 * 保存的"我的营业部"：id;name;address;phone;remark
 */
public class BranchInfo {
	public String id;
	public String name;
	public String address;
	public String phone;
	public String remark;
}
