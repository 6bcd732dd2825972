package feature.spreadbuilder.ui;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Each change of the spread builder shows again in its detailed panel: the submit button takes the
 * builder's order, and the order preview and the order's flow line are shown again.
 */
class SpreadQuoteListener implements WintabCallback {

    final DetailedSpreadBuilderPanel owner;

    SpreadQuoteListener(DetailedSpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {
        DetailedSpreadBuilderPanel.syncOrder(owner);
        owner.statusBar.refreshFrom(owner.getSpreadBuilder());
        owner.refresh();
    }
}
