/*
 * A main-window toolbar button that keeps its ToolbarItem and, when given a non-empty hotkey
 * array, builds a StackedHotkeyButton as its hotkey part.
 */
package jtoolbar;

import javax.swing.JButton;

import jclient.ToolbarView;

import pelbetec.HotkeyMgr;

import trader.common.IconHolder;
import trader.tab.TradingTab;

/** Toolbar button with a hotkey button */
class HotkeyToolbarButton extends MainWinToolbarButton {
  final ToolbarItem item;

  HotkeyToolbarButton(
      ToolbarItem item,
      ToolbarContext context,
      TradingTab tab,
      IconHolder icon,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys,
      jclient.page.ToggleAction desc) {
    super(context, tab, icon, name, shortName, hotkeys, desc);
    this.item = item;
  }

  @Override
  protected JButton createHotkeyButton(HotkeyMgr mgr, HotkeyEntry[] hotkeys) {
    HotkeyEntry[] entries = hotkeys;
    if (!ToolbarButtonBase.flowFlag) {
      if (entries == null) {
        return null;
      }
      entries = hotkeys;
    }
    StackedHotkeyButton stackedHotkeyButton;
    // Null or empty hotkeys give no hotkey button; the style is viewStyle when the button sits in
    // a ToolbarView and defaultStyle anywhere else.
    if (entries.length > 0) {
      stackedHotkeyButton =
          new StackedHotkeyButton(
              this, getContainer() instanceof ToolbarView ? viewStyle : defaultStyle, mgr, hotkeys);
    } else {
      stackedHotkeyButton = null;
    }
    return stackedHotkeyButton;
  }
}
