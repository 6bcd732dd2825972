/*
 * Runnable that refreshes the table data of the controller's current option each time it runs.
 */
package feature.optionselector;

class ConfigRefreshTask implements Runnable {
    final OptionSelectorController config;

    ConfigRefreshTask(OptionSelectorController controller) {
        config = controller;
    }

    @Override
    public void run() {
        config.getOption().getTableData().refresh();
    }
}
