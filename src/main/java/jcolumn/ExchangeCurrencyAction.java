package jcolumn;

import javax.swing.JButton;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.Article;
import jclient.Page;
import jclient.TableRow;

import jfix.SecType;

import jtable.row.SelectionHandler;

import pelbetec.selection.SelectionEvent;

import trader.permticket.PersistentOrderTicketManager;

/**
 * The exchange currency action of a position cell: a cash position in a currency other than the
 * accounts' base currency offers to exchange it, by an order ticket for the currency.
 */
class ExchangeCurrencyAction implements SelectionHandler {

    private final JButton button = new JButton(UIManager.getIcon("Table.ascendingSortIcon"));
    private Page pageContext;

    /** Whether the row holds cash of a currency other than the base currency. */
    boolean isApplicable(TableRow row) {
        Article article = row == null ? null : row.getArticle();
        if (Article.isEmpty(article) || article.getSecType() != SecType.CASH) {
            return false;
        }
        double position = article.getPosition();
        String base = AppContext.getInstance().accountService().baseCurrency();
        return position != 0 && position != Double.MAX_VALUE && base != null && !base.equals(article.getCurrency());
    }

    JButton getButton() {
        return button;
    }

    String getTooltip(TableRow row) {
        return "Exchange " + row.getArticle().getCurrency() + " to "
                + AppContext.getInstance().accountService().baseCurrency();
    }

    /** The page whose table shows the cell. */
    void setPageContext(Page page) {
        pageContext = page;
    }

    Page getPageContext() {
        return pageContext;
    }

    /** Opens an order ticket for the currency. */
    public void handle(SelectionEvent selectionEvent, Article article) {
        PersistentOrderTicketManager.getInstance().openFor(article, null, null, null);
    }
}
