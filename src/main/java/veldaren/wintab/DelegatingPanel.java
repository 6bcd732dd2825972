/*
 * A transparent border-layout panel whose TabPanel getters all forward to the tab panel it wraps,
 * so it can hold its own children while answering for that panel.
 */
package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

import trader.action.ActionHandler;
import trader.action.IOrders;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContent;
import trader.tab.TabPanel;

class DelegatingPanel extends JPanel implements TabPanel {

	private final TabPanel delegate;

	DelegatingPanel(TabPanel delegate) {
		super(new BorderLayout());
		
		// Left non-opaque so the enclosing panel's background shows through around its child.
		this.setOpaque(false);
		
		this.delegate = delegate;
	}
	
	@Override
	public ActionHandler getAction() {
		return delegate.getAction();
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return delegate.getHotkeyHandler();
	}
	
	@Override
	public IOrders getIOrders() {
		return delegate.getIOrders();
	}
	
	@Override
	public TabContent getTab() {
		return delegate.getTab();
	}
	
	@Override
	public List<Component> getChildComponents() {
		return delegate.getChildComponents();
	}
}
