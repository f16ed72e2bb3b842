// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 50203: the cities of the branches' regions (province_id 0: all; branch:
// only the region of that branch).
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerCityQuery extends TablePacket {
	public CustomerCityQuery() {
		super(101, 50203);
	}

	public CustomerCityQuery(byte[] body) {
		super(body);
	}

	public void setBranch(String value) {
		setInfoByParam("branch", value);
	}

	public void setProvinceId(int value) {
		setInfoByParam("province_id", Integer.toString(value));
	}

	public String getCityName() {
		return getInfoByParam("city_name");
	}

	public String getRegionNo() {
		return getInfoByParam("region_no");
	}
}
