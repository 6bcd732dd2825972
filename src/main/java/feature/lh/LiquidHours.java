package feature.lh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Article;

/**
 * The liquid hours of contracts, as they arrive with the contracts' definitions: a request for
 * hours that are known is answered at once, one for hours still unknown when they are set. The
 * hours of one contract are its sessions, as the server wrote them (tag 6140 of a contract:
 * yyyyMMdd:HHmm-yyyyMMdd:HHmm, separated by ';').
 */
public class LiquidHours {
    private final Map<Object, LiquidHours> hoursValues = new HashMap<>();
    private final Map<Object, List<LiquidHoursListener>> waiting = new HashMap<>();
    private final String sessions;

    /** The registry of the hours of the contracts. */
    public LiquidHours() {
        this(null);
    }

    /** The hours of one contract. */
    public LiquidHours(String sessions) {
        this.sessions = sessions;
    }

    /** The sessions of the contract, as the server wrote them; null for the registry. */
    public String getSessions() {
        return sessions;
    }

    public synchronized LiquidHours getHours(Article article) {
        return hoursValues.get(article);
    }

    /**
     * The listener hears the article's hours: now when they are known, else when they are set, or
     * that they failed when the server's definition of the contract brings none.
     */
    public void request(final Article article, LiquidHoursListener listener) {
        LiquidHours hours;
        synchronized (this) {
            hours = hoursValues.get(article);
            if (hours == null) {
                List<LiquidHoursListener> list = waiting.get(article);
                if (list == null) {
                    list = new ArrayList<LiquidHoursListener>();
                    waiting.put(article, list);
                }
                list.add(listener);
                if (list.size() > 1) {
                    return;
                }
            }
        }
        if (hours != null) {
            listener.onHours(hours);
            return;
        }
        // The first request of unknown hours asks the server for the contract's definition, which
        // brings them (see Articles.define); a definition without hours fails the waiting requests.
        // Unconnected, the requests wait until the hours are set.
        jclient.ServerRequest.send(204, new Object[] { 48, article.getConid(), 207, article.getExchange() }, new jfix.Handler() {
            public void handle(jfix.Message message) {
                Article defined = jclient.AppContext.getInstance().getArticles().define(message.getBody());
                if (defined == null || !defined.hasLiquidHours()) {
                    fail(article);
                }
            }
        });
    }

    private void fail(Article article) {
        List<LiquidHoursListener> list;
        synchronized (this) {
            list = waiting.remove(article);
        }
        if (list != null) {
            for (LiquidHoursListener listener : list) {
                listener.onFailure();
            }
        }
    }

    /** Keeps the article's hours and tells the listeners that waited for them. */
    public void setHours(Article article, LiquidHours hours) {
        List<LiquidHoursListener> list;
        synchronized (this) {
            hoursValues.put(article, hours);
            list = waiting.remove(article);
        }
        if (list != null) {
            for (LiquidHoursListener listener : list) {
                listener.onHours(hours);
            }
        }
    }
}
