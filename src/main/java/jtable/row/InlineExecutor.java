/*
 * Item listener that runs each received Runnable at once, on the thread that delivers it.
 */
package jtable.row;

class InlineExecutor extends jutils.thread.NoOpItemListener<Runnable> {
    final RowSelectionHub hub;

    InlineExecutor(RowSelectionHub hub) {
        this.hub = hub;
    }

    @Override
    public void onItem(Runnable item) {
        item.run();
    }
}
