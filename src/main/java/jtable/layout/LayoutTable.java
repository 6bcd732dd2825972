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
public class LayoutTable extends BasicTable<TableRow> implements jtable.basic.ColumnTable {

    /** Grid color of a table in pink (debug) mode. */
    private static final Color PINK = new Color(255, 100, 255);

    private Color normalGrid;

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
                tc.setPreferredWidth((int) c.getPreferredWidth());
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
