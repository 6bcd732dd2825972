/*
 * Detaches one MouseAdapter from each visited component, removing it as both a mouse listener and
 * a mouse-motion listener.
 */
package feature.mainwin;

import java.awt.Component;
import java.awt.event.MouseAdapter;

import veldaren.overlay.ComponentVisitor;

class ComponentListenerRemover implements ComponentVisitor {

    final MouseAdapter mouseAdapter;
    final ToolbarPanel host;

    ComponentListenerRemover(ToolbarPanel panel, MouseAdapter adapter) {
        host = panel;
        mouseAdapter = adapter;
    }

    @Override
    public boolean removeListeners(Component component) {
        // The same adapter is removed under both listener types, so whichever way it was
        // registered it is taken off.
        component.removeMouseMotionListener(mouseAdapter);
        component.removeMouseListener(mouseAdapter);

        return true;
    }

}
