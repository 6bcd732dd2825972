/*
 * Runnable that shows or resizes a ticket's tab page between beginUpdate and endUpdate calls on
 * the owner's embedded panel. With OrderEntryMode.flag false, an active single ticket only ends
 * the update, a non-empty article repacks the window, and an empty article shows the tab.
 */
package trader.permticket;

import jclient.Article;

import trader.tab.TabPage;

class DeferredShowTask implements Runnable {
	final ClassicOrderTicket owner;
	final TabPage tab;

	DeferredShowTask(ClassicOrderTicket owner, TabPage tab) {
		this.owner = owner;
		this.tab = tab;
	}

	@Override
	public void run() {
		if (!OrderEntryMode.flag) {
			if (this.owner.getWinTabListener().isActive()
					&& ClassicOrderTicket.isSingle()) {
				ClassicOrderTicket.getEmbed(this.owner).endUpdate();
				return;
			}
			// Every later exit calls endUpdate, so the update opened here is closed on each path
			// through the rest of run.
			ClassicOrderTicket.getEmbed(this.owner).beginUpdate();
		}
		Article article = ClassicOrderTicket.getEmbedTicketOf(this.owner)
				.getArticle();
		if (!OrderEntryMode.flag) {
			if (!Article.isEmpty(article)) {
				ClassicOrderTicket.packWindow(this.owner, this.tab);
				ClassicOrderTicket.getEmbed(this.owner).endUpdate();
				return;
			}
			this.owner.showTab(this.tab);
		}
		if (OrderEntryMode.flag) {
			ClassicOrderTicket.packWindow(this.owner, this.tab);
		}
		ClassicOrderTicket.getEmbed(this.owner).endUpdate();
	}
}
