/*
 * Clears hover on the owning tabs by calling onHoverExit whenever the component it listens to is
 * moved.
 */
package veldaren.plaf.blade;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ParentMoveListener extends ComponentAdapter {

    final BladeTabs owner;

    ParentMoveListener(BladeTabs owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent e) {

        owner.onHoverExit();
    }
}
