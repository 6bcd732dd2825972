package jcolumn;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.TableRow;

import jtable.basic.BasicTableModel;

/**
 * Renderer of styled texts that may keep room for an icon at the right edge of its cells. A
 * subclass says which rows show the icon.
 */
public class RightIconBaseRenderer extends MultiTextRenderer {

    private static final Dimension ICON_SIZE = new Dimension(12, 12);

    /** Whether the row shows the right icon; none does unless a subclass says so. */
    protected boolean showIcon(BasicTableModel model, TableRow row, int rowIndex) {
        return false;
    }

    /** The room that the right icon takes. */
    protected Dimension iconPreferredSize() {
        return ICON_SIZE;
    }

    /** Whether the mouse is over the right icon of the row's cell. */
    public boolean inRenderIcon(JTable table, Object row, MouseEvent e) {
        if (!(row instanceof TableRow) || !(table.getModel() instanceof BasicTableModel)) {
            return false;
        }
        Point p = e.getPoint();
        int r = table.rowAtPoint(p);
        int c = table.columnAtPoint(p);
        if (r < 0 || c < 0 || !showIcon((BasicTableModel) table.getModel(), (TableRow) row, r)) {
            return false;
        }
        Rectangle cell = table.getCellRect(r, c, false);
        return p.x >= cell.x + cell.width - iconPreferredSize().width;
    }

    /** The tooltip that the last rendered cell set. */
    public String getTooltip(MouseEvent e) {
        return getToolTipText(e);
    }
}
