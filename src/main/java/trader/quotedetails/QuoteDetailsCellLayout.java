/*
 * Arranges the sub-cells of a quote-details performance column inside a SparseCellPanel.
 * layoutCells is the entry point: it sets or clears a group header, builds price cells and a
 * second array of extra cells from the column's sub-columns, and then installs either the stacked
 * layout (vertical orientation) or a row layout (horizontal). The price cell list, the extra cells
 * and the header panels are kept as instance fields. As a result, getCellIndexAt and
 * getMaxExtraCellWidth always answer for the most recent layoutCells call. Since INSTANCE is a
 * shared static, that state is shared by every user of it.
 */
package trader.quotedetails;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.Layout;
import jcolumn.quotedetails.AbstractQuoteDetailsPerformanceColumn;
import jcolumn.quotedetails.CellLayoutProvider;
import jcolumn.quotedetails.PricesGroupColumn;
import jcolumn.quotedetails.RowCellLayout;
import jcolumn.quotedetails.StackedCellLayout;

import jtable.basic.BasicTable;

import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.SparseCellPanel;
import veldaren.table.sparse.SparseLayoutTableModel;
import veldaren.table.sparse.SparseTableView;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

public class QuoteDetailsCellLayout implements CellLayoutProvider {

    public static final QuoteDetailsCellLayout INSTANCE = new QuoteDetailsCellLayout();
    /**
     * Serves as the header span arguments (2 and 3) and as a threshold: horizontal lists of at
     * most MAX_SPAN - 1 = 2 cells are laid out before the second extra cell is considered.
     */
    private static final int MAX_SPAN = 3;
    /**
     * Two zero-width struts shared by every call and every instance. In vertical mode they pad
     * one- or two-cell lists, and their font is overwritten on each call.
     */
    private static final Component[] spacers = 
            new Component[]{Box.createHorizontalStrut(0), Box.createHorizontalStrut(0)};
    private static final int RIGHT_INDEX = 2;
    private static final int ONE_COLUMN = 1;

    private StackedCellLayout cellLayout = new QuoteDetailsStackedLayout(this);
    private RowCellLayout rowLayout;
    private Component[] extraCells;
    private List<Component> cells;
    private JPanel topPanel;
    private JPanel bottomPanel;

    public QuoteDetailsCellLayout() {
        rowLayout = new RowCellLayout();
    }
        
    @Override
    public StackedCellLayout getCellLayout() {
        return cellLayout;
    }
    
    public void layoutCells(BasicTable table, RowContext context, Component component, 
            boolean isCellSelected,  boolean isCellFocused, AbstractQuoteDetailsPerformanceColumn column) {
        final Layout layout = column.getLayout();
        // A column without a layout is treated as horizontal.
        final boolean vertical = (layout == null ? LayoutOrientation.HORIZONTAL : layout.getOrientation()).vertical();
        SparseCellPanel uiSparseTable = (SparseCellPanel) component;
        // The header panels are captured so getCellIndexAt can subtract their heights. They are
        // reset to null otherwise, so heights from an earlier layout are not subtracted.
        if (isSeparatorNeeded(context.getTableModel(), column)) {
            if (vertical) {
                uiSparseTable.setDivider(ComponentFactory.createDivider());
            }
            uiSparseTable.setHeader(ChainTags.PERFORMANCE_HEADER.getText(), MAX_SPAN - 1, MAX_SPAN);
            topPanel = uiSparseTable.getTopPanel();
            bottomPanel = uiSparseTable.getBottomPanel();
        } else {
            uiSparseTable.clearHeader();
            topPanel = null;
            bottomPanel = null;
        }
        cells = PricesGroupColumn.createCells(table, context, column.getSubColumns(), component, isCellSelected, isCellFocused);
        for (Component cell : cells) {
            if (cell instanceof JLabel) {
                ((JLabel) cell).setHorizontalAlignment(SwingConstants.RIGHT);
            }
        }
        // A copy is taken so that cells keeps only the price cells; indices returned by
        // getCellIndexAt refer to cells, never to the spacers or extras added below.
        List<Component> combinedCells = new ArrayList<Component>(cells);
        extraCells = buildCells(column, context);
        if (vertical) {
            // Reads the first price cell's font, so at least one cell must exist here.
            final Font font = combinedCells.get(0).getFont();
            // Padding example: one cell p0 becomes [spacer, p0]; two cells p0, p1 become [spacer1,
            // p0, spacer2, p1]; three or more are left as they are.
            if (combinedCells.size() == ONE_COLUMN) {
                Component spacer = spacers[0];
                spacer.setFont(font);
                combinedCells.add(0, spacer);
            } else if (combinedCells.size() == ONE_COLUMN + 1) {
                Component spacer1 = spacers[0];
                Component spacer2 = spacers[1];
                spacer1.setFont(font);
                spacer2.setFont(font);
                combinedCells.add(0, spacer1);
                combinedCells.add(2, spacer2);
            }
            cellLayout.setCells(combinedCells, extraCells);
            uiSparseTable.setCellLayout(cellLayout);
            column.decorate(table, uiSparseTable, this);
            // The divider is set after decorate, so a vertical column always ends with one whether
            // or not a header was added above.
            uiSparseTable.setDivider(ComponentFactory.createDivider());
            return;
        }
        // Horizontal path, traced with two price cells and two extras: [p0, p1] becomes [e0, p0,
        // p1]. Its size of 3 exceeds 2, so e1 is inserted at index 2, giving [e0, p0, e1, p1].
        // With one price cell the list is [e0, p0] and returns at the next check.
        if (combinedCells.size() > 0 && extraCells.length > 0) {
            combinedCells.add(0, extraCells[0]);
        }
        if (combinedCells.size() <= MAX_SPAN - 1) {
            rowLayout.setCells(combinedCells, true, true);
            ((SparseCellPanel) component).setCellLayout(rowLayout);
            return;
        }
        if (extraCells.length > ONE_COLUMN) {
            combinedCells.add(RIGHT_INDEX, extraCells[ONE_COLUMN]);
        }
        rowLayout.setCells(combinedCells, true, true);
        ((SparseCellPanel) component).setCellLayout(rowLayout);
    }

    
    /** Checks whether the column gets the group header */
    private static boolean isSeparatorNeeded(SparseLayoutTableModel sparseTable, AbstractQuoteDetailsPerformanceColumn column) {
        // The first column always gets the header. Otherwise it gets one only when the cell to its
        // left in the same row exists and is not a PERFORMANCE column; a missing neighbour yields
        // false.
        final int columnIndex = sparseTable.getColumnIndex(column);
        if (columnIndex == 0) {
            return true;
        }
        final int row = sparseTable.getRowIndex(column);
        final Column previous = sparseTable.getColumnAt(columnIndex - 1, row);
        return previous != null && !ChartUtils.equal(ColumnIds.PERFORMANCE, previous.getId());
    }

    /**
     * Makes one extra cell per sub-column through column.createCell, in sub-column order. With no
     * sub-columns the array is empty.
     */
    private static Component[] buildCells(AbstractQuoteDetailsPerformanceColumn column, RowContext context) {
        List<Component> cells = new ArrayList<Component>(column.getSubColumns().size());
        for (Column cellColumn : column.getSubColumns()) {
            cells.add(column.createCell(cellColumn, context));
        }
        return cells.toArray(new Component[cells.size()]);
    }

    
    /**
     * Converts the event point to column-local coordinates, removes the header heights and
     * hit-tests the price cells. It returns -1 when the source is not a SparseTableView, when
     * layoutCells has not run yet, or when no cell contains the point.
     */
    public int getCellIndexAt(MouseEvent event) {
        Object source = event.getSource();
        if (!(source instanceof SparseTableView) || cells == null) {
            return -1;
        }
        Point point = event.getPoint();
        Rectangle columnBounds = ((SparseTableView) source).getCellBounds(event.getPoint(), true);
        point.translate(-columnBounds.x, -columnBounds.y);
        // skip the header panels above the cells
        if (topPanel != null) {
            point.translate(0, -topPanel.getBounds().height);
        }
        if (bottomPanel != null) {
            point.translate(0, -bottomPanel.getBounds().height);
        }
        for (int index = 0; index < cells.size(); index++) {
            if (cells.get(index).getBounds().contains(point)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getMaxExtraCellWidth() {
        // Returns 0 before any layout. Otherwise it returns the widest preferred width among the
        // extra cells, and 0 for an empty array.
        if (extraCells == null) {
            return 0;
        }
        int maxWidth = 0;
        for (Component cellComp : extraCells) {
            maxWidth = Math.max(maxWidth, cellComp.getPreferredSize().width);
        }
        return maxWidth;
    } 

}
