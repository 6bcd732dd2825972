package jtable.row;

/**
 * A table whose rows a {@link RowScrollTracker} follows: it is told when its rows last scrolled.
 */
public interface ScrollTrackedTable {

    void lastScrollTime(long time);
}
