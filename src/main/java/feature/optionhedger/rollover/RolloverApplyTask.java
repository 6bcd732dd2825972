/*
 * Applies a chosen combo to a rollover entry, then triggers the panel's updater. It looks up the
 * entry by the option's key in the panel's table, sets the combo and stores the entry back.
 */
package feature.optionhedger.rollover;

import jclient.Article;

class RolloverApplyTask implements Runnable {

    final Article combo; // initialize in constructor
    final RolloverEntry rollover; // initialize in constructor
    final RolloverTableModel table; // initialize in constructor


    RolloverApplyTask(RolloverTableModel table, RolloverEntry rollover, Article combo) {
        super();
        this.table = table;
        this.rollover = rollover;
        this.combo = combo;
    }


    @Override
    public void run() {
        // The entry is looked up again by key instead of using the captured one, so the combo is
        // set on whichever entry the table holds when the task runs.
        RolloverEntry newRollover = RolloverPanel.getTable(table.panel).find(this.rollover.getOption().getKey());
        newRollover.setCombo(this.combo);
        RolloverPanel.getTable(table.panel).put(newRollover);
        RolloverPanel.getUpdater(table.panel).update();
    }
}
