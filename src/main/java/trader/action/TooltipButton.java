package trader.action;

import jtoolbar.HotkeyEntry;
import jtoolbar.MainWinToolbarButton;
import jtoolbar.ToolbarContext;

import trader.common.IconHolder;
import trader.tab.TradingTab;

/**
 * A tool bar button that shows its icon only; its name is in its tooltip.
 */
public class TooltipButton extends MainWinToolbarButton {

	public TooltipButton(ToolbarContext context, TradingTab tab, IconHolder icon, String name, HotkeyEntry[] hotkeys) {
		super(context, tab, icon, "", name, hotkeys);
		getView().setToolTipText(name);
	}
}
