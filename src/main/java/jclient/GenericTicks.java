/*
 * Keeps generic-tick listeners per contract and one tick subscription per key, each made on first
 * use. fire walks a contract's listeners and calls only those that are TorleRelListener, passing
 * the source; other owners are held but skipped. The maps are plain LinkedHashMaps, while each
 * listener list is copy-on-write, so fire may iterate while listeners change.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.record.RecordListener;
import torlerel.TickSubscription;
import torlerel.TickTooltipHandler;

public class GenericTicks {
    private TickTooltipHandler tooltipHandler;
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();
    private final Map<Object, TickSubscription> bySubscription = new LinkedHashMap<>();

    /**
     * The same owner added twice is held twice and would be told twice.
     */
    public void addListener(Article contract, RecordListener owner) {
        List<Object> list = listeners.get(contract);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(contract, list);
        }
        list.add(owner);
    }

    public void removeListener(Article contract, Object owner) {
        List<Object> list = listeners.get(contract);
        if (list != null) {
            list.remove(owner);
        }
    }

    /** The contract's generic tick data came again (see torlerel.TorleRelSources): its listeners hear of it. */
    public void fire(Article contract, torlerel.TorleRel source) {
        List<Object> list = listeners.get(contract);
        // A contract with no list yet iterates an empty list, so fire does nothing for an unknown
        // contract.
        for (Object listener : list == null ? new java.util.ArrayList<Object>() : list) {
            if (listener instanceof torlerel.TorleRelListener) {
                ((torlerel.TorleRelListener) listener).onTorleRel(source);
            }
        }
    }

    /**
     * Returns the same subscription for equal keys, storing a new one the first time a key is
     * asked for.
     */
    public TickSubscription getSubscription(Object value) {
        TickSubscription result = bySubscription.get(value);
        if (result == null) {
            result = new TickSubscription();
            bySubscription.put(value, result);
        }
        return result;
    }

    /** The handler of the tooltips of generic ticks, or null before one is set. */
    public TickTooltipHandler getTooltipHandler() {
        return tooltipHandler;
    }
}
