package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.trader.common.ChainPanelListener;

public class Subscriptions {
    private Listeners listeners;
    private final List<Object[]> subscribeRequests = new ArrayList<>();
    private final List<Object> unsubscribeRequests = new ArrayList<>();

    public Listeners getListeners() {
        if (listeners == null) {
            listeners = new Listeners(this);
        }
        return listeners;
    }

    public void subscribe(String text, ChainPanelListener chainPanelListener) {
        subscribeRequests.add(new Object[] { text, chainPanelListener });
    }

    public void unsubscribe(ChainPanelListener chainPanelListener) {
        unsubscribeRequests.add(chainPanelListener);
    }
}
