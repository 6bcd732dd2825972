/*
 * Streams one contract's market record to its own listeners while active: setActive adds or
 * removes this object as a listener on the contract's record, and recordsUpdated hands each update
 * to every added listener. Type, keep-alive and snapshot are fixed at construction and only
 * returned.
 */
package feature.mdbuttons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Article;
import jclient.RecordIds;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

/**
 * A subscription of one contract's market data of a type: while it is active the contract's
 * record streams, and its listeners hear of each update.
 */
public class MarketDataSubscription implements RecordListener {

    private final MarketDataType type;
    private final KeepAlivePreference keepAlive;
    private final boolean snapshot;
    /**
     * A copy-on-write list lets recordsUpdated iterate while listeners are added or cleared,
     * without a ConcurrentModificationException.
     */
    private final List<RecordListener> listeners = new CopyOnWriteArrayList<RecordListener>();
    private Article contract;
    private boolean active;

    public MarketDataSubscription(MarketDataType type, KeepAlivePreference keepAlive, boolean snapshot) {
        this.type = type;
        this.keepAlive = keepAlive;
        this.snapshot = snapshot;
    }

    public MarketDataType getType() {
        return type;
    }

    public KeepAlivePreference getKeepAlive() {
        return keepAlive;
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public void addRecordListener(RecordListener listener) {
        listeners.add(listener);
    }

    public Article getContract() {
        return contract;
    }

    /** Follows another contract; an active subscription moves to it. */
    public void setContract(Article contract) {
        // The state is saved because setActive(false) clears it; detaching before the swap removes
        // the listener from the record it was added to.
        boolean wasActive = active;
        setActive(false);
        this.contract = contract;
        setActive(wasActive);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // With no change or no usable contract no listener is touched, and active is true only
        // with a non-null, non-empty contract; so setActive(true) on a null contract stays false,
        // and a later setContract keeps it inactive.
        if (active == this.active || contract == null || Article.isEmpty(contract)) {
            this.active = active && contract != null && !Article.isEmpty(contract);
            return;
        }
        this.active = active;
        if (active) {
            contract.getMarketRecord().addListener(this);
        } else {
            contract.getMarketRecord().removeListener(this);
        }
    }

    @Override
    public void recordsUpdated(RecordIds ids) {
        for (RecordListener listener : listeners) {
            listener.onRecordUpdate(ids);
        }
    }

    /** Ends the subscription. */
    public void dispose() {
        // Detaching first stops updates before the listeners are dropped.
        setActive(false);
        listeners.clear();
    }
}
