package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.RowState;
import jclient.TableRow;

import pelbetec.TransmitAllAction;

import ji18n.Language;

import veldaren.OutsideRthSetting;
import veldaren.ThemedPopupMenu;

import trader.action.HotkeyMenuAction;
import trader.common.tag.ChainTags;

/**
 * Popup holding a Transmit All item bound to the hotkey manager, and the outside-RTH monitor
 * check item of the order row clicked.
 */
class TransmitAllPopup extends ThemedPopupMenu {
   private final JMenuItem transmitItem;
   private final CustomTable table;
   private final OutsideRthSetting outsideRth = new OutsideRthSetting();
   private final JCheckBoxMenuItem outsideRthItem = new JCheckBoxMenuItem(outsideRth.getLabel());

   public TransmitAllPopup(CustomTable table) {
      this.setThemeKey("Classic");
      this.table = table;
      this.transmitItem = new HotkeyMenuAction(AppContext.getInstance().getHotkeyMgr(), new TransmitAllAction(), Language.get("Transmit_All")).createMenuItem(ChainTags.TRANSMIT_ALL);
      this.add(this.transmitItem);
      this.add(this.outsideRthItem);
      this.outsideRthItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            outsideRth.setSelected(outsideRthItem.isSelected());
         }
      });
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

      // The check item follows the order of the row clicked: shown for an order row, enabled and
      // checked as the setting says.
      int row = evt.getComponent() == this.table ? this.table.rowAtPoint(evt.getPoint()) : -1;
      if (row >= 0) {
         this.table.setRowSelectionInterval(row, row);
      }
      TableRow[] rows = row >= 0 ? this.table.getSelectedRowObjects() : new TableRow[0];
      this.outsideRth.setOrder(rows.length > 0 && rows[0].hasOrder() ? rows[0].getOrder() : null);
      boolean orderItem = rows.length > 0 && rows[0].hasOrder() && this.outsideRth.isVisible();
      this.outsideRthItem.setVisible(orderItem);
      this.outsideRthItem.setEnabled(this.outsideRth.isEnabled());
      this.outsideRthItem.setSelected(this.outsideRth.isSelected());
      display |= orderItem;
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
