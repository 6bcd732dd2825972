package jclient;

/**
 * Sends the client's requests to the server through the context's connection.
 */
public class RequestManager {

    /** True when the request went out. */
    public boolean send(Object request) {
        return AppContext.getInstance().getConnection().send(request);
    }
}
