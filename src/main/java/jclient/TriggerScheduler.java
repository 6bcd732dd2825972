package jclient;

import jutils.ChartUtils;

/**
 * Fires triggers on the event thread: at once when the client is connected, otherwise when asked
 * to fire on connecting.
 */
class TriggerScheduler {

    void schedule(Triggerable trigger, boolean onConnect) {
        ChartUtils.runLater(new ConditionalTrigger(this, trigger, onConnect));
    }
}
