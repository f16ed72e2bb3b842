package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MarkerOverlay;

/**
 * The branch offices ("1-4-2"), opened from the home page's announcement card, with the
 * cities and branches of the stand-in customer server, the detail popup and the map.
 */
@RunWith(FreshProcessRunner.class)
public class SalesDepartmentJobTest {

	/** Cities and branches from the server; a branch's popup; its address opens the map with its marker. */
	@Test
	public void branchesOfACityAndTheirMap() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.click(R.id.IB_sale_department) instanceof SalesDepartmentInfoActivity);
		// no branch of one's own yet: a warning, then the search tab
		assertTrue(dismissWarning().contains("您还没有设置我的营业部"));
		chooseCity(app, "上海");
		assertTrue(app.screen(), app.screen().matches("(?s).*上海第一营业部\\s+上海市浦东新区示例路2号\\s+上海第二营业部.*"));
		ListRows.tap(app, 1);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*上海第二营业部\\s+上海市徐汇区示例路3号\\s+021-00000003.*"));
		ShadowDialog.getLatestDialog().findViewById(R.id.TV_address).performClick();
		Activity map = app.idle(500);
		assertTrue(map.toString(), map instanceof SalesDepartmentMapActivity);
		MarkerOverlay marker = (MarkerOverlay) ((MapView) map.findViewById(R.id.bmapsView)).getOverlays().get(0);
		assertEquals(31.1880, marker.latitude, 1e-9);
		assertEquals(121.4365, marker.longitude, 1e-9);
		assertEquals("上海市徐汇区示例路3号", marker.title);
	}

	/** A branch set as one's own shows on the first tab next time; its phone number dials it. */
	@Test
	public void ownBranchShowsOnFirstTabAndDials() {
		AppDriver app = AppDriver.startApp();
		SalesDepartmentInfoActivity page = (SalesDepartmentInfoActivity) app.open("1-4-2");
		dismissWarning();
		chooseCity(app, "北京");
		ListRows.tap(app, 0);
		((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.TB_set_my_sale_department)).performClick();
		ShadowDialog.getLatestDialog().dismiss();
		page.finish();
		app.idle(300);
		AppDriver.waitOverRelaunchGuard();
		page = (SalesDepartmentInfoActivity) app.open("1-4-2");
		assertEquals("", dismissWarning());
		assertTrue(app.screen(), app.screen().matches("(?s).*北京第一营业部\\s+北京市东城区示例大街1号\\s+010-00000001.*"));
		page.findViewById(R.id.TV_tel_no).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-00000001", dial.getDataString());
	}

	/** A branch whose map position is not "lat|lon" shows the map error instead of the map. */
	@Test
	public void malformedMapPositionShowsError() {
		AppDriver app = AppDriver.startApp("1-4-2");
		assertTrue(app.current() instanceof SalesDepartmentInfoActivity);
		dismissWarning();
		chooseCity(app, "广州");
		ListRows.tap(app, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.TV_address).performClick();
		assertTrue(app.idle(300) instanceof SalesDepartmentInfoActivity);
		assertEquals("营业部地图信息错误", AppDriver.toast());
	}

	/** Dismisses the alert dialogs that show (the page warns twice) and returns their message, or "". */
	private static String dismissWarning() {
		String text = "";
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()) {
				TextView message = (TextView) d.findViewById(android.R.id.message);
				d.dismiss();
				text = message == null ? "" : message.getText().toString();
			}
		}
		return text;
	}

	private static void chooseCity(AppDriver app, String city) {
		app.idle(500);
		app.select(R.id.spinner1, city);
	}
}
