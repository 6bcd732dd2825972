package feature.combo.position;

import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

/**
 * Forwards an add event for every position once all positions have reported a change
 */
class ComboPositionChangeNotifier implements ChangeListener {

    final List positions;
    final ChangeListener listener;
    final ComboPositionRegistry owner;
    private int eventCount;

    ComboPositionChangeNotifier( ComboPositionRegistry owner, List positions, ChangeListener listener ) {
        this.owner = owner;
        this.positions = positions;
        this.listener = listener;
        this.eventCount = 0;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Signal only when the number of received events matches the number of positions
        eventCount++;
        // Fires only on the event whose count equals the list size. Later events pass it and never
        // fire again, and an empty list never fires.
        if( eventCount != positions.size() ) return;
        for( ComboPosition position : (List<ComboPosition>)positions ) {
            ComboPositionChangeEvent event = new ComboPositionChangeEvent( PortfolioChangeEvent.EventType.s_ADD, position );
            // Each position is reported as an s_ADD event.
            listener.stateChanged( event );
        }
    }
}
