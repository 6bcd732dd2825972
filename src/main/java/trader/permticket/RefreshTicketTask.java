/*
 * Runnable that, when run, reloads the given ticket's wintab editor and then refreshes it, in that
 * order.
 */
package trader.permticket;

class RefreshTicketTask implements Runnable {

  final PersistentOrderTicket ticketHost;
  final PersistentOrderTicketManager host;

  RefreshTicketTask(PersistentOrderTicketManager host, PersistentOrderTicket ticket) {
    this.host = host;
    ticketHost = ticket;
  }

  @Override
  public void run() {
    this.ticketHost.getWintabEditor().reload();
    this.ticketHost.getWintabEditor().refresh();
  }
}
