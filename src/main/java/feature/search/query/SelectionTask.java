/*
 * Runnable queued by ContextMenuCallback that applies the chosen ticker. It looks the ticker up in
 * the contract registry of the app that opened the menu and builds group selection entries for the
 * owner window's group, using the shared hotkey selector. It posts them on the SelectionBus as an
 * anchor contract selection change and then closes the search popup.
 */
package feature.search.query;

import feature.group.GroupSelectionEvent;
import feature.group.SelectionBus;

import jclient.Article;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionUtils;

import elrelin.TickerList;

import belvalio.WindowGroup;

import obtator.jutils.DebugFlags;

class SelectionTask implements Runnable {
   final TickerList selection;
   final ContextMenuCallback parent;

   SelectionTask(ContextMenuCallback parent, TickerList selection) {
      this.parent = parent;
      this.selection = selection;
   }

   @Override
   public void run() {
      boolean refreshing = QueryTracker.refreshCounter != 0;
      // Only the first ticker is used; ContextMenuCallback queues this task only for a non-empty
      // list.
      Article article = ContextMenuAction.getClient(this.parent.menuOwner).getContractRegistry().lookup(this.selection.get(0));
      WindowGroup group = SortedProductQuery.getWindowGroup(this.parent.window);
      GroupSelectionEvent[] entries = SelectionUtils.createEntries(article, null, SortedProductQuery.getHotkeyContext(), this.parent.component, group);
      SelectionChangeEvent event = new SelectionChangeEvent(entries, Context.ANCHOR_CONTRACT_SELECTION_FIELD, entries);
      SelectionBus.getInstance().post(event);
      this.parent.windowAncestor.close();
      if (refreshing) {
         DebugFlags.active = !DebugFlags.active;
      }

   }
}
