/*
 * Appends a separator and then the trade blink type radio buttons to the popup menu, passing the
 * current blink setting from the application settings.
 */
package jtoolbar;

import jclient.AppContext;

import jclient.popup.MenuPopupListener;
import jclient.popup.PopupMenuContext;

import belvalio.TradeBlinkType;

/** Options listener for blink menu */
final class BlinkMenuListener implements MenuPopupListener {
  @Override
  public void onPopup(PopupMenuContext popup) {
    popup.addSeparator();
    TradeBlinkType.addRadioButtonsToMenu(
        popup.getMenu(), AppContext.getInstance().getSettings().getTradeBlinkType());
  }
}
