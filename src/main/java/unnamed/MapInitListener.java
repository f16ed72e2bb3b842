package unnamed;

import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

/**
 * Told by the map manager how its start went; a failure is shown to the user, whose branch map
 * then stays empty.
 */
public class MapInitListener {
    final SalesDepartmentMapActivity activity;

    public MapInitListener(SalesDepartmentMapActivity activity) {
        this.activity = activity;
    }

    public void onInitResult(boolean ok) {
        if (!ok) {
            LicenseUtil.showToast("地图初始化失败");
        }
    }
}
