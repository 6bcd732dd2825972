package feature.combo.position;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeListener;

import feature.spreadbuilder.ui.SpreadBuilderTab;

import jalrotor.def.AccountSpec;

import pelbetec.selection.SelectionEvent;

import obtator.trader.common.Disposable;

import portfolio.PortfolioChangeEvent;

/**
 * Ties combo positions to those that follow them: change listeners on a group of positions, the
 * client's combo positions, which are told when a position changes, and the spread builder that
 * trades a position.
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
    Disposable listen( List<ComboPosition> positions, ChangeListener listener ) {
        ChangeListener notifier = new ComboPositionChangeNotifier( this, positions, listener );
        for( ComboPosition position : positions ) {
            position.addChangeListener( notifier );
        }
        return new ComboPositionListenerRemover( this, positions, notifier );
    }

    /**
     * Opens the spread builder that closes the position in the account: an open builder of the
     * same legs and ratios that works no order, else a new one. Its legs are the position's (turned
     * for a long position), and its orders go to the account.
     */
    void close( ComboPosition position, AccountSpec account, SelectionEvent selection ) {
        Set<Integer> keys = new LinkedHashSet<Integer>( position.getLegQuantities().getKeys() );
        SpreadBuilderTab.open( new ComboPositionTabFilter( this, keys, position ),
            new ComboPositionTabHandler( this, selection, position, keys, new ComboPositionOrderConfigurer( this, position, account ) ) );
    }

    /** Tells the client's combo positions that the position changed. */
    void positionChanged( ComboPosition position ) {
        comboPositions.fireChanged( new ComboPositionChangeEvent( PortfolioChangeEvent.EventType.s_MODIFY, position ) );
    }
}
