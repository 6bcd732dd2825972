/*
 * Runnable that calls update on the panel's option logic each time it runs.
 */
package feature.optionselector;

class OptionSelectorRefreshTask implements Runnable {
    final OptionSelectorPanel owner;

    OptionSelectorRefreshTask(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        OptionSelectorPanel.getOptionLogic(owner).update();
    }
}
