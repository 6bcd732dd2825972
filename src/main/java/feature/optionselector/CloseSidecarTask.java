/*
 * Runnable that, when run, asks OptionSelectorPanel to close the sidecar of the panel captured at
 * construction.
 */
package feature.optionselector;

class CloseSidecarTask implements Runnable {
    final OptionSelectorPanel owner;

    CloseSidecarTask(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        OptionSelectorPanel.closeSidecar(owner);
    }
}
