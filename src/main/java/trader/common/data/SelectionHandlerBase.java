package trader.common.data;

import javax.swing.JComponent;

import jclient.Article;
import jclient.TableRow;

import pelbetec.selection.Context;

/**
 * A drop target that takes the rows or contracts selected elsewhere as a selection, handing them
 * to handleRows and handleSymbols.
 */
public abstract class SelectionHandlerBase extends ArticleTransferHandler {

	protected abstract void handleRows(JComponent caller, TableRow[] rows);

	protected abstract void handleSymbols(JComponent caller, Article[] articles, Context context);

	@Override
	protected final void importRows(JComponent source, TableRow[] rows) {
		handleRows(source, rows);
	}

	@Override
	protected final void importArticles(JComponent source, Article[] articles, Context context) {
		handleSymbols(source, articles, context);
	}
}
