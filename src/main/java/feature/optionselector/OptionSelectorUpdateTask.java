/*
 * Runnable that refreshes only the panel's parent selector, the first of the two steps
 * EdtRefreshTask performs.
 */
package feature.optionselector;

class OptionSelectorUpdateTask implements Runnable {
    final OptionSelectorPanel owner;

    OptionSelectorUpdateTask(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        OptionSelectorPanel.getParentSelector(owner).refresh();
    }
}
