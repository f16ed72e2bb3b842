/*
 * Shows one named location on a map. The intent supplies the latitude and longitude as strings,
 * plus a name. The name goes into a custom title bar with a back button. A BMapManager is created
 * and initialised with the key, passed to initMapActivity, and then a MarkerOverlay built from
 * this activity is added to the map. The static accessors expose the coordinates and name to other
 * classes. The manager is started in onResume, stopped in onPause and destroyed in onDestroy.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKMapViewListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.BackClickListener;
import unnamed.MapInitListener;
import unnamed.MarkerOverlay;

public class SalesDepartmentMapActivity extends MapActivity implements
        MKMapViewListener {
    private MapView mapView;
    private MapController mapController;

    private double latitude;
    private double longitude;
    private BMapManager mapManager = null;

    private String coordinateName;

    /**
     * Passed to BMapManager.init in onCreate.
     */
    private String apiKey = "YOUR_BAIDU_MAP_KEY";
    private TextView titleText;
    private ImageView backButton;

    public static double getLatitude(SalesDepartmentMapActivity a) { return a.latitude; }
    public static double getLongitude(SalesDepartmentMapActivity a) { return a.longitude; }
    public static String getCoordinateName(SalesDepartmentMapActivity a) { return a.coordinateName; }

    // 不显示路线
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.sale_department_map_activity);
        Intent intent = getIntent();
        // Both extras must be decimal strings, such as "31.23". A missing or non-numeric extra
        // throws here.
        latitude = Double.valueOf(intent.getStringExtra("lat"));
        longitude = Double.valueOf(intent.getStringExtra("lon"));
        coordinateName = intent.getStringExtra("coordinate_name");

        // This must run after coordinateName is read, because the title shows it. It must also run
        // after setContentView, which the custom title feature requires.
        initTitleBar();

        mapManager = new BMapManager(getBaseContext());
        mapManager.init(apiKey, new MapInitListener(this));
        // The manager is initialised before it is handed to initMapActivity.
        super.initMapActivity(mapManager);
        mapView = (MapView) findViewById(R.id.bmapsView);

        // 启用内置ZOOM 控件
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        // Level 16 is the starting zoom; the built-in controls let the user change it.
        mapController.setZoom(16);

        // Registering this activity as the map view listener is what makes onMapMoveFinish get
        // called.
        mapView.regMapViewListener(mapManager, this);

        // 在地图上添加一个自定义图层
        Drawable marker = getResources().getDrawable(R.drawable.btn_add);

        MarkerOverlay overlay = new MarkerOverlay(this, marker, this);
        mapView.getOverlays().add(overlay);
    }

    private void initTitleBar() {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.department_title);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(coordinateName);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.home_title_btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null keep the manager from being destroyed twice.
        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
        super.onDestroy();
    };

    @Override
    public void onMapMoveFinish() {
        Log.d("ZoomIndex", "zoomlevel:" + mapView.getZoomLevel());
    }

    @Override
    protected void onPause() {
        if (mapManager != null) {
            // The stop here pairs with the start in onResume, so the manager runs only while the
            // activity is in the foreground.
            mapManager.stop();
        }
        super.onPause();
    };

    @Override
    protected void onResume() {
        if (mapManager != null) {
            mapManager.start();
        }
        super.onResume();
    }
}
