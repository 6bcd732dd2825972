/*
 * Marks a single position row as shown when run.
 */
package talrenex;

import jclient.PositionRow;

class VisibilityTask implements Runnable {
    final PositionRow row;

    VisibilityTask(PositionRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        this.row.setShown(true);
    }
}
