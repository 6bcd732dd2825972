/*
 * Search action that opens a ticker context menu for one product next to the component that fired
 * the triggering event. perform finds the SearchPopup holding that component and passes the
 * component, the popup and the popup's parent frame to a ContextMenuCallback. It then shows a
 * TickerMenu anchored to the component. A ticker chosen in that menu later reaches SelectionTask
 * through the callback.
 */
package feature.search.query;

import feature.search.ActionResult;
import feature.search.EventActionResult;
import feature.search.SearchAction;
import feature.search.SearchContext;
import feature.search.local.locator.AppAction;
import feature.search.ui.SearchPopup;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.TickerMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.ProductMatch;

import trader.common.tag.ChainTags;

class ContextMenuAction extends AppAction {
   private final ProductMatch product;

   @Override
   public String getLabel() {
      return ChainTags.CONTEXT_MENU_LABEL.getText();
   }

   @Override
   public boolean isEquivalent(SearchContext context, SearchAction action) {
      // Always false, so no other action is treated as a duplicate of this one.
      return false;
   }

   public ContextMenuAction(ProductMatch product) {
      this.product = product;
   }

   @Override
   public void perform(SearchContext context, ActionResult result) {
      ActionResult target = result;
      // With refreshCounter at zero, only event-backed results go on; any other result returns
      // without calling done.
      if (QueryTracker.refreshCounter == 0) {
         if (!(target instanceof EventActionResult)) {
            return;
         }

         target = result;
      }

      // The event source must sit inside a SearchPopup, or the cast to SearchPopup throws
      // ClassCastException.
      Component source = (Component)((EventActionResult)target).getEvent().getSource();
      SearchPopup windowAncestor = (SearchPopup)SwingUtilities.getWindowAncestor(source);
      Window owner = windowAncestor.getParentFrame();
      ContextMenuCallback callback = new ContextMenuCallback(this, source, owner, windowAncestor);
      TickerMenu menu = new TickerMenu(callback, ContractMenuFlavour.DEFAULT);
      menu.setInvoker(source);
      menu.show(this.product);
      result.done(0);
   }

   /**
    * Lets SelectionTask reach the app context of the action that opened the menu.
    */
   static AppContext getClient(ContextMenuAction locator) {
      return locator.getApp();
   }
}
