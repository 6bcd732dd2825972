package jclient;

import elrelin.SecDefMessage;
import elrelin.SecDefResult;

/**
 * A request for the definition of a contract on an exchange, waiting for the server's message;
 * the callback takes the definitions found.
 */
class PendingSecDefRequest implements SecDefHandler {
    private final SecDefCallbackTarget callback;

    PendingSecDefRequest(SecDefCallbackTarget callback) {
        this.callback = callback;
    }

    @Override
    public void process(SecDefMessage message) {
        callback.onResult(new SecDefResult(message.getTickers()));
    }

    /** Takes the definitions of a request. */
    interface SecDefCallbackTarget {
        void onResult(SecDefResult result);
    }
}
