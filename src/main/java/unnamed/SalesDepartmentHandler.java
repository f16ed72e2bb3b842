/*
 * Handles replies to two chained branch queries for SalesDepartmentInfoActivity. Function 20027
 * returns branch rows, which are grouped by trimmed region number into the activity's branch map
 * before queryCities is called. Function 50203 returns cities; each one is linked to its region's
 * branch list in the city map, and then the city spinner is filled. Cities are resolved only
 * against branches already stored, so the city step depends on the branch step coming first.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCityQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SalesDepartmentHandler extends NetworkEventHandler {
    final SalesDepartmentInfoActivity activity;

    @Override
    public void onSuccess(Message msg) {
        // Messages whose obj is not a network event are ignored.
        if ((msg.obj == null) || (!(msg.obj instanceof INetworkEvent))) {
            return;
        }


        INetworkEvent event = (INetworkEvent) msg.obj;
        switch (event.getFunctionId()) {

            //20027查询营业部地址信息
            case 20027:
                CustomerBranchInfoQuery localCustomerBranchInfoQuery1 = new CustomerBranchInfoQuery(event.getMessageBody());

                localCustomerBranchInfoQuery1.beforeFirst();
                while (localCustomerBranchInfoQuery1.nextRow()) {
                    SaleDepartment localSaleDepartment = new SaleDepartment();

                    localSaleDepartment.address = localCustomerBranchInfoQuery1.getAddress();
                    localSaleDepartment.departmentName = localCustomerBranchInfoQuery1.getDepartName();

                    //营业部经纬度
                    localSaleDepartment.mapLocation = localCustomerBranchInfoQuery1.getInfoByParam("vc_baidu_map");

                    //营业部电话
                    localSaleDepartment.telNo = localCustomerBranchInfoQuery1.getTelNo();

                    //地区编号
                    String str3 = localCustomerBranchInfoQuery1.getRegionNo().trim();
                    //营业部网址
                    localSaleDepartment.url = localCustomerBranchInfoQuery1.getInfoByParam("vc_url");

                    // Rows for the same region go into one list: regions "01", "01", "02" give
                    // {"01": [b1, b2], "02": [b3]}.
                    List<SaleDepartment> localList = (List<SaleDepartment>) SalesDepartmentInfoActivity.getBranchMap(this.activity).get(str3);
                    if (localList == null)
                        localList = new ArrayList<SaleDepartment>();

                    localList.add(localSaleDepartment);
                    SalesDepartmentInfoActivity.getBranchMap(this.activity).put(str3, localList);
                }
                SalesDepartmentInfoActivity.queryCities(this.activity);
                break;

            //50203查询营业部所在城市信息
            case 50203:
                CustomerCityQuery localCustomerCityQuery1 = new CustomerCityQuery(event.getMessageBody());
                localCustomerCityQuery1.beforeFirst();
                while (localCustomerCityQuery1.nextRow()) {
                    String str2 = localCustomerCityQuery1.getRegionNo().trim();
                    // Blank regions and regions without branches get no city entry; a repeated
                    // city name keeps the last list put for it.
                    if ((!"".equals(str2)) && (SalesDepartmentInfoActivity.getBranchMap(this.activity).get(str2) != null))
                        SalesDepartmentInfoActivity.getCityMap(this.activity).put(localCustomerCityQuery1.getCityName(), SalesDepartmentInfoActivity.getBranchMap(this.activity).get(str2));
                }

                SalesDepartmentInfoActivity.populateCitySpinner(this.activity);
                break;
        }

    }

    public SalesDepartmentHandler(SalesDepartmentInfoActivity paramSalesDepartmentInfoActivity) {
        this.activity = paramSalesDepartmentInfoActivity;
    }

    @Override
    public void onFailed() {
    }
}
