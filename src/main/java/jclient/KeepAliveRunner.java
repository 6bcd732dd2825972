package jclient;

import jclient.record.KeepAlivePreference;
import jmarketrules.MarketRule;

/**
 * Looks up the market rule for an order with the keep alive preference left as is and applies it.
 */
class KeepAliveRunner implements Runnable {

    private final OrderSession session;
    private final Article         order;

    KeepAliveRunner(OrderSession session, Article order) {
        this.session = session;
        this.order = order;
    }

    /**
     * Looks up the rule for a copy of the order's request with the keep alive preference forced to
     * AS_IS.
     */
    @Override
    public void run() {
        MarketRule rule = session.session
                .getRules()
                .findRule(
                        session.session, order.getRequest().withPreference(KeepAlivePreference.AS_IS).build());

        // When no rule matches, nothing is applied.
        if (rule != null)
            session.session.apply(rule);
    }
}
