/*
 * A main-window toolbar button that keeps its ToolbarItem, takes no toggle action and never has a
 * hotkey part.
 */
package jtoolbar;

import javax.swing.JButton;

import pelbetec.HotkeyMgr;

import trader.common.IconHolder;
import trader.tab.TradingTab;

/** Toolbar button without hotkey button */
class ItemToolbarButton extends MainWinToolbarButton {
  final ToolbarItem item;

  ItemToolbarButton(
      ToolbarItem item,
      ToolbarContext context,
      TradingTab tab,
      IconHolder icon,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys) {
    super(context, tab, icon, name, shortName, hotkeys);
    this.item = item;
  }

  @Override
  protected JButton createHotkeyButton(HotkeyMgr mgr, HotkeyEntry[] hotkeys) {
    // Always null, whatever hotkeys were passed to the constructor.
    return null;
  }
}
