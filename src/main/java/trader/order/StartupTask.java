/*
 * Runnable that finishes session startup. If MessagePrompts.check(false) returns true, it stops at
 * once and leaves the status panel and finishStartup untouched. Otherwise it raises the messages
 * alert when prompts are pending, marks the status panel ready and calls
 * OrderSession.finishStartup.
 */
package trader.order;

import feature.messages.kb.MessagePrompts;

/**
 * Helper for starting up the session.
 */
class StartupTask implements Runnable {
    final OrderSession context;
    
    StartupTask(OrderSession context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        boolean result = MessagePrompts.check(false);
        if (result) {
            return;
        }
        result = MessagePrompts.hasPending();
        if (result) {
            OrderSession.getApp().getMainFrame().getMessagesPanel().setAlert(true);
        }
        OrderSession.getApp().getMainFrame().getStatusPanel().setReady(true);
        OrderSession.finishStartup(this.context);                
    }
}
