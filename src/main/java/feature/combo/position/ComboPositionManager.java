package feature.combo.position;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the combo positions of one view. Once removed, updates of the positions are ignored;
 * strict makes the leg contracts compare strictly.
 */
class ComboPositionManager {

    final AtomicBoolean removed = new AtomicBoolean( false );
    final boolean strict;
    private final List<ComboPosition> positions = new CopyOnWriteArrayList<ComboPosition>();
    private final ComboPositionHolder holder = new ComboPositionHolder( this );

    /** The client, whose combo resolver finds the contracts of filled legs. */
    static jclient.AppContext getEnvironment() {
        return jclient.AppContext.instance();
    }

    ComboPositionManager( boolean strict ) {
        this.strict = strict;
    }

    void add( ComboPosition position ) {
        positions.add( position );
    }

    List<ComboPosition> getPositions() {
        return positions;
    }

    ComboPositionHolder getHolder() {
        return holder;
    }

    /** Stops following the positions. */
    void remove() {
        removed.set( true );
        positions.clear();
    }
}
