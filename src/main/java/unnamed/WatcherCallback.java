package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;
import com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup;

/**
 * Looks the code up once it is complete; any other change drops the name and the selection found
 * for the previous code.
 */
public class WatcherCallback implements TextChangeListener {

    final LinkageViewGroup group;

    public WatcherCallback(LinkageViewGroup group) {
        this.group = group;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        if (s.length() == LinkageViewGroup.maxLengthOf(group)) {
            group.queryCode(s);
            return;
        }
        group.clearInput(false);
        if (group instanceof OfflineLinkageViewGroup) {
            OfflineLinkageViewGroup offline = (OfflineLinkageViewGroup) group;
            OfflineLinkageViewGroup.postListenerFor(offline, OfflineLinkageViewGroup.listenerOf(offline));
        } else {
            group.requestCallback(LinkageViewGroup.callbackOf(group));
        }
    }
}
