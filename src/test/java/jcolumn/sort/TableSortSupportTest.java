package jcolumn.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.CustomTable;
import jclient.MarketRecord;
import jclient.TableRow;

import elrelin.TickerEntry;

import jfix.Message;
import jfix.SecType;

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

    private static Article stock(int conid) {
        TickerEntry def = new TickerEntry();
        def.setConid(conid);
        def.setSymbol("S" + conid);
        def.setSecType(SecType.parse("STK"));
        def.setExchange("SMART");
        def.setCurrency("USD");
        return AppContext.getInstance().getArticles().fromSecDef(def);
    }

    private static String lasts(jclient.BaseTableModel model) {
        StringBuilder b = new StringBuilder();
        for (TableRow row : model.getRows()) {
            b.append(row.getArticle().getMarketRecord().getLast()).append(' ');
        }
        return b.toString().trim();
    }

    /**
     * Sorting quote rows by a market data column that their data has not come for subscribes a
     * snapshot of each row's quotes; when the snapshots come, the rows are sorted by them.
     */
    @Test
    public void sortingByAMarketDataColumnTakesASnapshotOfTheRowsWithoutData() throws Exception {
        Layout layout = new Layout("snapshot");
        layout.getColumns().add(new SnapshotSortableTickerColumn(7, 0) {
            @Override
            public Object getValue(TableRow row) {
                MarketRecord record = row.getArticle().getMarketRecord();
                return record.hasData() ? Double.valueOf(record.getLast()) : null;
            }
        });
        jclient.BaseTableModel model = new jclient.BaseTableModel(layout, LayoutTableOptions.DEFAULT, false) {
        };
        int[] conids = {91301, 91302, 91303};
        for (int conid : conids) {
            BaseQuoteRow row = new BaseQuoteRow();
            row.setArticle(stock(conid));
            model.addRow(row);
        }
        CustomTable table = new CustomTable(model);
        table.setSize(300, 100);
        table.getTableHeader().setSize(300, 20);

        click(table.getTableHeader(), MouseEvent.BUTTON1);
        String[] prices = {"30", "10", "20"};
        for (int i = 0; i < conids.length; i++) {
            MarketRecord.FEED.handle(new Message("6040=209\u00016008=" + conids[i] + "\u00016119=4\u00016120=" + prices[i] + "\u0001"));
        }
        String order = "";
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            order = lasts(model);
            if (order.equals("10.0 20.0 30.0") || order.equals("30.0 20.0 10.0")) {
                break;
            }
        }
        assertTrue(order, order.equals("10.0 20.0 30.0") || order.equals("30.0 20.0 10.0"));
    }
}
