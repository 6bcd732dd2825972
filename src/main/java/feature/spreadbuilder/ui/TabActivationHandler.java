package feature.spreadbuilder.ui;

/**
 * The spread builder tab was brought to the front: its builder shows its legs again.
 */
class TabActivationHandler implements Runnable {

    final SpreadBuilderTab tab;

    TabActivationHandler(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        tab.getTabable().activate();
    }
}
