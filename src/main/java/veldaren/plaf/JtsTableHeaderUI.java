package veldaren.plaf;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header UI that paints each column header cell itself, in the header font: the font under
 * the header's HEADER_FONT client property, else the header's own font.
 */
public class JtsTableHeaderUI extends BasicTableHeaderUI {

    /** Client property of the header: the Font that its cells are painted in. */
    public static final String HEADER_FONT = "JtsTableHeaderUI.headerFont";

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        header.remove(rendererPane);
        rendererPane = createRendererPane();
        header.add(rendererPane);
    }

    /** The pane that the cell renderers paint through. */
    protected CellRendererPane createRendererPane() {
        return new CellRendererPane();
    }

    protected Font getHeaderFont() {
        Object font = header.getClientProperty(HEADER_FONT);
        return font instanceof Font ? (Font) font : header.getFont();
    }

    /** Whether the cell component paints its own background; else the header's is filled first. */
    protected boolean paintsOwnBackground(Component c) {
        return false;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        TableColumnModel columns = header.getColumnModel();
        Rectangle clip = g.getClipBounds();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            Rectangle r = header.getHeaderRect(i);
            if (clip != null && !clip.intersects(r)) {
                continue;
            }
            paintCell(cellComponent(i), g, r.x, r.y, r.width, r.height);
        }
        rendererPane.removeAll();
    }

    /** The renderer component of the view column, in the header font. */
    protected Component cellComponent(int column) {
        TableColumn tc = header.getColumnModel().getColumn(column);
        TableCellRenderer renderer = tc.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        JTable table = header.getTable();
        Component comp = renderer.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, -1, column);
        comp.setFont(getHeaderFont());
        return comp;
    }

    /** Paints one header cell into the given bounds. */
    public void paintCell(Component c, Graphics g, int x, int y, int w, int h) {
        if (!paintsOwnBackground(c)) {
            g.setColor(header.getBackground());
            g.fillRect(x, y, w, h);
        }
        rendererPane.paintComponent(g, c, header, x, y, w, h, true);
    }
}
