package unnamed;

/**
 * A tab of the home news card is selected: the card shows that tab's list.
 */
public class NewsTabListener implements TabListener {
    final HomeNewsModule module;

    public NewsTabListener(HomeNewsModule module) {
        this.module = module;
    }

    @Override
    public void onTabSelected(int index) {
        module.currentTabIndex = index;
        module.updateTabVisibility();
    }
}
