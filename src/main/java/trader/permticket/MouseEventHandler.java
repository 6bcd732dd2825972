/*
 * On every quote mouse event, whatever its kind, the ticket's flow line in its entry panel is
 * refreshed.
 */
package trader.permticket;

import java.awt.event.MouseEvent;

import trader.common.quote.QuoteMouseListener;

class MouseEventHandler implements QuoteMouseListener {
  final PersistentOrderTicket host;
  
  MouseEventHandler(PersistentOrderTicket host) { this.host = host;
  }
  
  @Override
  public void onQuoteMouseEvent(MouseEvent event)
  {
    host.orderTicketOf(host).refreshEmbed();
  }
}
