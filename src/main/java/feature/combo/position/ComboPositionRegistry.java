package feature.combo.position;

import jalrotor.def.AccountSpec;

import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeListener;

import jclient.OrderCreator;

import jutils.KeyedChangeListener;

import obtator.trader.common.ChainPanelListener;

import portfolio.PortfolioChangeEvent;

import trader.tab.TabFilter;

/**
 * Ties combo positions to the views and orders that follow them: change listeners on a group of
 * positions, the order creator of a trade or close, the spread builder tab that shows a position,
 * and the client's combo positions, which are told when a position changes.
 */
class ComboPositionRegistry {

    private final ComboPositions comboPositions;

    ComboPositionRegistry( ComboPositions comboPositions ) {
        this.comboPositions = comboPositions;
    }

    /**
     * Listens to every position of the list; once each has reported a change, the listener gets
     * an add event per position. Destroying the returned handle stops listening.
     */
    ChainPanelListener listen( List<ComboPosition> positions, ChangeListener listener ) {
        ChangeListener notifier = new ComboPositionChangeNotifier( this, positions, listener );
        for( ComboPosition position : positions ) {
            position.addChangeListener( notifier );
        }
        return new ComboPositionListenerRemover( this, positions, notifier );
    }

    /** Configures the order creator of a trade or close of the position in the account. */
    KeyedChangeListener<OrderCreator> orderConfigurer( ComboPosition position, AccountSpec account ) {
        return new ComboPositionOrderConfigurer( this, position, account );
    }

    /** Finds a spread builder tab that can show the position whose legs have the given ids. */
    TabFilter tabFilter( Set keys, ComboPosition position ) {
        return new ComboPositionTabFilter( this, keys, position );
    }

    /** Tells the client's combo positions that the position changed. */
    void positionChanged( ComboPosition position ) {
        comboPositions.fireChanged( new ComboPositionChangeEvent( PortfolioChangeEvent.EventType.s_MODIFY, position ) );
    }
}
