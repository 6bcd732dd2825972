package trader.tab;

import java.awt.Component;
import java.util.List;

import trader.action.ActionHandler;
import trader.action.IOrders;
import trader.common.hotkey.HotkeyHandler;

/** The panel of a tab content, as hotkeys and actions reach the tab through it. */
public interface TabPanel {
	ActionHandler getAction();

	HotkeyHandler getHotkeyHandler();

	IOrders getIOrders();

	TabContent getTab();

	List<Component> getChildComponents();
}
