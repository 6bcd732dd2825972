/*
 * Adapts a message callback: each response is rebuilt through MessageFactory with the stored
 * source and a fixed code, and the rebuilt message is handed to the wrapped target callback.
 */
package jclient;

import jalrotor.models.Callback;
import jfix.Message;

/**
 * Converts the response before passing it to the target callback.
 */
class CallbackAdapter implements Callback<Message> {

    private final Callback  target;
    private final String source;
    private final CallbackFactory owner;

    CallbackAdapter(CallbackFactory owner, Callback target, String source) {
        this.owner = owner;
        this.target = target;
        this.source = source;
    }

    @Override
    public void execute(Message response) {
        target.execute(MessageFactory.create(response,source, 6916));
    }
}
