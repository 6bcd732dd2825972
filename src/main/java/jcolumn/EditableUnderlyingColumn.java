package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.TableRow;

import jtable.basic.BasicTable;
import jtable.basic.ColumnTable;

import elrelin.LookupResult;

import trader.common.tag.ChainTag;

/**
 * A column whose cells show the contract of their row, which the user can edit in place with a
 * double click. The column draws its cells with its renderer, in the colors of its layout.
 */
public abstract class EditableUnderlyingColumn extends Column {

    /** The layout the column is set up in. */
    protected Layout layout;

    protected EditableUnderlyingColumn(int id, int type) {
        super(id, type);
    }

    /** The application the column works in. */
    public static AppContext getPr() {
        return AppContext.getInstance();
    }

    /** Binds the column to its layout; the id given by the layout is ignored, the column keeps its own. */
    public void setup(AppContext context, Layout layout, int id) {
        this.layout = layout;
    }

    public void setName(String name) {
        setTitle(name);
    }

    public void setHeader(ChainTag tag) {
        setHeaderText(tag.getText());
    }

    /** The text of the column's header in the table. */
    public String headerText(BasicTable table) {
        return getHeaderText();
    }

    public String getToolTipText(BasicTable table, Object row, MouseEvent e) {
        return getTooltip(table, row, e);
    }

    /** The renderer of the column's cells. */
    public abstract RightIconBaseRenderer getRenderer();

    @Override
    public TableCellRenderer getCellRenderer(BasicTable table) {
        return getRenderer();
    }

    /**
     * The editor of the row's cell: the symbol typed into it is handed, once Enter ends the edit,
     * to the table's input acceptor for the row.
     */
    public TableCellEditor getCellEditor(final ColumnTable table, final Object row) {
        final JTextField field = new JTextField();
        return new DefaultCellEditor(field) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int r, int c) {
                // The cell shows the contract in styles: the symbol is typed into an empty field.
                return super.getTableCellEditorComponent(t, null, selected, r, c);
            }

            @Override
            public boolean stopCellEditing() {
                String symbol = field.getText().trim();
                UnderlyingEditAction action = new UnderlyingEditAction(EditableUnderlyingColumn.this, field, table, symbol, row);
                boolean stopped = super.stopCellEditing();
                if (stopped && !symbol.isEmpty()) {
                    action.handle(new LookupResult(symbol), false);
                }
                return stopped;
            }
        };
    }

    /** The value that the row's cell shows; the table reads it through getDisplayValue. */
    public Object getValue(TableRow row) {
        return null;
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        return getValue(row);
    }

    /** The type code of the column's values. */
    public int getTypeCode() {
        return getType();
    }

    /** The width that the cell's text may take. */
    protected int getRenderContext() {
        return getWidth() > 0 ? getWidth() : getPreferredWidth();
    }

    /** Shows the value in the cell's component. */
    protected void renderCell(Component c, boolean isSelected, TableRow row, Object value) {
        if (c instanceof JLabel) {
            ((JLabel) c).setText(value == null ? "" : value.toString());
        }
    }

    /** Paints the cell in the layout's colors; aggregate rows in bold. */
    protected void applyRowStyle(TableRow row, boolean selected, Component c) {
        if (layout != null) {
            Color bg = selected ? layout.getSelectedBackground() : layout.getBackground();
            if (bg != null) {
                c.setBackground(bg);
            }
            if (layout.getForeground() != null) {
                c.setForeground(layout.getForeground());
            }
        }
        Font f = c.getFont();
        if (f != null && row != null) {
            c.setFont(f.deriveFont(row.isAggregate() ? Font.BOLD : Font.PLAIN));
        }
    }

    /** A double click starts editing the clicked cell. */
    public void handleClick(BasicTable table, Object row, MouseEvent e) {
        if (e.getClickCount() == 2 && !isReadOnly()) {
            Point p = e.getPoint();
            int r = table.rowAtPoint(p);
            int c = table.columnAtPoint(p);
            if (r >= 0 && c >= 0) {
                table.editCellAt(r, c, e);
            }
        }
    }
}
