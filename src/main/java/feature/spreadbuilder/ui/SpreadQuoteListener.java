package feature.spreadbuilder.ui;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Each change of the spread builder shows again in its detailed panel: the order preview and the
 * order's flow line.
 */
class SpreadQuoteListener implements WintabCallback {

    final DetailedSpreadBuilderPanel owner;

    SpreadQuoteListener(DetailedSpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {
        owner.statusBar.refreshFrom(owner.getSpreadBuilder());
        owner.refresh();
    }
}
