/*
 * Follows who listens to one contract's market data and forwards the updates of its market record
 * to them. Data listeners are added with a flag value, and each add registers a single shared
 * forwarder with the market record. Removing the last data listener takes the forwarder off the
 * record again. Every record update runs fireUpdate: it hands the live snapshot to the data
 * listeners, then calls the generic tick listeners of each tick type with no value and the current
 * time. Futures, option and short-credit data are created on first request.
 */
package jclient.record;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;

import torlerel.TorleRelType;

/**
 * The market data of a contract as its data listeners follow it: while one listens, the
 * contract's market record streams, and each update tells the data listeners the prices and the
 * listeners of the generic tick types that something came.
 */
public class ArticleData {
    private final Article article;
    private final List<Object> dataListeners = new CopyOnWriteArrayList<>();
    /**
     * One flag per listener; adding the same listener again replaces its flag. fireUpdate does not
     * read these flags.
     */
    private final Map<Object, Integer> dataListenersFlags = new HashMap<>();
    /**
     * Generic tick listeners grouped by tick type, kept in insertion order. The map is guarded by
     * this object's lock, while each list is copy-on-write.
     */
    private final Map<Object, List<Object>> torleRelListeners = new LinkedHashMap<>();
    private FuturesData futuresData;
    private OptionData optionData;
    private ShortCreditData shortCreditData;
    /**
     * One forwarder serves all data listeners, so removeDataListener can take exactly this object
     * off the record.
     */
    private final RecordListener recordForwarder = new RecordListener() {
        @Override
        public void onRecordUpdate(RecordIds ids) {
            fireUpdate();
        }
    };

    public ArticleData(Article article) {
        this.article = article;
    }

    /**
     * The list keeps a listener once, however often it is added. The forwarder is registered with
     * the record on every call, not only the first.
     */
    public void addDataListener(Object dataListener, int value2) {
        dataListenersFlags.put(dataListener, value2);
        if (!dataListeners.contains(dataListener)) {
            dataListeners.add(dataListener);
        }
        article.getMarketRecord().addRecordListener(recordForwarder, 0);
    }

    /**
     * A type's list is created on its first listener. Adding the same listener twice under one
     * type makes it called twice per update.
     */
    public synchronized void addTorleRelListener(TorleRelType pmTickTag, Object genTickListener) {
        List<Object> list = torleRelListeners.get(pmTickTag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            torleRelListeners.put(pmTickTag, list);
        }
        list.add(genTickListener);
    }

    /**
     * Created lazily without locking; the same goes for the option and short-credit getters.
     */
    public FuturesData getFuturesData() {
        if (futuresData == null) {
            futuresData = new FuturesData();
        }
        return futuresData;
    }

    public OptionData getOptionData() {
        if (optionData == null) {
            optionData = new OptionData();
        }
        return optionData;
    }

    public ShortCreditData getShortCreditData() {
        if (shortCreditData == null) {
            shortCreditData = new ShortCreditData();
        }
        return shortCreditData;
    }

    /** Once nobody listens to the data, the market record is no longer followed for it. */
    public void removeDataListener(Object dataListener) {
        dataListeners.remove(dataListener);
        dataListenersFlags.remove(dataListener);
        if (dataListeners.isEmpty()) {
            article.getMarketRecord().removeRecordListener(recordForwarder);
        }
    }

    /**
     * Takes the listener out of every type's list. Emptied lists and their keys stay in the map.
     */
    public synchronized void removeTorleRelListener(Object genTickListener) {
        for (List<Object> list : torleRelListeners.values()) {
            list.remove(genTickListener);
        }
    }

    /** Tells the listeners of the contract's current data. */
    void fireUpdate() {
        MarketRecord record = article.getMarketRecord();
        QuoteSnapshot data = record.getLiveData();
        // Iterating the copy-on-write list lets listeners be removed during notification. Entries
        // that are not DataListeners are skipped.
        for (Object listener : dataListeners) {
            if (listener instanceof DataListener) {
                ((DataListener) listener).onDataChanged(data);
            }
        }
        Map<Object, List<Object>> byType;
        // The map is copied under the lock so that listener calls run without holding it.
        synchronized (this) {
            byType = new LinkedHashMap<Object, List<Object>>(torleRelListeners);
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<Object, List<Object>> e : byType.entrySet()) {
            // The cast holds because only addTorleRelListener fills the map, and it uses
            // TorleRelType keys.
            TorleRelType type = (TorleRelType) e.getKey();
            for (Object listener : e.getValue()) {
                // Each call passes Double.MAX_VALUE (no value), the same timestamp for all
                // listeners, no spike, and not paused.
                if (listener instanceof GenericTickListener) {
                    ((GenericTickListener) listener).onTorleRel(type.getId(), Double.MAX_VALUE, now, false, false);
                }
            }
        }
    }
}
