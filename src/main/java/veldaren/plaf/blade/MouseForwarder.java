/*
 * Passes presses, releases, clicks and drags unchanged to TabOverlayPanel.handleMouse; other mouse
 * events fall to the empty MouseAdapter defaults.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse forwarder. This just forwards mouse events to tab overlay panel.
 */
class MouseForwarder extends MouseAdapter {

    final TabOverlayPanel target;

    MouseForwarder(TabOverlayPanel target) {

        super();
        this.target = target;
    }

    @Override
    public void mousePressed(MouseEvent e) {

        TabOverlayPanel.handleMouse(target, e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {

        TabOverlayPanel.handleMouse(target, e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        TabOverlayPanel.handleMouse(target, e);
    }

    /**
     * Only called if this listener is also registered as a mouse motion listener.
     */
    @Override
    public void mouseDragged(MouseEvent e) {

        TabOverlayPanel.handleMouse(target, e);
    }
}
