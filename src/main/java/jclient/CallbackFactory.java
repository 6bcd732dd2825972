package jclient;

import jalrotor.models.Callback;

import jfix.Message;

/**
 * Makes the callbacks that hand responses on tagged with their source.
 */
class CallbackFactory {

    Callback<Message> create(Callback target, String source) {
        return new CallbackAdapter(this, target, source);
    }
}
