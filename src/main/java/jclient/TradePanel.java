package jclient;

public class TradePanel {
    private Client activeClient;

    /** Makes this the trade panel that the client's hotkeys act on. */
    public void activate(Client client) {
        activeClient = client;
    }
}
