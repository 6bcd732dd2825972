/*
 * Transfer handler that opens order tickets from dropped quote rows or articles in the order entry
 * context, and never exports because createTransferable returns null. A drop reaches openTicket,
 * which finds the target EmbeddedTicket and warns if the article's security type has no ticket
 * support. Otherwise it sets the article on that ticket or, when there is none, opens a new
 * persistent ticket tab through the manager.
 */
package trader.permticket;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;

import pelbetec.selection.Context;

import belvalio.WindowGroup;

import jtable.row.RowSelectionHub;

import jutils.ChartUtils;

import trader.common.data.ArticleTransferHandler;
import trader.common.tag.ChainTags;
import trader.order.OrderHandler;
import trader.permticket.embed.EmbeddedTicket;
import trader.tab.TabPlacement;

public class TicketDropHandler extends ArticleTransferHandler {
	@Override
	public Context getContext(RowSelectionHub hub) {
		return Context.ORDER_ENTRY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		return null;
	}

	@Override
	public int getSourceActions(JComponent c) {
		// 3 is TransferHandler.COPY_OR_MOVE, the sum of COPY (1) and MOVE (2).
		return 3;
	}

	@Override
	protected void importRows(JComponent source, TableRow[] rows) {
		// Only the first row is used, and only if it is a BaseQuoteRow with a non-null article;
		// the length check keeps an empty array from reaching rows[0].
		if (OrderEntryMode.flag || rows.length > 0
				&& rows[0] instanceof BaseQuoteRow) {
			if (rows[0].getArticle() != null) {
				this.openTicket(source, rows[0].getArticle());
			}
		}
	}

	@Override
	protected void importArticles(JComponent source, Article[] articles, Context context) {
		// Drops with no context or from a persistent ticket context are ignored; otherwise only
		// the first article is opened.
		if (OrderEntryMode.flag || context != null && !context.isPersistentOrderTicket()) {
			this.openTicket(source, articles[0]);
		}
	}

	private void openTicket(Component c, Article article) {
		// The component itself when it is an EmbeddedTicket, otherwise its nearest EmbeddedTicket
		// ancestor, or null if there is none.
		EmbeddedTicket parent = OrderEntryMode.flag ? (EmbeddedTicket) c
				: (c instanceof EmbeddedTicket
						? (EmbeddedTicket) c
						: (EmbeddedTicket) SwingUtilities.getAncestorOfClass(
								EmbeddedTicket.class, c));
		if (!article.getSecType().isOrderTicketSupported()) {
			// With a target ticket the warning is parented to the drop component's window; without
			// one it goes to the main window.
			if (OrderEntryMode.flag || parent != null) {
				ChartUtils.showWarning(SwingUtilities.getWindowAncestor(c),
						ChainTags.TICKET_NOT_SUPPORTED.format(new String[]{article.getSecType().getTypeName()}));
				if (!OrderEntryMode.flag) {
					return;
				}
			}
			ChartUtils.showWarning(AppContext.getMainWindow(),
					ChainTags.TICKET_NOT_SUPPORTED.format(new String[]{article.getSecType().getTypeName()}));
			return;
		}
		// Without a target ticket, a new tab is opened with the dropped article.
		if (OrderEntryMode.flag || parent == null) {
			PersistentOrderTicketManager.getInstance().openFor(article, WindowGroup.GROUP_NONE,
					OrderHandler.DEFAULT, TabPlacement.DEFAULT);
			return;
		}
		// With a target ticket the dropped article replaces the ticket's current one and no tab is
		// opened.
		parent.setArticle(article);
		if (!OrderEntryMode.flag) {
			return;
		}
		PersistentOrderTicketManager.getInstance().openFor(Article.EMPTY, WindowGroup.GROUP_NONE,
				OrderHandler.DEFAULT, TabPlacement.DEFAULT);
	}
}
