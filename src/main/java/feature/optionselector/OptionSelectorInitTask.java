package feature.optionselector;

/**
 * Runnable that closes the sidecar belonging to the owning panel.
 */
class OptionSelectorInitTask implements Runnable {
    final OptionSelectorPanel owner;

    OptionSelectorInitTask(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        OptionSelectorPanel.closeSidecar(owner);
    }
}
