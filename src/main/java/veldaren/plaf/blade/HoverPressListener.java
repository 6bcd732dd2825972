/*
 * Keeps a tab's hover flag and pressed field in step with the mouse, repainting the tab after each
 * change so its look follows.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverPressListener extends MouseAdapter {

    final BladeTab component;

    HoverPressListener(BladeTab component) {

        super();
        this.component = component;
    }

    @Override
    public void mouseEntered(MouseEvent e) {

        BladeTab.setHovered(component, true);
        component.repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {

        // Leaving also clears pressed, so the tab is not drawn pressed while the pointer is
        // outside it.
        BladeTab.setHovered(component, false);
        component.pressed = false;
        component.repaint();
    }

    @Override
    public void mousePressed(MouseEvent e) {

        component.pressed = true;
        component.repaint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {

        component.pressed = false;
        component.repaint();
    }
}
