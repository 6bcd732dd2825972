package jtable.basic;

/**
 * The delayed part of a simulated click: clears the pending click and clicks the cell.
 */
final class SimulatedClickTask implements Runnable {

    private final InteractiveTable table;
    private final int row;
    private final int column;
    private final Runnable action;

    SimulatedClickTask(InteractiveTable table, int row, int column, Runnable action) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.action = action;
    }

    public void run() {
        InteractiveTable.setPendingClick(table, null);
        table.simulateUserClick_(row, column, action);
    }
}
