package jclient;

/**
 * The context the client runs in. Supported is a context opened for trading, where the windows that
 * send orders (such as the position rollover) may open.
 */
public class ContextType {

    public boolean isSupported() {
        return AppContext.getInstance().getApplicationMode().allowsTradingAction();
    }
}
