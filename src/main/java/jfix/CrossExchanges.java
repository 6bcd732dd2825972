/*
 * Builds and queries a lookup from security type to exchange names. load appends to the lists
 * already held, so repeated calls accumulate and keep duplicates. getExchanges hands back the
 * stored list itself, or a shared empty fallback for an unknown type. getAllExchanges copies every
 * list into a new one, in the map's unspecified order.
 */
package jfix;

import jutils.ChartUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Exchanges per security type, parsed from entries of the form EXCHANGE/TYPE separated by ';'.
 */
public class CrossExchanges {

    public static final String defaultExchanges = "ISE/OPT;ISE/BAG";
    private final java.util.List<String> fallback = new ArrayList<String>(0);
    private final Map<SecType, List<String>> exchangesByType = new HashMap<SecType, List<String>>();

    public void load(final String s) {
        try {
            // Entries are handled left to right. For "ISE/OPT;ISE/BAG", each of the types parsed
            // from OPT and BAG maps to a list holding ISE. An entry without '/' makes nextToken
            // throw, which ends the loop while keeping the entries added before it. A null input
            // fails in the same way.
            final StringTokenizer st = new StringTokenizer(s, ";");
            for (; st.hasMoreTokens(); ) {
                final String exchValType = st.nextToken();
                final StringTokenizer st2 = new StringTokenizer(exchValType, "/");
                final String exch = st2.nextToken();
                final SecType valType = SecType.parse(st2.nextToken());
                List<String> list = exchangesByType.get(valType);
                if (list == null) {
                    list = new LinkedList<String>();
                    exchangesByType.put(valType, list);
                }
                list.add(exch);
            }
        }
        catch (Exception e) {
            ChartUtils.logError("Couldn't parse cross exchanges: " + s + e);
        }
    }

    public List<String> getAllExchanges() {
        List<String> result = new ArrayList<String>();
        for (final List<String> list : exchangesByType.values()) {
            result.addAll(list);
        }
        return result;
    }


    /**
     * The returned list is the live internal one, so a caller's changes affect later lookups.
     */
    public List<String> getExchanges(final SecType secType) {
        final List<String> exchs = exchangesByType.get(secType);
        return exchs != null ? exchs : fallback;
    }

}
