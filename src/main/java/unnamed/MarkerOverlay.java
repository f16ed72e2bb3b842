package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

/**
 * The branch map's one marker: the marker picture at the branch's coordinates, with the branch's
 * name as its title.
 */
public class MarkerOverlay {
    public final Drawable marker;
    public final double latitude;
    public final double longitude;
    public final String title;
    final Context context;

    public MarkerOverlay(SalesDepartmentMapActivity activity, Drawable marker, Context context) {
        this.marker = marker;
        this.latitude = SalesDepartmentMapActivity.getLatitude(activity);
        this.longitude = SalesDepartmentMapActivity.getLongitude(activity);
        this.title = SalesDepartmentMapActivity.getCoordinateName(activity);
        this.context = context;
    }
}
