package unnamed;

/**
 * Told which tab of an HsTabView4NinePatch was selected (0 is the first tab).
 */
public interface TabListener {
    void onTabSelected(int index);
}
