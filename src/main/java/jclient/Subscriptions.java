package jclient;

import feature.mutualfundcomparison.HistoricalData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.record.KeepAlivePreference;

import obtator.trader.common.Disposable;

import torlerel.TickDataListener;

public class Subscriptions {
    private static final Pattern CONTRACT_KEY = Pattern.compile("c:(\\d+)");

    private Listeners listeners;
    private final Set<Disposable> subscribed = new CopyOnWriteArraySet<>();

    public Listeners getListeners() {
        if (listeners == null) {
            listeners = new Listeners(this);
        }
        return listeners;
    }

    /**
     * Subscribes the listener to the data that the key names: "v:version|c:conid|" is the daily
     * history of the contract over the last year, asked of the server (a message of type 6040=215
     * with the contract id in 48; the answer has the closes in 6302 as yyyyMMdd:close pairs
     * separated by ';', or the reason in 58). The contract's history keeps valid data, and the
     * listener, while subscribed, gets it when it takes historical data.
     */
    public void subscribe(String text, final Disposable chainPanelListener) {
        Matcher key = CONTRACT_KEY.matcher(text);
        if (!key.find()) {
            return;
        }
        final int conid = Integer.parseInt(key.group(1));
        subscribed.add(chainPanelListener);
        boolean sent = ServerRequest.send(215, new Object[] { 48, conid }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                HistoricalData data = HistoricalData.parse(fields.get(Integer.valueOf(6302)));
                Article article = AppContext.getInstance().getArticles().find(conid);
                if (article != null && data.isValid()) {
                    article.getMarketData().withKeepAlive(KeepAlivePreference.AS_IS).getHistory().setLatest(data);
                }
                deliver(chainPanelListener, data);
            }
        });
        if (!sent) {
            deliver(chainPanelListener, new HistoricalData());
        }
    }

    private void deliver(Disposable listener, HistoricalData data) {
        if (subscribed.contains(listener) && listener instanceof TickDataListener) {
            ((TickDataListener) listener).onData(data);
        }
    }

    public void unsubscribe(Disposable chainPanelListener) {
        subscribed.remove(chainPanelListener);
    }
}
