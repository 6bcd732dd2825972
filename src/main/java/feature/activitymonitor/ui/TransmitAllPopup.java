package feature.activitymonitor.ui;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.RowState;

import pelbetec.TransmitAllAction;

import ji18n.Language;

import veldaren.ThemedPopupMenu;

import trader.action.HotkeyMenuAction;
import trader.common.tag.ChainTags;

/**
 * Popup holding a single Transmit All item bound to the hotkey manager.
 */
class TransmitAllPopup extends ThemedPopupMenu {
   private final JMenuItem transmitItem;
   private final CustomTable table;

   public TransmitAllPopup(CustomTable table) {
      this.setThemeKey("Classic");
      this.table = table;
      this.transmitItem = new HotkeyMenuAction(AppContext.getInstance().getHotkeyMgr(), new TransmitAllAction(), Language.get("Transmit_All")).createMenuItem(ChainTags.TRANSMIT_ALL);
      this.add(this.transmitItem);
   }

   /**
    * Opens only when the context allows Transmit All and the page has at least one untransmitted
    * row; otherwise nothing is shown.
    */
   @Override
   public void showPopup(MouseEvent evt) {
      boolean display = this.table.getContext().canShowTransmitAll();
      if (display) {
         // The row query is skipped when the context already forbids the item.
         display = !this.table.page().getRows(RowState.UNTRANSMITTED).isEmpty();
      }

      this.transmitItem.setVisible(display);
      if (display) {
         super.showPopup(evt);
      }
   }

   /** Hides the popup and lets go of its item. */
   public void destroy() {
      this.setVisible(false);
      this.removeAll();
   }
}
