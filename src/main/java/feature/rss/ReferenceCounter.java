package feature.rss;

import java.util.HashMap;
import java.util.Map;

class ReferenceCounter {

    private final Map<RssContract, Integer> counts = new HashMap<RssContract, Integer>();

    private ReferenceCounter() {
    }

    /**
     * increases use count for given contract by given count
     */
    public synchronized void increment(RssContract source, int use) {
	Integer existing = counts.get(source);
	// A missing contract starts at zero. A negative use lowers the count, and the entry stays even
	// at zero until removed.
	counts.put(source, (existing == null ? 0 : existing) + use);
    }

    /**
     * removes given contract and with it its use count
     */
    public synchronized void remove(RssContract source) {
	counts.remove(source);
    }

    /**
     * returns the summed use count over all contracts
     */
    public synchronized int total() {
	int total = 0;
	// The sum is an int and is not guarded against overflow.
	for (Integer count : counts.values()) {
	    total += count;
	}
	return total;
    }

    /**
     * removes all counts
     */
    public synchronized void clear() {
	counts.clear();
    }
}
