/*
 * Adds a separator and the SLB blink type radio buttons to the popup menu, but with flowFlag clear
 * only when more than one blink type exists.
 */
package jtoolbar;

import feature.slb.SlbBlinkType;

import jclient.popup.MenuPopupListener;
import jclient.popup.PopupMenuContext;

/** Options listener for blink menu */
final class SlbBlinkMenuListener implements MenuPopupListener {
  @Override
  public void onPopup(PopupMenuContext popup) {
    if (!ToolbarButtonBase.flowFlag) {
      if (SlbBlinkType.values().length <= 1) {
        return;
      }
      popup.addSeparator();
    }
    SlbBlinkType.addRadioButtonsToMenu(popup.getMenu());
  }
}
