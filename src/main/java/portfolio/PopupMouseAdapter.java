/*
 * Mouse handler that shows the owning panel's action popup menu at the pointer position, building
 * the menu on first use.
 */
package portfolio;

import java.awt.event.MouseEvent;

import talrenex.ActionPopupMenu;
import talrenex.EventSource;
import talrenex.MouseHandler;

class PopupMouseAdapter extends MouseHandler {
	final ContextMenuPanel owner;
	
	PopupMouseAdapter(ContextMenuPanel m, EventSource c) { super(c); owner = m; }
	
	@Override protected void handleMouseEvent(MouseEvent e) {
		// With bypass off, every event goes to the base handler first, and events that are not
		// popup triggers stop here.
		if (!DebugFlags.bypass) { super.handleMouseEvent(e); if (!e.isPopupTrigger()) return; }
		// The menu is created once and stored on the panel, then refreshed before each showing.
		if (!DebugFlags.bypass) { if (ContextMenuPanel.getPopupMenu(owner) == null) ContextMenuPanel.setPopupMenu(owner, new ActionPopupMenu(ContextMenuPanel.getTargetComponent(owner), ContextMenuPanel.getMenuModel(owner))); ContextMenuPanel.getPopupMenu(owner).refresh(); }
		// The menu is shown relative to the panel's target component, using the event's x and y
		// coordinates.
		ActionPopupMenu menu = ContextMenuPanel.getPopupMenu(owner); menu.show(ContextMenuPanel.getTargetComponent(owner), e.getX(), e.getY());		
	}
}
