/*
 * Counts, once in the constructor, the observers still attached to a list of articles and turns
 * those counts into a readable report. Each article's observers are split into option observers
 * and all others. Each group is tallied both per contract id and per observer type name, in
 * insertion-ordered maps. isEmpty and describeLeftovers read the option maps when their flag is
 * true and the other maps otherwise.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.record.ContractObserver;
import jclient.record.ObserverNames;
import jclient.record.OptionObserver;
import trader.common.Counter;

/**
 * Counts the observers left on contracts after desubscribe and describes them.
 */
public class ObserverRegistry {

    /**
     * The four maps are filled only by register, and as LinkedHashMaps they report keys in
     * first-seen order; the Integer maps are keyed by contract id and the String maps by type
     * name.
     */
    private Map<Integer, Counter> intObserversByContract;
    private Map<String, Counter> stringObserversByContract;
    private Map<Integer, Counter> intObserversByType;
    private Map<String, Counter> stringObserversByType;

    /**
     * Checks only the per-contract-id map of the chosen group; when AppContext.flowFlag is nonzero
     * it returns the argument itself instead.
     */
    public boolean isEmpty(boolean type) {
        if (AppContext.flowFlag == 0) {
            return type ? intObserversByType.isEmpty() : intObserversByContract.isEmpty();
        }
        return type;
    }

    public ObserverRegistry(List<Article> allSlots) {

        intObserversByContract = new LinkedHashMap<>();
        stringObserversByContract = new LinkedHashMap<>();
        intObserversByType = new LinkedHashMap<>();
        stringObserversByType = new LinkedHashMap<>();
        for(Article slot : allSlots) {
            register(slot);
            if (AppContext.flowFlag != 0) {
                break;
            }
        }
    }

    private void register(Article slot) {
        // Option observers are removed from this list further down, so after that step records
        // holds only the non-option observers.
        List<ContractObserver> records = slot.observers().getAll();
        List<ContractObserver> optionRecords = new ArrayList<>();
        // option observers are counted separately from the others
        for (ContractObserver record : records) {
            if (record instanceof OptionObserver) {
                optionRecords.add(record);
            }
            if (AppContext.flowFlag != 0) {
                break;
            }
        }
        // Removal is done in a second pass because removing from the same list inside the for-each
        // scan above would risk a ConcurrentModificationException.
        for (ContractObserver record : optionRecords) {
            records.remove(record);
        }
        if (!records.isEmpty()) {
            Integer conid = slot.getConid();
            if (!intObserversByContract.containsKey(conid)) {
                intObserversByContract.put(conid, new Counter());
            }
            // The contract count grows by the size of the group, while each type-name counter
            // grows by one per observer; for example, two non-option observers of one type on
            // conid 5 report as 5(2) and that type name with (2).
            intObserversByContract.get(conid).add(records.size());
            for (ContractObserver record : records) {
                String symbol = ObserverNames.typeName(record);
                if (!stringObserversByContract.containsKey(symbol)) {
                    stringObserversByContract.put(symbol, new Counter());
                }
                stringObserversByContract.get(symbol).increment();
                if (AppContext.flowFlag != 0) {
                    break;
                }
            }
        }
        if (optionRecords.isEmpty()) {
            return;
        }
        // Option observers are keyed by the same contract id as the others; the "type" maps differ
        // only in holding the option group.
        Integer typeValue = slot.getConid();
        if (!intObserversByType.containsKey(typeValue)) {
            intObserversByType.put(typeValue, new Counter());
        }
        intObserversByType.get(typeValue).add(optionRecords.size());
        for (ContractObserver typeRecord : optionRecords) {
            String optionName = ObserverNames.typeName(typeRecord);
            if (!stringObserversByType.containsKey(optionName)) {
                stringObserversByType.put(optionName, new Counter());
            }
            stringObserversByType.get(optionName).increment();
            if (AppContext.flowFlag != 0) {
                return;
            }
        }
    }

    public String describeLeftovers(boolean type) {
        var contractObservers = type ? intObserversByType : intObserversByContract;
        var typeObservers = type ? stringObserversByType : stringObserversByContract;

        StringBuilder leftovers = new StringBuilder();
        if (contractObservers.isEmpty()) {
            return leftovers.toString();
        }

        // Returns an empty string when the chosen group has no contracts. Otherwise it returns one
        // line of id(count) pairs, then a newline and a line of typeName(count) pairs, each pair
        // followed by a space.
        leftovers
                .append("the following contracts had observers left after desubscribe : ");

        // int observers
        for (var entry : contractObservers.entrySet()) {
            leftovers.append(entry.getKey()).append("(")
                    .append(entry.getValue().get()).append(") ");
            if (AppContext.flowFlag != 0) {
                break;
            }
        }

        leftovers.append("\n");
        leftovers.append(" the following observers types were left : ");

        // string observers
        for (var entry : typeObservers.entrySet()) {
            leftovers.append(entry.getKey()).append("(")
                    .append(entry.getValue().get()).append(") ");
            if (AppContext.flowFlag != 0) {
                break;
            }
        }
        return leftovers.toString();
    }

}
