/*
 * Spread builder embedded in the position-rollover option chain. It tags its orders with the
 * rollover context, trading tool id and order source, and it hides account selection.
 * configureOrder passes each OrderCreator to the owning chain, which sets the roll target's
 * account and absolute quantity on it.
 */
package feature.combo.roll;

import feature.font.FontType;
import feature.spreadbuilder.SpreadBuilderUi;

import jattrib.attribs.TradingToolId;

import jclient.OrderCreator;

import pelbetec.selection.Context;

import trader.order.OrderSource;

public class PositionRolloverSpreadBuilder extends SpreadBuilderUi {

    @Override
    public Context getContext() {
        return Context.POSITION_ROLLOVER;
    }

    @Override
    protected long getTradingToolId() {
        return TradingToolId.positionRolloverId();
    }

    @Override
    protected OrderSource getOrderSource() {
        return OrderSource.POSITION_ROLLOVER;
    }

    @Override
    public FontType getFontType() {
        return FontType.POSITION_ROLLOVER;
    }

    @Override
    public boolean isEmbedded() {
        return true;
    }

    @Override
    public boolean isAccountSelectable() {
        return false;
    }

    public PositionRolloverSpreadBuilder(PositionRolloverOptionChain owner) {
        super(owner);
    }

    @Override
    protected void configureOrder(OrderCreator orderCreator) {
        // A builder whose chain is of another kind leaves the order untouched.
        if (getOptionChain() instanceof PositionRolloverOptionChain)
            ((PositionRolloverOptionChain)getOptionChain()).applyRollTarget(orderCreator);
    }
}
