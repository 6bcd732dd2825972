/*
 * Opens a dropped contract in a window made by the flavor's window factory, whether the drop
 * arrives as table rows or as articles. Only the first item of a drop is used, and the selection
 * context is always the flavor's.
 */
package feature.complex;

import javax.swing.JComponent;

import jclient.Article;
import jclient.TableRow;

import pelbetec.selection.Context;

import belvalio.ComplexFlavor;

import jtable.row.RowSelectionHub;

import trader.common.data.ArticleTransferHandler;

/**
 * Takes a contract dropped on a complex scanner: the first one dropped opens in a new scanner of
 * the flavor.
 */
class ComplexScannerTransferHandler extends ArticleTransferHandler {
    private final ComplexFlavor flavor;

    ComplexScannerTransferHandler(ComplexFlavor flavor) {
        this.flavor = flavor;
    }

    @Override
    public Context getContext(RowSelectionHub hub) {
        return flavor.context();
    }

    @Override
    protected void importRows(JComponent source, TableRow[] rows) {
        // A drop of no rows, or one whose first row has no article, opens nothing; any rows after
        // the first are ignored.
        if (rows.length > 0 && rows[0].getArticle() != null) {
            flavor.windowFactory().openContract(rows[0].getArticle(), null);
        }
    }

    @Override
    protected void importArticles(JComponent source, Article[] articles, Context context) {
        if (articles.length > 0 && !Article.isEmpty(articles[0])) {
            flavor.windowFactory().openContract(articles[0], null);
        }
    }
}
