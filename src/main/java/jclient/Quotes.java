/*
 * Holds a contract's quote records: one QuoteRecord per top view, plus a single EC, option and
 * snapshot record, each created on first request and returned as it is after that.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.EcQuoteRecord;
import jclient.record.OptionQuoteRecord;
import jclient.record.QuoteRecord;
import jclient.record.SnapshotQuoteRecord;

public class Quotes {
    /**
     * A HashMap keyed by the view, so views that are equal share one record, and a null view is a
     * valid key with its own record.
     */
    private final Map<Object, QuoteRecord> forViewValues = new HashMap<>();
    private EcQuoteRecord ecQuote;
    private OptionQuoteRecord optionQuote;
    private SnapshotQuoteRecord snapshotQuote;

    public QuoteRecord forView(TopView topView) {
        Object lookupKey = topView;
        QuoteRecord result = forViewValues.get(lookupKey);
        if (result == null) {
            result = new QuoteRecord();
            forViewValues.put(lookupKey, result);
        }
        return result;
    }

    public EcQuoteRecord getEcQuote() {
        // Made on first call; later calls return this same record, so every caller sees the same
        // state.
        if (ecQuote == null) {
            ecQuote = new EcQuoteRecord();
        }
        return ecQuote;
    }

    public OptionQuoteRecord getOptionQuote() {
        if (optionQuote == null) {
            optionQuote = new OptionQuoteRecord();
        }
        return optionQuote;
    }

    public SnapshotQuoteRecord getSnapshotQuote() {
        if (snapshotQuote == null) {
            snapshotQuote = new SnapshotQuoteRecord();
        }
        return snapshotQuote;
    }
}
