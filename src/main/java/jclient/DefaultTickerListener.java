package jclient;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import elrelin.TickerEntry;
import elrelin.TickerInputListener;
import elrelin.TickerList;

import jtable.basic.BaseTableModel;

/**
 * The application's listener of the tickers that a contract menu finds when the component it was
 * shown for gave none of its own: the first ticker becomes the contract of the table row the menu
 * was shown for, any others (or all, when it was shown for no row) are added as new rows.
 */
public class DefaultTickerListener implements TickerInputListener {

    public Window getOwnerWindow() {
        return null;
    }

    public void apply(final ParentWindowSource source, final TickerList tickers, RequestSource requestSource) {
        if (tickers.isEmpty() || source == null || !(source.getComponent() instanceof JTable)) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                put(source, tickers);
            }
        });
    }

    private static void put(ParentWindowSource source, TickerList tickers) {
        JTable table = (JTable) source.getComponent();
        if (!(table.getModel() instanceof BaseTableModel)) {
            return;
        }
        BaseTableModel model = (BaseTableModel) table.getModel();
        TableRowFinder rows = AppContext.instance().getPortfolioView();
        TableSelection selection = rows.findRow(source);
        TableRow row = selection == null ? null : rows.getRow(selection);
        for (TickerEntry ticker : tickers) {
            Article article = AppContext.instance().getArticles().fromSecDef(ticker);
            if (row != null) {
                setContract(row, article);
                model.fireTableRowsUpdated(selection.getRow(), selection.getRow());
                row = null;
            } else {
                TableRow added = new BaseQuoteRow(model);
                setContract(added, article);
                model.addRow(added);
            }
        }
    }

    private static void setContract(TableRow row, Article article) {
        row.setArticle(article);
        if (row instanceof BaseQuoteRow) {
            ((BaseQuoteRow) row).setTicker(article);
        }
    }
}
