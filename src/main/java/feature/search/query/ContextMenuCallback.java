/*
 * Receives the ticker choice from the menu opened by ContextMenuAction. When at least one ticker
 * was chosen, it queues a SelectionTask through ChartUtils.invokeLater, carrying the anchor
 * component, owner window and popup that the task needs.
 */
package feature.search.query;

import feature.search.ui.SearchPopup;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jutils.ChartUtils;

class ContextMenuCallback implements TickerInputListener {
   final Component component;
   final Window window;
   final SearchPopup windowAncestor;
   final ContextMenuAction menuOwner;

   ContextMenuCallback(ContextMenuAction menuOwner, Component component, Window window, SearchPopup windowAncestor) {
      this.menuOwner = menuOwner;
      this.component = component;
      this.window = window;
      this.windowAncestor = windowAncestor;
   }

   @Override
   public Window getOwnerWindow() {
      // Resolved from the component on each call instead of being taken from the stored window
      // field.
      return SwingUtilities.getWindowAncestor(this.component);
   }

   @Override
   public void apply(ParentWindowSource row, TickerList tickers, RequestSource source) {
      if (tickers.size() > 0) {
         ChartUtils.invokeLater(new SelectionTask(this, tickers));
      }
   }
}
