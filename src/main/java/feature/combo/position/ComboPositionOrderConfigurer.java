/*
 * Fills an order creator, when notified, so that the order covers the whole quantity of the given
 * combo position for its account. Side and price type follow the sign of the quantity, and
 * allocation and origin are both set to POSITION for the same account.
 */
package feature.combo.position;

import app.AccountPosition;

import jalrotor.def.AccountSpec;

import jclient.OrderCreator;
import jclient.PriceType;

import jutils.KeyedChangeListener;

import trader.order.OrderOrigin;

/**
 * A class configuring the order creator for combo position
 */
class ComboPositionOrderConfigurer implements KeyedChangeListener<OrderCreator> {

    final ComboPosition position;
    final AccountSpec account;
    final ComboPositionRegistry owner;

    ComboPositionOrderConfigurer( ComboPositionRegistry owner, ComboPosition position, AccountSpec account ) {
        this.owner = owner;
        this.position = position;
        this.account = account;
    }

    @Override
    public void onChange(OrderCreator creator) {
        double quantity = position.getQuantity();
        // Only a negative quantity sets side code '1' and ASK; otherwise the creator keeps its
        // side and price type. Example: -3 gives '1', ASK and quantity 3, and the int cast drops
        // fractions, so -2.5 gives 2.
        if( AccountPosition.isNegative( quantity ) ) {
            creator.setSide( '1' );
            creator.setPriceType( PriceType.ASK );
        }
        // The order closes the whole position.
        creator.setQuantity( (int)Math.abs( quantity ) );
        creator.setAccount( account );
        creator.setAllocation( account, OrderOrigin.POSITION, true );
        creator.setOrigin( OrderOrigin.POSITION );
    }
}
