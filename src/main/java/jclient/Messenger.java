package jclient;

public class Messenger {
    /** Sends the message to the server through the context's connection; true when it went out. */
    public boolean send(Object aMsg) {
        return AppContext.getInstance().send(aMsg);
    }
}
