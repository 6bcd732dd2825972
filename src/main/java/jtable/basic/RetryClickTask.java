package jtable.basic;

/**
 * Clicks the cell again once the editing of another cell has stopped.
 */
final class RetryClickTask implements Runnable {

    private final InteractiveTable table;
    private final int row;
    private final int column;
    private final Runnable action;

    RetryClickTask(InteractiveTable table, int row, int column, Runnable action) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.action = action;
    }

    public void run() {
        table.simulateUserClick_(row, column, action);
    }
}
