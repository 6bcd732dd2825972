package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jtable.basic.InteractiveTable;

/**
 * The header-click sort rules of {@link TableSortSupport}: which tables can be sorted, which clicks
 * sort, and how a click on a column turns its sort on or flips its direction.
 */
final class HeaderSortRules {

    private HeaderSortRules() {
    }

    /** A table can be sorted when it sorts itself and its model holds the sort settings. */
    static boolean isSortSupported(InteractiveTable table) {
        return table instanceof SortableHeader && table.getModel() instanceof SortSettings;
    }

    /** A single left click on the header that neither resizes nor drags a column sorts. */
    static boolean isSortClick(MouseEvent event, InteractiveTable table) {
        if (!SwingUtilities.isLeftMouseButton(event) || event.getClickCount() != 1 || event.isPopupTrigger()) {
            return false;
        }
        JTableHeader header = table.getTableHeader();
        return header != null && header.getResizingColumn() == null && header.getDraggedColumn() == null;
    }

    /**
     * Sorts the table by the column: a column that is already sorted flips its direction, another
     * one starts in the table's default direction.
     *
     * @param sortNow whether the rows are sorted at once
     */
    @SuppressWarnings("unchecked")
    static void toggleSort(ComparatorFactory column, InteractiveTable table, boolean sortNow) {
        SortSettings settings = (SortSettings) table.getModel();
        Comparator comparator = column.comparator(settings);
        SortOrderComparator current = settings.getComparator();
        boolean ascending = table.sortAscByDefault();
        if (current != null && current.getComparator() == comparator) {
            ascending = !current.isAscending();
        }
        settings.setComparator(new SortOrderComparator(comparator, ascending));
        if (sortNow) {
            ((SortableHeader) table).sort();
        }
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }
}
