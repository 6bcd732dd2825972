/*
 * Runnable that refreshes the table panel's model when run, so a refresh can be queued and need
 * not run inline.
 */
package feature.optionhedger.rollover;

class RolloverPanelRefreshTask implements Runnable {

    final RolloverTablePanel panel; // initialize in constructor


    RolloverPanelRefreshTask(RolloverTablePanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void run() {
        RolloverTablePanel.getModel(panel).refresh();
    }
}
