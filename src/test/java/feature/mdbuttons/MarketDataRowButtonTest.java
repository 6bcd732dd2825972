package feature.mdbuttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JButton;

import org.junit.Test;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.TableRow;

import elrelin.TickerEntry;

import jfix.SecType;

import jcolumn.Layout;
import jcolumn.dividends.DividendYieldColumn;

import jtable.layout.LayoutTableOptions;

/**
 * The market data row button: a page table with a column that provides market data (the Yield
 * column) shows the button over the cell of each row of a contract; a click subscribes the
 * contract's market data for the table and hides the button, and the button goes with its row.
 */
public class MarketDataRowButtonTest {

    private static MarketDataButtonPanel<?> panelOf(CustomTable table) {
        for (Component c : table.getComponents()) {
            if (c instanceof MarketDataButtonPanel) {
                return (MarketDataButtonPanel<?>) c;
            }
        }
        return null;
    }

    @Test
    public void rowOfAContractShowsTheButtonThatSubscribesItsMarketData() {
        Layout layout = new Layout("md");
        layout.getColumns().add(new DividendYieldColumn());
        jclient.BaseTableModel model = new jclient.BaseTableModel(layout, LayoutTableOptions.DEFAULT, false) {
        };
        TickerEntry def = new TickerEntry();
        def.setConid(91402);
        def.setSymbol("MDBT");
        def.setSecType(SecType.parse("STK"));
        def.setExchange("SMART");
        def.setCurrency("USD");
        TableRow row = new TableRow();
        row.setArticle(AppContext.getInstance().getArticles().fromSecDef(def));
        model.addRow(new TableRow());
        model.addRow(row);
        CustomTable table = new CustomTable(model);
        table.setSize(300, 100);
        table.doLayout();

        // only the row of a contract has the button, over its Yield cell
        MarketDataButtonPanel<?> panel = panelOf(table);
        assertNotNull(panel);
        assertEquals(1, table.getOverlineRows().stream().filter(o -> o.getComponent() != null).count());
        assertEquals(table.getCellRect(1, 0, true), panel.getBounds());
        JButton button = (JButton) panel.getComponent(0);
        assertTrue(button.isVisible());

        button.doClick();
        assertNotNull(AppContext.getInstance().getMarketDataRegistry().find(row.article(), MarketDataType.TOP));
        assertFalse(button.isVisible());

        model.removeAllRows();
        table.doLayout();
        assertNull(panelOf(table));
    }
}
