package unnamed;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;

/**
 * Buttons of the overlay choice (ids set by FenshiMainView): 1 removes the overlay, 2 overlays
 * the Shanghai index and 3 the Shenzhen index. An index line already fetched is drawn at once;
 * otherwise its trend is requested and the handler draws it on arrival.
 */
public class OverlayMenuListener implements View.OnClickListener {
    final FenshiMainView view;

    public OverlayMenuListener(FenshiMainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FenshiMainView.dismissOverlayPopup(view);
        switch (v.getId()) {
            case 1:
                FenshiMainView.setOverlayCode(view, null);
                FenshiMainView.getTrendView(view).setComparePacket(null);
                QuoteRegistry.update(view);
                break;
            case 2:
                overlay(FenshiMainView.getShIndexCode(), FenshiMainView.getShIndexPacket(),
                        FenshiMainView.getShIndexRate());
                break;
            case 3:
                overlay(FenshiMainView.getSzIndexCode(), FenshiMainView.getSzIndexPacket(),
                        FenshiMainView.getSzIndexRate());
                break;
            default:
                break;
        }
    }

    private void overlay(CodeInfo code, QuoteTrendAbstractPacket packet, float preClose) {
        FenshiMainView.setOverlayCode(view, code);
        FenshiView trendView = FenshiMainView.getTrendView(view);
        if (packet != null && preClose != 0) {
            trendView.setBasePrice(preClose);
            trendView.setComparePacket(packet);
            QuoteRegistry.update(view);
        } else {
            FenshiMainView.requestCodeData(view, code);
        }
    }
}
