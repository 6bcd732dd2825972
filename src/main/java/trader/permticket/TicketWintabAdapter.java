package trader.permticket;

import java.awt.Font;

import veldaren.wintab.WintabTabHandler;

import trader.permticket.embed.EmbedOrderState;
import trader.tab.TabPage;

/**
 * Forwards tab lifecycle and font events to the ticket's embedded editor.
 */
class TicketWintabAdapter extends WintabTabHandler {

  final ClassicOrderTicket ticket;

  TicketWintabAdapter(ClassicOrderTicket ticket) {
    super();
    this.ticket = ticket;
  }

  @Override
  public void applyFont(Font font) {
    ClassicOrderTicket.getEmbed(ticket).applyFont(font);
  }

  @Override
  public void onShow() {
    ClassicOrderTicket.getEmbed(ticket).onShow();
  }

  @Override
  public void onHide() {
    ClassicOrderTicket.getEmbed(ticket).onHide();
  }

  @Override
  public boolean isEnabled() {
    // The tab is usable only while the session is active.
    return ClassicOrderTicket.getServices().getSession().isActive();
  }

  @Override
  public void onActivate() {
    // With no registered page, activation does nothing.
    TabPage page = ClassicOrderTicket.getServices().getTabManager().getPageRegistry()
        .findPage(ClassicOrderTicket.getTabHolder(ticket));
    if (!(OrderEntryMode.skipChecks)) {
      if (page == null) {
        return;
      }
    }

    // Unlinked page: activate the ticket. Linked page with an active link: open the launcher on
    // the page's symbol instead. Otherwise: activate.
    boolean linked = page.isLinked();
    if (!(OrderEntryMode.skipChecks)) {
      if (!linked) {
        ticket.activate();
        return;
      }
      linked = page.getContent().getLinkState().isActive();
    }

    if (linked) {
      ClassicOrderTicket.getServices().getTicketLauncher().open(page.getContent(),
          page.getContent().getSettings().getSymbol());
      if (!(OrderEntryMode.skipChecks)) {
        return;
      }
    }

    ticket.activate();
  }

  @Override
  public void onClose() {
    ((EmbedOrderState) ticket.getHost().getState()).dispose();
  }
}
