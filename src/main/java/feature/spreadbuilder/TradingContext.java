package feature.spreadbuilder;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Order;

/**
 * The account a spread builder trades in: that of its order once the order has one (the window may
 * set it, as the position rollover does), else the application's default account.
 */
public class TradingContext {

    private final SpreadBuilder builder;

    TradingContext(SpreadBuilder builder) {
        this.builder = builder;
    }

    public AccountSpec getAccount() {
        Order order = builder.getOrder();
        if (!Order.isEmpty(order) && !AccountSpec.isEmpty(order.getAccountSpec())) {
            return order.getAccountSpec();
        }
        return AppContext.instance().getAccountSettings().getDefaultAccountSpec();
    }
}
