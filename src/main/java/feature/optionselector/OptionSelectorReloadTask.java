/*
 * Runnable that refreshes the table data of the controller's current option, doing the same work
 * as ConfigRefreshTask.
 */
package feature.optionselector;

class OptionSelectorReloadTask implements Runnable {
    final OptionSelectorController owner;

    OptionSelectorReloadTask(OptionSelectorController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.getOption().getTableData().refresh();
    }
}
