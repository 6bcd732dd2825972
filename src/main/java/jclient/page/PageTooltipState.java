/*
 * Records which tooltip column was chosen and when, so tooltips are placed only within one second
 * of that choice. The of method stamps each instance with the current time. Each is...Recent check
 * tests the column and the age, and tooltipPoint needs one of them to pass before it places a
 * tooltip.
 */
package jclient.page;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.Page;

import jtable.basic.TooltipCellTracker;

/**
 * Immutable class
 */
public final class PageTooltipState {
    /**
     * Shared instance with the UNKNOWN column, stamped once when the class loads; none of the
     * recent checks match this column.
     */
    public static final PageTooltipState unknown = PageTooltipState.of(Page.TooltipColumn.UNKNOWN);

    private final long timestamp;
    private final Page.TooltipColumn column;

    public static final PageTooltipState of(Page.TooltipColumn column) {
        return new PageTooltipState(System.currentTimeMillis(), column);
    }

    /**
     * Builds a string key from row and column; for example, row 3 and column 7 give "3_7".
     */
    public static String key(int row, int col) {
        return row + "_" + col;
    }

    private PageTooltipState(long timestamp, Page.TooltipColumn column) {
        this.timestamp = timestamp;
        this.column = column;
    }

    /**
     * True only if the column matches and fewer than 1000 ms have passed since creation; the
     * checks below follow the same rule.
     */
    public boolean isPmcusipRecent() {
        return column == Page.TooltipColumn.PMCUSIP && System.currentTimeMillis() - timestamp < 1000;
    }

    public boolean isShortableRecent() {
        return column == Page.TooltipColumn.SHORTABLE && System.currentTimeMillis() - timestamp < 1000;
    }

    public boolean isPositionRecent() {
        return column == Page.TooltipColumn.POSITION && System.currentTimeMillis() - timestamp < 1000;
    }

    public boolean isScaleProgressRecent() {
        return column == Page.TooltipColumn.SCALE_PROGRESS && System.currentTimeMillis() - timestamp < 1000;
    }

    public boolean isTimeSalesLastPriceRecent() {
        return column == Page.TooltipColumn.TIME_SALES_LAST_PRICE && System.currentTimeMillis() - timestamp < 1000;
    }

    public boolean isTimeSalesLastSizeRecent() {
        return column == Page.TooltipColumn.TIME_SALES_LAST_SIZE && System.currentTimeMillis() - timestamp < 1000;
    }

    public static Point tooltipPoint(PageTooltipState state, MouseEvent e, JTable table, TooltipCellTracker gateway) {
        if (state == null || !(state.isShortableRecent() || state.isPmcusipRecent() || state.isPositionRecent() || state.isScaleProgressRecent() || state.isTimeSalesLastPriceRecent() || state.isTimeSalesLastSizeRecent())) return null;
        Point p = e.getPoint();
        int row = table.rowAtPoint(p);
        int col = table.columnAtPoint(p);
        gateway.setCell(col, -1);
        Rectangle r = table.getCellRect(row, col, true);
        // Places the point at the bottom centre of the cell: a cell at x 100, width 40, y 20,
        // height 16 gives the point (120, 36).
        Point tooltipPoint = new Point(r.x + (r.width / 2), r.y + r.height);
        return tooltipPoint;
    }

    @Override
    public String toString() {
        return "TimestampAndTooltipColumn: time=" + timestamp + " column=" + column;
    }
}
