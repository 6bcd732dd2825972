/*
 * Holds a position list and a change listener so that destroy() can later unsubscribe that
 * listener from each position in the list.
 */
package feature.combo.position;

import java.util.List;

import javax.swing.event.ChangeListener;

import obtator.trader.common.Disposable;

/**
 * Detaches the change listener from every position when destroyed
 */
class ComboPositionListenerRemover implements Disposable {

    final List positions;
    final ChangeListener listener;
    final ComboPositionRegistry owner;

    ComboPositionListenerRemover( ComboPositionRegistry owner, List positions, ChangeListener listener ) {
        this.owner = owner;
        this.positions = positions;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // The raw list is cast to ComboPosition elements, so any other element type fails with
        // ClassCastException during iteration.
        for( ComboPosition position : (List<ComboPosition>)positions ) {
            position.removeChangeListener( listener );
        }
    }
}
