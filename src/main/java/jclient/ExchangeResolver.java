package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;

/**
 * Resolves contracts on exchanges: keeps the requests waiting for the server's answer, by
 * contract and exchange, until the answer is handed to them.
 */
class ExchangeResolver {
    private final Map<ConidExchangePair, PendingSecDefRequest> pending = new HashMap<ConidExchangePair, PendingSecDefRequest>();

    /** Waits for the answer for the pair; the handler returned takes it. */
    SecDefHandler expect(ConidExchangePair pair, PendingSecDefRequest request) {
        synchronized (pending) {
            pending.put(pair, request);
        }
        return new ExchangeCallback(this, pair);
    }

    static Map<ConidExchangePair, PendingSecDefRequest> pendingRequests(ExchangeResolver resolver) {
        return resolver.pending;
    }
}
