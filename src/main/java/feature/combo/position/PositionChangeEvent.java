package feature.combo.position;

import portfolio.Position;

import javax.swing.event.ChangeEvent;

/**
 * Tells the subscribers of a position source that a position changed.
 */
public class PositionChangeEvent extends ChangeEvent {

    private final Position position;

    public PositionChangeEvent( Object source, Position position ) {
        super( source );
        this.position = position;
    }

    /** The position that changed. */
    public Position getPosition() {
        return position;
    }
}
