package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Article;
import jclient.MainFrame;
import jclient.TableRow;

import pelbetec.selection.Context;

import jtable.row.RowSelectionHub;

/**
 * Takes table rows or articles dropped on a window. Rows come as a TableRow[]; articles as an
 * {@link ArticleDrag}, which carries the context of the window they were dragged from.
 * Subclasses say what a drop does.
 */
public abstract class ArticleTransferHandler extends TransferHandler {

	public static final DataFlavor ROWS_FLAVOR = localFlavor(TableRow[].class);

	public static final DataFlavor ARTICLES_FLAVOR = localFlavor(ArticleDrag.class);

	/** Dragged articles with the context of their source. */
	public static final class ArticleDrag {
		final Article[] articles;
		final Context context;

		public ArticleDrag(Article[] articles, Context context) {
			this.articles = articles;
			this.context = context;
		}
	}

	/** The context that the window's selection has. */
	public abstract Context getContext(RowSelectionHub hub);

	protected abstract void importRows(JComponent source, TableRow[] rows);

	protected abstract void importArticles(JComponent source, Article[] articles, Context context);

	/** The main window, whose workspace opens new windows. */
	protected MainFrame getWindow() {
		return AppContext.getMainFrame();
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDataFlavorSupported(ROWS_FLAVOR) || support.isDataFlavorSupported(ARTICLES_FLAVOR);
	}

	@Override
	public boolean importData(TransferSupport support) {
		JComponent target = (JComponent) support.getComponent();
		Transferable data = support.getTransferable();
		try {
			if (data.isDataFlavorSupported(ROWS_FLAVOR)) {
				importRows(target, (TableRow[]) data.getTransferData(ROWS_FLAVOR));
				return true;
			}
			if (data.isDataFlavorSupported(ARTICLES_FLAVOR)) {
				ArticleDrag drag = (ArticleDrag) data.getTransferData(ARTICLES_FLAVOR);
				importArticles(target, drag.articles, drag.context);
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private static DataFlavor localFlavor(Class<?> type) {
		try {
			return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + type.getName() + "\"");
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
