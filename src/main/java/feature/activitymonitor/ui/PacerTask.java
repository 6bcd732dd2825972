package feature.activitymonitor.ui;

/**
 * The paced placement of a column header panel: it moves back to the top right of its table.
 */
class PacerTask implements Runnable {
    final ColumnHeaderPanel owner;

    PacerTask(ColumnHeaderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ColumnHeaderPanel.placeOnTable(owner);
    }
}
