/*
 * When a message is shown, a RequestTableFocusTask is scheduled 300 ms later to give focus back to
 * a table. When a message closes, the portfolio messages listener is cleared.
 */
package trader.permticket;

import java.awt.Component;

import feature.messages.MessageListener;
import feature.messages.PortfolioMessages;

import obtator.jutils.thread.DelayedTimer;

class FocusAfterMessageListener implements MessageListener
{
  final OrderEntryHotkeys ownerTicket;
  final Component ownerComponent;
  
  FocusAfterMessageListener(OrderEntryHotkeys hotkeys, Component component) {
    ownerTicket = hotkeys;
    ownerComponent = component;
  }
  
  @Override
  public void onMessageClosed(Object msgWrapper) {
    // Once the listener is cleared, later messages no longer schedule the focus task.
    PortfolioMessages.INSTANCE.setListener((MessageListener) null);
  }
  
  @Override
  public void onMessageShown(Object msgWrapper) {
    DelayedTimer.schedule(300, new RequestTableFocusTask(this));
  }
}
