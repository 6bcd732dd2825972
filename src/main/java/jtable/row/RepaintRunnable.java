/*
 * Runnable that repaints the tracker's table; RowScrollTracker builds its UIPacer around it.
 */
package jtable.row;

class RepaintRunnable implements Runnable {
    final RowScrollTracker tracker;

    RepaintRunnable(RowScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        RowScrollTracker.getTable(tracker).repaint();
    }
}
