package jclient;

import elrelin.SecDefResult;
import elrelin.TickerList;

/**
 * Turns the report of a live combo order into an order. The server defines a combo by its legs:
 * unless its answer is a single definition, the combo is built from the report and its legs.
 */
class ComboLiveOrderProcessor extends LiveOrderProcessor {

    ComboLiveOrderProcessor(talrenex.OrderReport order) {
        super(order);
    }

    @Override
    public void process(SecDefResult result) {
        super.process(result.contracts().size() == 1 ? result : new SecDefResult(new TickerList()));
    }
}
