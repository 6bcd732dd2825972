package veldaren;

/**
 * Applies again, once the pane has a size, the relative divider location that was set on a
 * {@link SettingsSplitPane} while it had none.
 */
class DividerLocationRestorer implements Runnable {

    private final SettingsSplitPane pane;
    private final double location;

    DividerLocationRestorer(SettingsSplitPane pane) {
        this.pane = pane;
        this.location = SettingsSplitPane.pendingLocationOf(pane);
    }

    @Override
    public void run() {
        pane.setDividerLocation(location);
    }
}
