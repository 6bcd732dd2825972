package jcolumn.sort;

import trader.common.tag.ChainTags;

class ColumnCountdownPanel extends jutils.thread.CountdownProgressPanel {

    /** The column. */
    final PageSorter column;

    /** The end ms. */
    final int endMillis;

    /**
     * Instantiates a new column countdown task.
     * 
     * @param column the column
     * @param totalMillis the total ms
     * @param delayMillis the delay ms
     * @param endMillis the end ms
     */
    ColumnCountdownPanel(PageSorter column, int totalMillis, int delayMillis, Runnable callback, int endMillis) {
        super(totalMillis, delayMillis, callback);
        this.column = column;
        this.endMillis = endMillis;
    }

    /** {@inheritDoc} */
    @Override
    protected String formatTime(final long millis) {
        // Shows the seconds left until endMillis, rounded up. For example, endMillis 30000 and
        // millis 28500 leave 1.5 s, shown as "2".
        double d = (double) (endMillis - millis);
        double seconds = d / 1000;
        int secondsInt = (int) Math.ceil(seconds);
        return Integer.toString(secondsInt) + " " + ChainTags.SECONDS_LABEL;
    }
}
