/*
 * Popup menu for a persistent order ticket tab, built on the tab's selection provider. With
 * OrderEntryMode.flag false it adds a market data subscription item only if the tab's permissions
 * allow it, then a toggle-window item and the standard items. The theme key is set in every case,
 * and showPopup opens the menu at the mouse point and consumes the event.
 */
package trader.permticket;

import java.awt.event.MouseEvent;

import pelbetec.LaunchMdSubscriptionAction;


import trader.action.MenuAction;
import trader.common.action.ActionPopupMenu;
import trader.common.quote.PopupTrigger;
import trader.common.tag.ChainTags;

public class OrderContextMenu
		extends ActionPopupMenu
		implements PopupTrigger {
	private final PersistentOrderTicket tab;

	public OrderContextMenu(PersistentOrderTicket tab) {
		super(tab.getSelectionProvider());
		this.tab = tab;
		MenuAction toggleAction = new ToggleWindowAction(this, ChainTags.TOGGLE_WINDOW);
		if (!OrderEntryMode.flag) {
			if (this.tab.getPermissions().canLaunchMdSubscription()) {
				this.add(LaunchMdSubscriptionAction.INSTANCE.createItem(this.tab.getSubscriptionContext()));
			}
			this.add(toggleAction.createMenuItem());
			this.addStandardItems();
		}
		this.setThemeKey("Classic");
	}

	@Override
	public void showPopup(MouseEvent e) {
		this.show(e.getComponent(), e.getPoint().x, e.getPoint().y);
		e.consume();
	}

	/**
	 * Package accessor to the ticket this menu was built for.
	 */
	static PersistentOrderTicket tabOf(OrderContextMenu orderContextMenu) {
		return orderContextMenu.tab;
	}
}
