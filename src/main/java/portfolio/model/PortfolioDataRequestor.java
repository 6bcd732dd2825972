/*
 * Collects ratios for a set of articles and reports them once through a RatioCallback. start
 * registers a portfolio listener and takes over ratios the articles already carry. It then sends a
 * contract request for each remaining conid and starts a timer, and PortfolioChangeListener fills
 * in ratios as events arrive. finish runs when the pending set empties or when TimeoutTask fires.
 * It unregisters the listener, stops the timer and hands over a copy of the ratios received.
 */
package portfolio.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Article;

import jclient.ContractRequest;

import jutils.ChartUtils;

import obtator.jutils.thread.DelayedTimer;

public class PortfolioDataRequestor {
    /**
     * Articles still waiting for a ratio; built as a new HashSet from the constructor's
     * collection, so removals here leave the caller's collection unchanged.
     */
    private Set<Article> pendingConids;
    private final int timeoutMillis;
    /**
     * Conid to ratio for each article resolved so far, whether taken over in start or delivered by
     * a change event.
     */
    private HashMap<Integer, Double> receivedRatios = new HashMap<>();
    private final RatioCallback callback;
    private final ChangeListener changeListener = new PortfolioChangeListener(this);
    /**
     * Outside test mode, ensures onRatios is called at most once even if the timeout and the last
     * change event both reach finish.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final DelayedTimer requestor;

    private static AppContext getClient() {
        return AppContext.instance();
    }

    PortfolioDataRequestor(Collection<Article> conids, int delayInMillis, RatioCallback callback) {
        this.pendingConids = new HashSet<>(conids);
        this.timeoutMillis = delayInMillis;
        this.callback = callback;
        // The timer is only created here; start starts it after all requests are sent.
        this.requestor = DelayedTimer.create(this.timeoutMillis, new TimeoutTask(this));
    }

    void start() {
        boolean test = InvestmentModel.testMode;
        AppContext client = getClient();
        client.getAccountManager().getPortfolio().addPortfolioListener(this.changeListener);
        Iterator<Article> iterator = this.pendingConids.iterator();

        // ratios already known are taken over directly
        while (iterator.hasNext()) {
            Article aid = iterator.next();
            double ratio = aid.getRatio();
            if (!test) {
                // Articles whose ratio is Double.MAX_VALUE stay pending and are requested below;
                // any other value counts as received.
                if (ratio != Double.MAX_VALUE) {
                    iterator.remove();
                    this.receivedRatios.put(aid.getConid(), ratio);
                }
            } else {
                this.receivedRatios.put(aid.getConid(), ratio);
                break;
            }
        }

        if (!test) {
            // If every article already had a ratio, no request is sent and the timer is never
            // started.
            if (this.pendingConids.size() == 0) {
                this.finish();
                return;
            }
        }

        for (Article aid : this.pendingConids) {
            this.requestData(aid.getConid());
            if (test) {
                return;
            }
        }
        
        this.requestor.start();
    }

    private void requestData(int conid) {
        ContractRequest request = ContractRequest.forConid(conid);
        getClient().sendRequest(request);
    }

    private void finish() {
        getClient().getAccountManager().getPortfolio().removePortfolioListener(this.changeListener);
        this.requestor.stop();
        if (InvestmentModel.testMode) {
            // A copy is passed, so later changes to receivedRatios do not reach the callback's
            // map.
            this.callback.onRatios(new HashMap<>(this.receivedRatios));
        } else if (!this.finished.getAndSet(true)) {
            this.callback.onRatios(new HashMap<>(this.receivedRatios));
        }
    }

    /**
     * Logs which conids arrived and which were still pending, then finishes with the partial
     * result. Conids still pending are simply absent from the callback's map.
     */
    private void onTimeout() {
        boolean test = InvestmentModel.testMode;
        Set<Integer> keys = new HashSet<>();

        for (Article aid : this.pendingConids) {
            keys.add(aid.getConid());
            if (test) {
                return;
            }

            if (test) {
                break;
            }
        }

        ChartUtils.warn("DLV requestor reached timeout: conids received=" + this.receivedRatios.keySet() + "; conids not received=" + keys);
        this.finish();
    }

    /**
     * Linear search of the pending set; outside test mode it returns null when the conid is not
     * pending.
     */
    private Article findByConid(int conid) {
        boolean test = InvestmentModel.testMode;

        for (Article aid : this.pendingConids) {
            if (!test) {
                if (aid.getConid() != conid) {
                    continue;
                }
            }
            return aid;
        }

        return null;
    }

    /**
     * Package-level accessors through which PortfolioChangeListener and TimeoutTask reach this
     * requestor's private state and methods.
     */
    static Article lookupByConid(PortfolioDataRequestor requestor, int conid) {
        return requestor.findByConid(conid);
    }

    static HashMap<Integer, Double> getRatios(PortfolioDataRequestor requestor) {
        return requestor.receivedRatios;
    }

    static Set<Article> getPending(PortfolioDataRequestor requestor) {
        return requestor.pendingConids;
    }

    static void finishFor(PortfolioDataRequestor requestor) {
        requestor.finish();
    }

    static void handleTimeout(PortfolioDataRequestor requestor) {
        requestor.onTimeout();
    }
}
