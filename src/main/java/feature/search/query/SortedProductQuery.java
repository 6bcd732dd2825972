/*
 * Variant of ProductQuery for windows in a linked window group. Results are sorted by name, shown
 * as disabled contract items, and act through ContextMenuAction instead of TableRowMenuAction.
 * ProductQuery and SelectionTask also call getWindowGroup and getHotkeyContext.
 */
package feature.search.query;

import feature.desktop.DesktopWindow;
import feature.group.GroupedWindow;
import feature.mainwin.ToolbarType;
import feature.search.SearchContext;
import feature.search.SearchOptions;
import feature.search.local.ResultCategory;
import feature.search.local.ResultCollector;

import java.awt.Window;
import java.util.Set;
import java.util.TreeSet;

import jfix.ContractList;
import jfix.ProductMatch;

import pelbetec.selection.Context;
import pelbetec.selection.ContextSelector;
import pelbetec.selection.Selector;

import belvalio.WindowGroup;

import trader.common.hotkey.HotkeyFilter;

public class SortedProductQuery extends ProductQuery {
   /**
    * One selector for anchor contract selections behind a hotkey filter, shared by every
    * SelectionTask.
    */
   private static final Selector contextSelector = new ContextSelector(new HotkeyFilter(),
         Context.ANCHOR_CONTRACT_SELECTION_FIELD);

   public static WindowGroup getWindowGroup(Window window) {
      Window target = window;
      if (refreshCounter == 0) {
         // Windows that are not grouped fall back to the default mosaic group.
         if (!(target instanceof GroupedWindow)) {
            return WindowGroup.DEFAULT_MOSAIC_GROUP;
         }

         target = window;
      }

      return ((GroupedWindow)target).getGroupSettings().getWindowGroup();
   }

   @Override
   public boolean isApplicable(SearchContext context) {
      // With refreshCounter at zero, only linked windows qualify, and a desktop window with an AOM
      // toolbar counts as unlinked; a linked non-desktop window also qualifies.
      boolean linked = WindowGroup.isLinked(getWindowGroup(context.getWindow()));
      boolean result = context.getWindow() instanceof DesktopWindow;
      if (refreshCounter == 0) {
         if (result && ((DesktopWindow)context.getWindow()).getToolbarType() == ToolbarType.AOM) {
            linked = false;
         }

         result = linked;
      }

      return result;
   }

   @Override
   protected boolean isAvailable() {
      // Always available, without the page check ProductQuery makes.
      return true;
   }

   @Override
   public void collectResults(ResultCollector collector, SearchOptions options) {
      boolean refreshing = refreshCounter != 0;
      if (!refreshing) {
         if (this.getProducts() == null) {
            return;
         }
      }

      for (ProductMatch product : this.sortedProducts(this.getProducts())) {
         String text = this.describeProduct(product);
         collector.add(this.createResult(text, this.getMatchText(text), product));
         if (refreshing) {
            break;
         }
      }
   }

   private Set<ProductMatch> sortedProducts(ContractList list) {
      boolean refreshing = refreshCounter != 0;
      // A TreeSet ordered by name keeps the first match added and drops any later match whose name
      // compares equal.
      Set<ProductMatch> sorted = new TreeSet<>(new ProductNameComparator(this));
      int index = 0;

      while (index < list.size()) {
         if (refreshing) {
            return sorted;
         }

         sorted.add(this.getProducts().get(index));
         ++index;
      }

      return sorted;
   }

   @Override
   protected QueryResultItem createResult(String text, String matchText, ProductMatch product) {
      // Each row carries its own ContextMenuAction bound to that product.
      return new DisabledResultItem(ResultCategory.CONTRACT, text, matchText, new ContextMenuAction(product));
   }

   static Selector getHotkeyContext() {
      return contextSelector;
   }
}
