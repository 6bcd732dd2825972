package feature.spreadbuilder.ui;

import feature.selector.menu.DialogCallback;

/**
 * The content dialog of a spread builder tab closed: the tab shows its spreads again.
 */
class SpreadDialogCallback implements DialogCallback {

    final SpreadBuilderTab tab;

    SpreadDialogCallback(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void onOK() {
        tab.refreshSpreads();
    }

    @Override
    public void onCancel() {
        tab.refreshSpreads();
    }
}
