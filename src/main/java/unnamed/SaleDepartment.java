/*
 * Holds one branch office's details as public strings, with no logic.
 */
package unnamed;

/**
 * 营业部信息
 */
public class SaleDepartment {
	public String id;
	public String name;
	public String departmentName;
	public String address;
	public String telephone;
	public String telNo;
	public String url;
	/** 地址标签上的位置 */
	public String location;
	/** 经纬度，"经度|纬度" */
	public String mapLocation;
}
