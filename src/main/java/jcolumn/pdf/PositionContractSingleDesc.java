/*
 * Column that shows position descriptions, with one static header renderer and one static checked
 * renderer shared by all instances. Mouse movement over a cell records the pointer's x offset
 * within the cell in the checked renderer and repaints, so the check box rollover follows the
 * pointer. Leaving the column clears that state. A left click toggles the marked flag of a
 * ProbabilityPositionRow and notifies its PositionsTableModel. The public static flipState
 * declared here switches the rendering and click paths of every renderer and column in the
 * package.
 */
package jcolumn.pdf;

import feature.probabilitylab.positions.PositionsTableModel;
import feature.probabilitylab.positions.ProbabilityPositionRow;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.TableRow;

import jcolumn.ContractDescriptionBuilder;
import jcolumn.ContractSingleDescColumn;
import jcolumn.Layout;
import jcolumn.RightIconBaseRenderer;

import jtable.basic.BaseTableModel;
import jtable.basic.RowHeaderTable;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

public class PositionContractSingleDesc extends ContractSingleDescColumn implements CellMouseHandler {

    private static final HighlightCellRenderer headerRenderer = new HighlightCellRenderer();
    private static final CheckedPositionContractRenderer checkedRenderer = new CheckedPositionContractRenderer();
    private final Rectangle m_offsetRect = new Rectangle();
    /**
     * False by default. CheckedPositionContractRenderer toggles it on each render while
     * DebugFlags.active is set.
     */
    public static boolean flipState;

    @Override
    public TableCellRenderer getCellRenderer() {
        return headerRenderer;
    }

    @Override
    public RightIconBaseRenderer getRenderer() {
        return checkedRenderer;
    }

    @Override
    public boolean isEditable(BaseTableModel model, Object rowData) {
        return false;
    }


    public PositionContractSingleDesc() {
        super(3000, 0);
        setExportTag(ChainTags.POSITION_DESC.text().toUpperCase());
        setTooltip(ChainTags.POSITION_DESC_TOOLTIP.text());
        setColumnWidth(200);
    }

    @Override
    public void setup(AppContext m_ctx, Layout layout, int tag)
    {
        // The tag argument is ignored and 3000 is always used. Export tag, tooltip and width are
        // applied again after the superclass setup.
        super.setup(m_ctx, layout, 3000);
        this.setExportTag(ChainTags.POSITION_DESC.text().toUpperCase());
        this.setTooltip(ChainTags.POSITION_DESC_TOOLTIP.text());
        setColumnWidth(200);
    }

    @Override
    public void handleCellMouse(RowHeaderTable table,
                                int dataColumnIndex,
                                int viewColumn,
                                TableRow row,
                                MouseEvent e) {
        // dataColumnIndex is used as the row index, both here and in update below. Example: a cell
        // at x 120 and a mouse at x 135 give an offset of 15.
        m_offsetRect.setBounds(table.getCellRect(dataColumnIndex, viewColumn, false));
        int offset = e.getX() - m_offsetRect.x;
        checkedRenderer.update(offset, dataColumnIndex);
        table.repaint();
    }

    @Override
    public void handleMouseExit(RowHeaderTable rowHeaderTable, BaseTableModel _t, Object rowData, MouseEvent e) {
        super.handleMouseExit(rowHeaderTable, _t, rowData, e);
        
        checkedRenderer.update(-1, -1);
        rowHeaderTable.repaint();
    }

    @Override
    public Object getValue(final TableRow row) {
        // With flipState true, the row itself is returned. Otherwise a position row gets a
        // description built from its table's underlying, which requires that table to be a
        // PositionsTableModel.
        return flipState ? row : row instanceof ProbabilityPositionRow ?
                new ContractDescriptionBuilder(((PositionsTableModel) ((ProbabilityPositionRow) row).getTable()).getUnderlying(), row.getContract(), row).build() :
                super.getValue(row);
    }

    @Override
    public void handleClick(BaseTableModel _model, Object rowData, MouseEvent e) {
        // With flipState true, the casts run for any row data.
        if (flipState || rowData instanceof ProbabilityPositionRow) {
            ProbabilityPositionRow row = (ProbabilityPositionRow) rowData;
            PositionsTableModel model = (PositionsTableModel) _model;

            if (SwingUtilities.isLeftMouseButton(e)) {
                // Example: a marked row becomes unmarked, unless flipState inverts the choice so
                // that it stays marked.
                boolean selectRow = !row.isMarked();
                if (flipState) {
                    selectRow = !selectRow;
                }
                row.setMarked(selectRow);
                // Listeners are told about the change in marks before the model refreshes its
                // display.
                model.onMarkedChanged();
                model.refresh();
            }
        }
    }



    /**
     * One size step larger than the header font, in bold. HighlightCellRenderer uses it for header
     * cells.
     */
    public static Font getHeaderFont(final JTable table) {
        return ComponentFactory.resizeFont(table.getTableHeader().getFont(), 1).deriveFont(Font.BOLD);
    }

}
