package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.ButtonUI;

import trader.action.ChainAction;
import trader.common.IconHolder;
import trader.tab.TradingTab;

/** Main window button style */
public class MainWinToolbarButton extends ToolbarButtonBase {

  // -----------------

  // / CONSTRUCTORS

  // -----------------

  /**
   * Constructor
   *
   * @param context Toolbar context
   * @param tab Tab
   * @param icon Icon
   * @param name Button name
   * @param shortName Short name
   * @param hotkeys hotkeys
   * @param desc Button action
   */
  public MainWinToolbarButton(
      ToolbarContext context,
      TradingTab tab,
      IconHolder icon,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys,
      jclient.page.ToggleAction desc) {
    // This constructor takes a button action. The one below takes none.
    super(tab, icon, name, shortName, hotkeys, desc, context);
  }

  public MainWinToolbarButton(
      ToolbarContext context,
      TradingTab tab,
      IconHolder icon,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys) {
    super(tab, icon, name, shortName, hotkeys, context);
  }

  @Override
  protected ButtonUI createButtonUI(AbstractButton abstractButton) {
    // Every sub-button, main or arrow, gets its own new MainWinToolbarButtonUI. The instances are
    // not shared.
    return createMainWinUI();
  }

  @Override
  protected ToolbarMenuItem createMenuItem(ChainAction chainAction, String s, Icon icon) {
    // Menu entries for this style are ArrowMenuButton instances.
    return new ArrowMenuButton(this, chainAction, s, icon);
  }

  private MainWinToolbarButtonUI createMainWinUI() {
    return new MainWinToolbarButtonUI();
  }

  /**
   * Remove content filled and set transparent
   *
   * @param button AbstractButton
   */
  @Override
  protected void styleButton(AbstractButton button) {
    super.styleButton(button);
    AbstractButton abstractButton;
    if (!ToolbarButtonBase.flowFlag) {
      abstractButton = button;
      if (abstractButton == null) {
        return;
      }
      // The content area stays filled while the button is non-opaque, so the parent is painted
      // behind it. A null button is ignored.
      button.setContentAreaFilled(true);
      abstractButton = button;
    } else {
      abstractButton = button;
    }
    abstractButton.setOpaque(false);
  }

  /**
   * Each call builds a new UI instance, so holding on to one does not affect the button's own UI.
   */
  static MainWinToolbarButtonUI getUI(MainWinToolbarButton mainWinToolbarButton) {
    return mainWinToolbarButton.createMainWinUI();
  }
}
