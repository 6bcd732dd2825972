package feature.combo.position;

import java.util.List;

import javax.swing.event.ChangeListener;

import obtator.trader.common.ChainPanelListener;

import portfolio.PortfolioChangeEvent;

/**
 * Ties combo positions to those that follow them: change listeners on a group of positions, and
 * the client's combo positions, which are told when a position changes.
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

    /** Tells the client's combo positions that the position changed. */
    void positionChanged( ComboPosition position ) {
        comboPositions.fireChanged( new ComboPositionChangeEvent( PortfolioChangeEvent.EventType.s_MODIFY, position ) );
    }
}
