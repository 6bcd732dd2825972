/*
 * A toolbar button with no icon whose parts are laid out by StackLayout, with the main part given
 * the caller's horizontal alignment. The main part uses StackedButtonUI and every other part the
 * blue StackedButtonArrowUI; all parts are styled transparent. A supplied hotkey array gives the
 * main button a mouse listener and decoration, and a non-empty one also builds an
 * ArrowHotkeyButton, yet getHotkeyButton reports the main button. hidePopup closes a visible popup
 * menu directly and defers to the base class only when the menu is already hidden.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ButtonUI;

import jclient.ToolbarView;

import pelbetec.HotkeyMgr;

import veldaren.ButtonDecorator;
import veldaren.FlatButton;

import trader.action.ChainAction;
import trader.tab.TradingTab;

/** Toolbar button with stacked layout */
public class StackedToolbarButton extends ToolbarButtonBase {

  // -----------------

  // / CONSTRUCTORS

  // -----------------

  /**
   * Constructor
   *
   * @param tab Tab
   * @param name Button name
   * @param shortName Short name
   * @param hotkeys hotkeys
   * @param desc Button action
   * @param alignment alignment
   * @param context Toolbar context
   */
  public StackedToolbarButton(
      TradingTab tab,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys,
      jclient.page.ToggleAction desc,
      int alignment, ToolbarContext context) {
    // Passes a null icon to the base class; unlike the main-window buttons, this constructor takes
    // no IconHolder.
    super(tab, null, name, shortName, hotkeys, desc, context);
    boolean bool = ToolbarButtonBase.flowFlag;
    FlatButton mainBtn = getMainButton();
    mainBtn.setHorizontalAlignment(alignment);
    if (!bool) {
      if (hotkeys != null) {
        // Mouse handling and decoration on the main part are set up whenever a hotkey array is
        // supplied, even an empty one.
        mainBtn.addMouseListener(new MainButtonMouseListener(this, mainBtn));
        ButtonDecorator.install(mainBtn);
      }
      mainBtn.setToolTipText(null);
    }
    // Tooltips are cleared on both parts; the arrow part may be absent, so it is null-checked
    // first.
    AbstractButton arrowBtn = getArrowButton();
    AbstractButton abstractButton;
    if (!bool) {
      abstractButton = arrowBtn;
      if (abstractButton == null) {
        return;
      }
      abstractButton = arrowBtn;
    } else {
      abstractButton = arrowBtn;
    }
    abstractButton.setToolTipText(null);
  }

  // ------------------

  // / ABSTRACT METHODS

  // ------------------

  /** @return Layout manager */
  @Override
  protected LayoutManager createLayout() {
    return new StackLayout(this);
  }

  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** {@inheritDoc} */
  @Override
  public void updateUI() {
    setUI(ButtonUIFactory.createUI(this));
  }

  /** {@link ToolbarButtonBase} */
  @Override
  protected ButtonUI createButtonUI(AbstractButton button) {
    ButtonUI pluggableButtonUI;
    // Chosen by identity: only the exact main button gets StackedButtonUI, and any other button
    // passed in gets the arrow UI in blue.
    if (button == getMainButton()) {
      pluggableButtonUI = new StackedButtonUI(null);
    } else {
      pluggableButtonUI = new StackedButtonArrowUI(Color.BLUE);
    }
    return pluggableButtonUI;
  }

  @Override
  protected ToolbarMenuItem createMenuItem(ChainAction action, String s, Icon icon) {
    return new StackedMenuButton(this, action, s, icon);
  }

  @Override
  protected JButton createHotkeyButton(HotkeyMgr mgr, HotkeyEntry[] hotkeys) {
    ArrowHotkeyButton arrowHotkeyButton;
    boolean bool = ToolbarButtonBase.flowFlag;
    if (!bool) {
      if (hotkeys == null) {
        arrowHotkeyButton = null;
        return arrowHotkeyButton;
      }
    }
    // Null or empty hotkeys yield no hotkey button; the style is viewStyle inside a ToolbarView
    // and defaultStyle anywhere else.
    if (hotkeys.length > 0) {
      arrowHotkeyButton =
          new ArrowHotkeyButton(
              this, getContainer() instanceof ToolbarView ? viewStyle : defaultStyle, mgr, hotkeys);
    } else {
      arrowHotkeyButton = null;
    }
    if (!bool) {
      if (arrowHotkeyButton != null) {
        // Decoration is installed only on a button that was actually created.
        ButtonDecorator.install(arrowHotkeyButton);
      }
    }
    return arrowHotkeyButton;
  }

  /** Remove content filled and set transparent */
  @Override
  protected void styleButton(AbstractButton button) {
    super.styleButton(button);
    AbstractButton abstractButton;
    if (!ToolbarButtonBase.flowFlag) {
      abstractButton = button;
      if (abstractButton == null) {
        return;
      }
      // The content area is not filled and the button is non-opaque, so Swing paints the parent
      // behind it first. A null button is ignored.
      button.setContentAreaFilled(false);
      abstractButton = button;
    } else {
      abstractButton = button;
    }
    abstractButton.setOpaque(false);
  }

  /** Implementation for {@link StackedToolbarButton} */
  @Override
  protected JButton getHotkeyButton() {
    // Returns the main button, not the ArrowHotkeyButton built by createHotkeyButton.
    FlatButton mainButton = getMainButton();
    if (!ToolbarButtonBase.flowFlag) {
      mainButton = mainButton == null ? null : getMainButton();
    }
    return mainButton;
  }

  @Override
  protected void hidePopup() {
    boolean bool = ToolbarButtonBase.flowFlag;
    JPopupMenu popupMenu = getPopupMenu();
    JPopupMenu jPopupMenu;
    // With no popup menu there is nothing to hide, and the base hidePopup is not called either.
    if (!bool) {
      jPopupMenu = popupMenu;
      if (jPopupMenu == null) {
        return;
      }
      jPopupMenu = popupMenu;
    } else {
      jPopupMenu = popupMenu;
    }
    if (!bool) {
      // An already hidden menu leaves the work to the base class.
      if (!jPopupMenu.isVisible()) {
        super.hidePopup();
        return;
      }
      jPopupMenu = popupMenu;
    }
    // A visible menu is hidden here, and with flowFlag clear the base hidePopup is then skipped.
    jPopupMenu.setVisible(false);
    if (!bool) {
      return;
    }
    super.hidePopup();
  }
}
