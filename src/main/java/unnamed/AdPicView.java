/*
 * Shows the home-screen advertisement slot. inflateViews chooses between a web page loaded from
 * the configured advertisement_web URL and a flipping picture carousel. The other lifecycle
 * callbacks do nothing. The click listener is built once per instance and is only attached to the
 * carousel.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class AdPicView extends HomeModule {

	public AdPicView(AbstractActivity web2Native, Handler handler) {
		super(web2Native, handler);
	}

	/**
	 * Handle network event from server, do nothing now
	 */
	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void resetLayout() {
	}

	View.OnClickListener clickListener = new AdClickListener(this);

	/**
	 * Inflate ad
	 */
	@Override
	public void inflateViews(ViewGroup viewgroup) {

		// Because a root is passed, inflate attaches the layout to viewgroup and returns viewgroup
		// itself, so the cast needs a LinearLayout parent and the lookups below search the whole
		// parent.
		LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_adpic_item,
				viewgroup);
		HybridView webView = (HybridView) linearlayout.findViewById(R.id.web_advertisement);
		ViewFlipper viewFlipper = (ViewFlipper) linearlayout.findViewById(R.id.flipper);
		String adWebUrl = WinnerApplication.getInstance().getConfigService().getValue(
				"advertisement_web");
		// An empty URL falls back to the local carousel; otherwise the web view replaces it, so
		// exactly one of the two stays visible.
		if (LicenseUtil.isEmpty(adWebUrl)) {
			viewFlipper.setOnClickListener(clickListener);
			viewFlipper.startFlipping();
			webView.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(adWebUrl);
			viewFlipper.setVisibility(View.GONE);
		}

	}

}
