package jtable.layout;

import java.awt.Color;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import feature.font.FontType;

import jclient.TableRow;

import jcolumn.Column;
import jcolumn.EditableUnderlyingColumn;
import jcolumn.Layout;

import jtable.basic.BaseTableHeader;
import jtable.basic.BasicTable;
import jtable.basic.BasicTableModel;

import trader.common.data.table.IUserInputAcceptor;

/**
 * Table showing a layout table model in the columns of its layout.
 */
public class LayoutTable extends BasicTable<TableRow> implements jtable.basic.ColumnTable, jclient.PageTable {

    /** Grid color of a table in pink (debug) mode. */
    private static final Color PINK = new Color(255, 100, 255);

    private Color normalGrid;

    private jclient.Page page;
    private jclient.page.PageTooltipState tooltipState;
    private final jtable.basic.TooltipCellTracker tooltipCell = new jtable.basic.TooltipCellTracker();

    public LayoutTable(LayoutTableModel model) {
        super(model, createColumns(model.getColumnLayout()));
    }

    private static TableColumnModel createColumns(Layout layout) {
        TableColumnModel columns = new DefaultTableColumnModel();
        if (layout != null) {
            for (int i = 0; i < layout.getColumns().size(); i++) {
                Column c = layout.getColumn(i);
                TableColumn tc = new TableColumn(i);
                tc.setIdentifier(c);
                tc.setHeaderValue(c.getHeaderText());
                tc.setMinWidth(c.getMinWidth());
                tc.setPreferredWidth(c.getPreferredWidth());
                tc.setWidth(c.getWidth());
                columns.addColumn(tc);
            }
        }
        return columns;
    }

    /** The tooltip of the cell under the pointer: its column's, for the cell's row. */
    @Override
    public String getToolTipText(java.awt.event.MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        return row < 0 || column < 0 ? null : layoutModel().getToolTipText(row, convertColumnIndexToModel(column), e);
    }

    /** The cells of a layout column are drawn by the column's renderer. */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        Column c = layoutModel().getColumn(convertColumnIndexToModel(column), row);
        TableCellRenderer renderer = c == null ? null : c.getCellRenderer(this);
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    /** A position column styles the cell it shows: its colors, and the action its cell offers. */
    @Override
    public java.awt.Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        java.awt.Component c = super.prepareRenderer(renderer, row, column);
        int modelColumn = convertColumnIndexToModel(column);
        Column col = layoutModel().getColumn(modelColumn, row);
        if (col instanceof jcolumn.SectionPositionColumn) {
            ((jcolumn.SectionPositionColumn) col).decorateRenderer(this, layoutModel().getCellObject(row, modelColumn), c,
                    isCellSelected(row, column), false);
        }
        return c;
    }

    /** The page of the table's rows. */
    public jclient.Page getPageContext() {
        if (page == null) {
            page = new jclient.Page();
        }
        return page;
    }

    /** The column that last gave a tooltip: its tooltip shows under the cell for a second. */
    public void setTooltipState(jclient.page.PageTooltipState state) {
        tooltipState = state;
    }

    @Override
    public java.awt.Point getToolTipLocation(java.awt.event.MouseEvent e) {
        java.awt.Point p = jclient.page.PageTooltipState.tooltipPoint(tooltipState, e, this, tooltipCell);
        return p != null ? p : super.getToolTipLocation(e);
    }

    /** A contract column's cell takes a typed symbol in its own editor. */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        Column c = layoutModel().getColumn(convertColumnIndexToModel(column), row);
        if (c instanceof EditableUnderlyingColumn) {
            return ((EditableUnderlyingColumn) c).getCellEditor(this, layoutModel().getCellObject(row, column));
        }
        return super.getCellEditor(row, column);
    }

    /** Takes the symbols typed into the table's rows: its model. */
    public IUserInputAcceptor inputAcceptor() {
        return (LayoutTableModel) getModel();
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // A header made without the columns (such as one that only takes the table) shows these.
        JTableHeader header = createTableHeader();
        header.setColumnModel(getColumnModel());
        return header;
    }

    /** The header of the table. */
    protected BaseTableHeader createTableHeader() {
        return new BaseTableHeader(getColumnModel());
    }

    /** The layout of the table's columns. */
    public Layout getColumnLayout() {
        return layoutModel().getColumnLayout();
    }

    public LayoutTableModel layoutModel() {
        return (LayoutTableModel) getModel();
    }

    public BasicTableModel basicModel() {
        return layoutModel();
    }

    /** Shows the table in the font of the type, with rows as high as the font needs. */
    public void setFontType(FontType fontType) {
        setFont(fontType.font());
        setRowHeight(getFontMetrics(getFont()).getHeight() + 4);
    }

    /** Pink grid lines mark the table while debugging. */
    public void goPink(boolean pink) {
        if (normalGrid == null) {
            normalGrid = getGridColor();
        }
        setGridColor(pink ? PINK : normalGrid);
    }

    public void destroy() {
        layoutModel().destroy();
    }
}
