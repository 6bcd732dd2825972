/*
 * Connects a classic order ticket to the wintab tab handling. Font changes, showing and hiding are
 * forwarded to the ticket's embed. The handler is enabled only while the session is active.
 * Closing disposes the ticket host's state. Activation either opens the ticket through the manager
 * or activates the ticket directly, depending on the page that holds the ticket. The window
 * operations act on ticket.getWindow and do nothing when it is null.
 */
package trader.permticket;

import java.awt.Font;
import java.awt.Frame;

import veldaren.wintab.WintabECContextContent;
import veldaren.wintab.WinTabState;
import veldaren.wintab.WintabTabHandler;

import trader.permticket.embed.EmbedOrderState;
import trader.order.TicketCallback;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

class TicketWintabAdapter extends WintabTabHandler implements WinTabState {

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
    return ClassicOrderTicket.getServices().getSession().isActive();
  }

  @Override
  public void onActivate() {
    // The page is found from the ticket's tab holder.
    TabPage page = ClassicOrderTicket.getServices().getTabManager().getPageRegistry()
        .findPage(ClassicOrderTicket.getTabHolder(ticket));
    // If no page holds the ticket, activation does nothing.
    if (!(OrderEntryMode.skipChecks)) {
      if (page == null) {
        return;
      }
    }

    boolean linked = page.isLinked();
    if (!(OrderEntryMode.skipChecks)) {
      // A page that is not linked activates the ticket directly.
      if (!linked) {
        ticket.activate();
        return;
      }
      // A linked page counts only when its content is an active WintabECContextContent. A linked
      // page whose content is inactive falls through to ticket.activate.
      linked = page.getContent() instanceof WintabECContextContent && ((WintabECContextContent) page.getContent()).isActive();
    }

    if (linked) {
      // The manager opens a ticket for the current article in the page's group, with no callback
      // and the default placement. With skipChecks set, ticket.activate runs after this as well.
      PersistentOrderTicketManager.getInstance().openFor(ticket.getHost().getState().getArticle(),
          page.getGroup(), TicketCallback.NONE, TabPlacement.DEFAULT);
      if (!(OrderEntryMode.skipChecks)) {
        return;
      }
    }

    ticket.activate();
  }

  @Override
  public void onClose() {
    ticket.getHost().getState().dispose();
  }

  /** Whether the ticket's window is the active window. */
  @Override
  public boolean isActive() {
    TabPage page = ticket.getWindow();
    return page != null && page.isActive();
  }

  /** Shows the ticket's window again at its normal size. */
  @Override
  public void restore() {
    TabPage page = ticket.getWindow();
    if (page != null) {
      // The state is set to NORMAL first so that the window is uncollapsed and shown at its normal
      // size, not as an icon.
      page.setExtendedState(Frame.NORMAL);
      page.setCollapsed(false);
      page.setVisible(true);
    }
  }

  /** Lets the window go back behind the others once it was sized. */
  @Override
  public void release() {
    TabPage page = ticket.getWindow();
    if (page != null) {
      page.setAlwaysOnTop(false);
    }
  }

  /** Hides the ticket's window, or shows it again when it is hidden or iconified. */
  @Override
  public void toggleWindow() {
    TabPage page = ticket.getWindow();
    if (page == null) {
      return;
    }
    // A window that is visible but iconified is restored, not hidden.
    if (page.isVisible() && page.getExtendedState() != Frame.ICONIFIED) {
      page.setVisible(false);
    } else {
      restore();
      // After it is restored, the window is brought in front of the others.
      page.toFront();
    }
  }
}
