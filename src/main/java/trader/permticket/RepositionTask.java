/*
 * Runnable that clears the cached and preferred sizes and then brings the ticket's window back
 * into place. With the flag false, a detached window is restored and repacked. Otherwise an empty
 * article shows the tab; a non-empty article with an active tab state and hasFlag set shows the
 * tab and releases the state. In every other case the state is restored and the window is repacked
 * with an animated move.
 */
package trader.permticket;

import java.awt.Rectangle;

import jclient.Article;

import veldaren.plaf.BoundsAnimator;
import veldaren.wintab.WinTabState;

import trader.permticket.embed.OrderEntryPanel;
import trader.tab.TabPage;

class RepositionTask implements Runnable {
	final ClassicOrderTicket owner;

	RepositionTask(ClassicOrderTicket owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean flag = OrderEntryMode.flag;
		ClassicOrderTicket.setCachedSize(null);
		TabPage shown = this.owner.getWindow();
		OrderEntryPanel embed = ClassicOrderTicket.getEmbed(this.owner);
		if (flag || embed != null) {
			// A null preferred size lets the panel's layout compute its size again for the
			// packWindow calls below.
			ClassicOrderTicket.getEmbed(this.owner).setPreferredSize(null);
		}
		if (shown.isDetached()) {
			this.owner.getWinTabListener().restore();
			ClassicOrderTicket.packWindow(this.owner, shown);
			if (!flag) {
				return;
			}
		}
		boolean doShow = Article.isEmpty(ClassicOrderTicket.getEmbedTicketOf(this.owner).getArticle());
		WinTabState tabState;
		l1: {
			if (!flag) {
				if (doShow) {
					this.owner.showTab(shown);
					if (!flag) {
						return;
					}
				}
				tabState = this.owner.getWinTabListener();
				if (flag) {
					break l1;
				}
				// From here doShow no longer means an empty article but whether the tab state is
				// active.
				doShow = tabState.isActive();
			}
			if (doShow && ClassicOrderTicket.hasFlag()) {
				this.owner.showTab(shown);
				this.owner.getWinTabListener().release();
				if (!flag) {
					return;
				}
			}
			tabState = this.owner.getWinTabListener();
		}
		tabState.restore();
		// Bounds are captured before packing so the animator moves from the old rectangle to the
		// packed one.
		Rectangle bounds = shown.getBounds();
		ClassicOrderTicket.packWindow(this.owner, shown);
		BoundsAnimator.animate(bounds, shown.getBounds(), shown);
	}
}
