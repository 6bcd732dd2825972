package jcolumn.sort;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import org.junit.Test;

import jclient.CustomTable;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

/**
 * Header-click sorting of a page table: a left click on a column's header orders the rows by that
 * column, a second click flips the order, and a right click changes nothing.
 */
public class TableSortSupportTest {

    /** A row that shows one number. */
    private static final class NumberRow extends TableRow {
        final int value;

        NumberRow(int value) {
            this.value = value;
        }
    }

    private static String order(jclient.BaseTableModel model) {
        StringBuilder b = new StringBuilder();
        for (TableRow row : model.getRows()) {
            b.append(((NumberRow) row).value).append(' ');
        }
        return b.toString().trim();
    }

    private static void click(JTableHeader header, int button) {
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 5, 1,
                false, button));
    }

    @Test
    public void headerClicksSortTheRowsByTheColumnAndFlipTheOrder() {
        Layout layout = new Layout("sort");
        layout.getColumns().add(new Column(1, 0) {
            @Override
            public Object getColumnValue(TableRow row) {
                return Integer.valueOf(((NumberRow) row).value);
            }
        });
        jclient.BaseTableModel model = new jclient.BaseTableModel(layout, LayoutTableOptions.DEFAULT, false) {
        };
        for (int v : new int[] {3, 1, 2}) {
            model.addRow(new NumberRow(v));
        }
        CustomTable table = new CustomTable(model);
        table.setSize(300, 100);
        JTableHeader header = table.getTableHeader();
        header.setSize(300, 20);

        click(header, MouseEvent.BUTTON3);
        assertEquals("3 1 2", order(model));

        click(header, MouseEvent.BUTTON1);
        String first = order(model);
        click(header, MouseEvent.BUTTON1);
        String second = order(model);
        assertEquals(first.equals("1 2 3") ? "3 2 1" : "1 2 3", second);
        assertEquals(true, first.equals("1 2 3") || first.equals("3 2 1"));
    }
}
