package feature.spreadbuilder.ui;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Each change of the spread builder shows in its tab: the title and subtitle of the tab's page.
 */
class TabStateListener implements WintabCallback {

    final SpreadBuilderTab tab;

    TabStateListener(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {
        if (tab.getTabPage() != null) {
            tab.getTabPage().setSubtitle(tab.getSubtitle());
        }
    }
}
