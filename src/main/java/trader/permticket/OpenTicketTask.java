/*
 * Runs one request to open a ticket for an order. Unless OrderEntryMode.skipChecks is set, an
 * order that Order.isInactive reports as inactive only has its existing window shown through
 * host.showExisting. Every other order goes to host.sendOrOpen.
 */
package trader.permticket;

import jclient.Order;

import belvalio.WindowGroup;

import trader.order.TicketCallback;
import trader.tab.TabPlacement;

class OpenTicketTask implements Runnable {

  final PersistentOrderTicketManager host;
  final Order tabPanel;
  final WindowGroup windowGroup;
  final TabPlacement tab;
  final TicketCallback order;

  OpenTicketTask(PersistentOrderTicketManager host, Order marketGroup,
      WindowGroup active, TabPlacement tabHolder, TicketCallback order) {
    this.host = host;
    tabPanel = marketGroup;
    this.windowGroup = active;
    tab = tabHolder;
    this.order = order;
  }

  @Override
  public void run() {
    if (!(OrderEntryMode.skipChecks)) {
      if(Order.isInactive(this.tabPanel)) {
        host.showExisting(windowGroup, tab);
        return;
      }
    }

    // The order's article is passed together with the order itself, its window group, its callback
    // and its tab placement.
    host.sendOrOpen( tabPanel.getArticle() , this.tabPanel , windowGroup, order, tab);
  }
}
