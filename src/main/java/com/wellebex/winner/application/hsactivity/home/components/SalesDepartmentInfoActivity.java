/*
 * A two-tab screen. One tab shows the user's own sales department; the other searches departments
 * by city. The own-department tab reads the department saved in preferences, and if none is saved
 * it alerts and switches to the search tab. The search tab is inflated once, on first selection,
 * and at that point sends a branch info query. All query responses go to queryCallback. The city
 * and branch maps and the branch list are filled outside this class through the static accessors.
 * fillCitySpinner turns cityMap's keys into a spinner adapter and posts a SpinnerFillTask through
 * queryCallback to apply it.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCityQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ActionItemListener;
import unnamed.SaleDepartment;
import unnamed.NetworkGateway;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.SalesDepartmentHandler;
import unnamed.SpinnerFillTask;
import unnamed.SalesDepartmentItemClickListener;
import unnamed.CityItemSelectedListener;
import unnamed.SalesDepartmentInfoClickListener;

public class SalesDepartmentInfoActivity extends AbstractActivity implements
        ActionItemListener {

    private HsTabView tabView;
    private LinearLayout myDepartmentLayout;
    private LinearLayout searchLayout;
    private View departmentView;
    private View searchView;
    private Spinner citySpinner;
    /**
     * Both maps are keyed by string and filled outside this class through getBranchMap and
     * getCityMap.
     */
    private HashMap<String, List<SaleDepartment>> branchMap;
    private HashMap<String, List<SaleDepartment>> cityMap;

    private ListView branchListView;

    /**
     * One callback receives both the city and the branch query responses. fillCitySpinner also
     * uses it to post work.
     */
    private NetworkListener queryCallback = new SalesDepartmentHandler(this);

    private SaleDepartment selectedBranch;

    private List<SaleDepartment> branchList;

    /**
     * These static accessors let other classes read and change this activity's private state and
     * trigger its queries.
     */
    public static HashMap getBranchMap(SalesDepartmentInfoActivity a) { return a.branchMap; }
    public static HashMap getCityMap(SalesDepartmentInfoActivity a) { return a.cityMap; }
    public static void queryCities(SalesDepartmentInfoActivity a) { a.sendCityQuery(); }
    public static void populateCitySpinner(SalesDepartmentInfoActivity a) { a.fillCitySpinner(); }
    public static List getBranchList(SalesDepartmentInfoActivity a) { return a.branchList; }
    public static void setBranchList(SalesDepartmentInfoActivity a, List<SaleDepartment> list) { a.branchList = list; }
    public static SaleDepartment getSelectedBranch(SalesDepartmentInfoActivity a) { return a.selectedBranch; }
    public static void setSelectedBranch(SalesDepartmentInfoActivity a, SaleDepartment b) { a.selectedBranch = b; }
    public static Spinner getCitySpinner(SalesDepartmentInfoActivity a) { return a.citySpinner; }
    public static ListView getBranchListView(SalesDepartmentInfoActivity a) { return a.branchListView; }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void fillCitySpinner() {
        // This closes the progress indicator that queryBranchInfo opened.
        hideProgress();

        // HashMap key order is not defined, so the cities appear in the spinner in no set order.
        // The array length equals the key count, so every key fits.
        Set<String> keySet = cityMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        int i = 0;
        CharSequence[] items = new CharSequence[keySet.size()];
        while (iterator.hasNext()) {
            items[i++] = iterator.next();
        }
        ArrayAdapter<CharSequence> selectAdapter = new ArrayAdapter<CharSequence>(
                this, R.layout.spinner_item_mktbuy, items);
        SpinnerFillTask spinnerFillTask = new SpinnerFillTask(this,
                selectAdapter);
        // The adapter is not set on the spinner here; SpinnerFillTask receives it and is run later
        // through queryCallback.post.
        queryCallback.post(spinnerFillTask);
    }

    /**
     * Outside code triggers this through queryCities.
     */
    private void sendCityQuery() {
        CustomerCityQuery cityQuery = new CustomerCityQuery();
        cityQuery.setBranch("");
        cityQuery.setProvinceId(0);
        NetworkGateway.sendPacket(cityQuery, queryCallback);
    }

    private void queryBranchInfo() {
        // The progress indicator stays up until fillCitySpinner hides it.
        showProgress();
        CustomerBranchInfoQuery cityQuery = new CustomerBranchInfoQuery();
        cityQuery.setAuditNo("8888");
        cityQuery.setAuditDepart(10000);
        NetworkGateway.sendPacket(cityQuery, queryCallback);
    }

    // 显示我的营业部tab
    private void showMyDepartment() {
        SaleDepartment departmentInfo = WinnerApplication.getInstance()
                .getPreferences().getSaleDepartment();

        // With no saved department, the user gets an alert and the screen switches to the second
        // tab, the search tab as added in initViews. It returns before any view is inflated.
        if (departmentInfo == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_waring_defalut)
                    .setMessage(R.string.alert_dialog_message)
                    .setPositiveButton(R.string.dialog_ok_btn_text, null)
                    .create().show();
            tabView.clickTab(1);
            return;
        }
        // The department view is inflated only once. Later visits to this tab just refill its text
        // fields.
        if (departmentView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            departmentView = inflater.inflate(R.layout.my_sale_department_view,
                    myDepartmentLayout, true);
        }

        // The views are looked up through myDepartmentLayout because the department view was
        // inflated into it.
        TextView departmentTV = (TextView) myDepartmentLayout
                .findViewById(R.id.TV_department_name);
        TextView telTV = (TextView) myDepartmentLayout
                .findViewById(R.id.TV_tel_no);
        TextView addressTV = (TextView) myDepartmentLayout
                .findViewById(R.id.TV_address);
        TextView urlTV = (TextView) myDepartmentLayout.findViewById(R.id.TV_url);

        departmentTV.setText(departmentInfo.name);
        telTV.setText(departmentInfo.telephone);
        addressTV.setText(departmentInfo.address);
        urlTV.setText(departmentInfo.url);

        // One listener serves both views. The tag tells them apart: the phone view carries the
        // telephone number and the address view carries the location.
        SalesDepartmentInfoClickListener listener = new SalesDepartmentInfoClickListener(
                this);

        telTV.setOnClickListener(listener);
        telTV.setTag(departmentInfo.telephone);

        addressTV.setOnClickListener(listener);
        addressTV.setTag(departmentInfo.location);
    }

    // 显示营业部查询tab
    private void showSearchTab() {
        // Inflation, listener setup and the branch query happen only the first time this tab is
        // shown. Later visits reuse the views and send no new query.
        if (searchView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            searchView = inflater.inflate(R.layout.sales_department_info,
                    searchLayout, true);

            citySpinner = (Spinner) searchLayout.findViewById(R.id.spinner1);
            branchListView = (ListView) searchLayout
                    .findViewById(R.id.LV_departments);
            branchListView.setOnItemClickListener(new SalesDepartmentItemClickListener(
                    this));
            citySpinner
                    .setOnItemSelectedListener(new CityItemSelectedListener(
                            this));
            // The query goes out after the spinner and list listeners are attached, so responses
            // find them in place.
            queryBranchInfo();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The maps are created before any tab is shown, so outside code that fills them never sees
        // null.
        branchMap = new HashMap<String, List<SaleDepartment>>();
        cityMap = new HashMap<String, List<SaleDepartment>>();
        setContentView(R.layout.sales_departmentinfo_activity);
        // 初始化tab组件
        tabView = (HsTabView) findViewById(R.id.tab_view);
        tabView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // 初始化我的营业部Layout
        myDepartmentLayout = (LinearLayout) findViewById(R.id.tab1);
        // 初始化查询营业部Layout
        searchLayout = (LinearLayout) findViewById(R.id.tab2);

        // The listener is registered before the tabs are added and before clickTab(0), which
        // selects the first tab, the own-department tab.
        tabView.setSelectListener(this);
        tabView.addTabByResId(R.string.my_sales_deparment, R.id.tab1);
        tabView.addTabByResId(R.string.sales_deparment_search, R.id.tab2);

        tabView.setTabHeight(40);
        tabView.clickTab(0);
    }

    @Override
    public void onTabSelected(CharSequence title, int id) {
        // The id is matched against the string resource ids passed to addTabByResId, not against
        // the layout ids. Each branch shows one layout and hides the other.
        if (id == R.string.sales_deparment_search) {
            myDepartmentLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            showSearchTab();
        } else if (id == R.string.my_sales_deparment) {
            myDepartmentLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            showMyDepartment();
        }

    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.title_sales_departmenttitle);
    }
}
