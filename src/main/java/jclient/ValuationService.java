/*
 * Queues the four arguments of each evaluate call as one array, appended in call order, with nulls
 * kept as given.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class ValuationService {
    private final List<Object[]> evaluateRequests = new ArrayList<>();

    public void evaluate(Object accountId, Object conid, Object contract, Object valuation) {
        evaluateRequests.add(new Object[] { accountId, conid, contract, valuation });
    }
}
