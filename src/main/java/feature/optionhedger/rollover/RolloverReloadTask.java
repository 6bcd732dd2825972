/*
 * Runnable that loads the panel's table from the current rows of the panel's model and then
 * refreshes the view; the load comes first so the refresh shows the new rows.
 */
package feature.optionhedger.rollover;

class RolloverReloadTask implements Runnable {

    final RolloverPanel panel; // initialize in constructor


    RolloverReloadTask(RolloverPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void run() {
        RolloverPanel.getTable(this.panel).load(RolloverPanel.getModel(this.panel).getRows());
        RolloverPanel.refreshView(this.panel);
    }
}
