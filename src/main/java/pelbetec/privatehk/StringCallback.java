/*
 * Message provider that hands the fixed text it was built with to the given handler, synchronously
 * on the caller's thread.
 */
package pelbetec.privatehk;

import feature.notification.MessageProvider;

import jutils.thread.ResultHandler;

/**
 * Hands a fixed text to the handler.
 */
class StringCallback implements MessageProvider {

    final String text;

    @Override
    public void provide(final ResultHandler<String> sub) {
        // The same text is given on every call.
        sub.handle(this.text);
    }
    final SimulationMgr16 owner;

    StringCallback(
            final SimulationMgr16 owner,
            final String text) {
        this.owner = owner;
        this.text = text;
    }
}
