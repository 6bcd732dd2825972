/*
 * Applies one property change, scheduled by NewsPropertyListener, to the JtsToolbar. For IBIS-B it
 * adds the IBIS item and a separator to the shared default items if the item is missing, then
 * rebuilds the toolbar. For PAID_RESEARCH it rebinds the research-news toolbar item and menu item
 * to fresh actions for the active tab. The toolbar is refreshed after every event.
 */
package jtoolbar;

import java.beans.PropertyChangeEvent;

import pelbetec.ShowResearchNewsWindowAction;

import trader.tab.TradingTab;

/** Applies a research news property change to the toolbar */
class NewsPropertyTask implements Runnable {
  final PropertyChangeEvent event;
  final NewsPropertyListener listener;

  NewsPropertyTask(NewsPropertyListener l, PropertyChangeEvent propertyEvent) {
    listener = l;
    event = propertyEvent;
  }

  @Override
  public void run() {
    boolean pass = ToolbarButtonBase.flowFlag;
    String tmp = "IBIS-B";
    String propertyName = event.getPropertyName();
    if (!pass) {
      if (tmp == propertyName) {
        // The contains check keeps a repeated IBIS-B event from adding the item twice, but the
        // toolbar is still rebuilt each time.
        boolean flag = JtsToolbar.defaultItems.contains(JtsToolbar.ibisItem);
        if (!pass) {
          if (!flag) {
            // Both entries are inserted at the same index, the separator second, so it lands ahead
            // of the IBIS item if insert shifts later entries.
            int toolbar = JtsToolbar.findInsertIndex(listener.toolbar, JtsToolbar.defaultItems);
            JtsToolbar.defaultItems.insert(toolbar, JtsToolbar.ibisItem);
            JtsToolbar.defaultItems.insert(toolbar, SeparatorItem.create());
          }
          listener.toolbar.rebuild();
        }
      }
      tmp = "PAID_RESEARCH";
      propertyName = event.getPropertyName();
    }
    if (tmp == propertyName) {
      TradingTab tab = JtsToolbar.getAppContext().getActiveTab();
      JtsToolbar.researchNewsItem.setAction(
          JtsToolbar.createAction(tab, ShowResearchNewsWindowAction.ACTION));
      JtsToolbar.researchNewsMenuItem.setAction(
          JtsToolbar.createAction(tab, ShowResearchNewsWindowAction.ACTION));
    }
    listener.toolbar.refresh();
  }
}
