/*
 * Strategy column with tag 4001 whose cells use the static IndentedCellRenderer. handleCellMouse
 * stores the bounds of the cell under the pointer in a lazily created rectangle. handleClick then
 * uses that rectangle's x to turn the click x into an offset within the cell. A left click to the
 * right of the contract renderer's check box selects the row in the ProbabilityLabTableModel.
 * renderCell passes each StrategyRow's expandable flag on to the superclass.
 */
package jcolumn.pdf;

import feature.probabilitylab.ProbabilityLabTableModel;
import feature.probabilitylab.StrategyRow;
import feature.spreadscanner.SpreadScannerRow;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import jclient.BaseCellRenderer;
import jclient.TableRow;

import jcolumn.spreadscanner.SpreadScannerContractColumn;

import jtable.basic.BaseTableModel;
import jtable.basic.ColumnMarker;
import jtable.basic.RowHeaderTable;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class StrategyContractSingleDesc extends SpreadScannerContractColumn implements CellMouseHandler, ColumnMarker {

    private static final BaseCellRenderer rowRenderer = new IndentedCellRenderer();
    private Rectangle m_offsetRect;


    @Override
    public int preferredWidth() {
        return 180;
    }


    public StrategyContractSingleDesc() {

        super(4001, ChainTags.STRATEGY.text().toUpperCase(), ChainTags.STRATEGY_TOOLTIP.text());
    }


    @Override
    public void handleClick(BaseTableModel model, Object rowData, MouseEvent e) {

        super.handleClick(model, rowData, e);
        // offset holds 1 or 0 at first. With flipState false, non-left clicks return and left
        // clicks replace it with the x offset in the cell. With flipState true, it stays 1 or 0.
        int offset = SwingUtilities.isLeftMouseButton(e) ? 1 : 0;
        if (!PositionContractSingleDesc.flipState) {
            if (offset == 0) {
                return;
            }
            // Example: a cell at x 40 and a click at x 70 give 30, which selects the row when the
            // check box is 18 wide. If no cell bounds were stored yet, the rectangle is at 0 and
            // the offset equals e.getX().
            offset = e.getX() - getOffsetRect().x;
        }

        final StrategyRow row = (StrategyRow)rowData;
        final ProbabilityLabTableModel coTmodel = (ProbabilityLabTableModel)model;

        // a click to the right of the check box selects the row
        if (offset > getContractRenderer().checkBox().getWidth()) {
            coTmodel.selectRow((SpreadScannerRow)row);
        }

    }

    @Override
    protected void renderCell(final Component c, boolean canExpand, final TableRow row, final Object table) {
        boolean m = PositionContractSingleDesc.flipState;
        // With flipState true, the cast is made without the type check, and rendering continues to
        // the logging path below.
        if (m || (row instanceof StrategyRow)) {
            canExpand = ((StrategyRow)row).isExpandable();
            if (!(m)) {
                super.renderCell(c, canExpand, row, table);
                return;
            }
        }
        // Rows that are not strategies are logged and still rendered with the canExpand value
        // passed in.
        ChartUtils.logError("Unexpected instance of row "
                + row);
        super.renderCell(c, canExpand, row, table);
    }


    @Override
    public TableCellRenderer getCellRenderer() {
        return StrategyContractSingleDesc.rowRenderer;
    }


    /**
     * With flipState false, the rectangle is created on first use. With flipState true, the field
     * is returned as it is, which may be null.
     */
    private Rectangle getOffsetRect() {
        Rectangle rect;
        if (PositionContractSingleDesc.flipState || this.m_offsetRect != null)
            rect = this.m_offsetRect;
        else {
            this.m_offsetRect = new Rectangle();
            rect = this.m_offsetRect;
        }
        return rect;
    }

    @Override
    public void handleCellMouse(RowHeaderTable table,
                                int dataColumnIndex,
                                int viewColumn,
                                TableRow row,
                                MouseEvent e) {
        // Stores the hovered cell's bounds so a later handleClick can measure the click relative
        // to this cell.
        getOffsetRect().setBounds(table.getCellRect(dataColumnIndex, viewColumn, false));
    }

}
