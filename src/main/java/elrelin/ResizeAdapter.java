/*
 * Forwards every AWT resize event to the owning ResizeHandler's resize method and ignores the
 * event's details.
 */
package elrelin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {
    final ResizeHandler owner;

    ResizeAdapter(ResizeHandler owner) { this.owner = owner; }

    @Override
    public void componentResized(ComponentEvent event) {
        this.owner.resize();
    }
}
