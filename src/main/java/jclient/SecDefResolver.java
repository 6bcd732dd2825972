package jclient;

import elrelin.SecDefMessage;
import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.TickerList;

import jfix.ContractSpec;

/**
 * Resolves a contract query against the server's definitions: of those the message carries, the
 * ones of the query's symbol and exchange.
 */
class SecDefResolver {
    final ContractSpec query;
    private final PendingSecDefRequest.SecDefCallbackTarget target;

    SecDefResolver(ContractSpec query, PendingSecDefRequest.SecDefCallbackTarget target) {
        this.query = query;
        this.target = target;
    }

    SecDefHandler handlerFor(SecDefMessage request) {
        return new SecDefCallback(this, request);
    }

    /** The definitions of the symbol, on the exchange when one is given. */
    static SecDefResult resolve(SecDefMessage response, String symbol, String exchange) {
        TickerList found = new TickerList();
        for (TickerEntry entry : response.getTickers()) {
            boolean sameSymbol = symbol == null || symbol.equalsIgnoreCase(entry.getSymbol());
            boolean sameExchange = exchange == null || exchange.length() == 0 || exchange.equalsIgnoreCase(entry.getExchange());
            if (sameSymbol && sameExchange) {
                found.add(entry);
            }
        }
        return new SecDefResult(found);
    }

    static void deliver(SecDefResolver resolver, SecDefMessage request, SecDefResult result) {
        resolver.target.onResult(result);
    }
}
