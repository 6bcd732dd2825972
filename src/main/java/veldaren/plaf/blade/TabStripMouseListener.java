/*
 * Handles mouse events on one tab's panel in a TabStrip. Hover enter and exit go to the owner, but
 * only while the panel is active. A release records the tab's index as the strip's selection,
 * requests focus and closes the tab at that index. Popup-trigger releases, and releases after a
 * popup-trigger press, also pass the event to the owner's onTabMouse before closing.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabStripMouseListener extends MouseAdapter {
    final BladeTab tab;
    final int index;
    private boolean popupPressed;
    final TabStrip strip;


    TabStripMouseListener(TabStrip strip, BladeTab tab, int index) {
        this.strip = strip;
        this.tab = tab;
        this.index = index;
    }


    @Override
    public void mouseEntered(MouseEvent e) {
        if (tab.getPanel().isActive()) {
            TabStrip.ownerOf(strip).onHoverEnter();
        }
    }


    @Override
    public void mousePressed(MouseEvent e) {
        // Remembered because some platforms report the popup trigger on press and others on
        // release.
        popupPressed = e.isPopupTrigger();
    }


    @Override
    public void mouseReleased(MouseEvent e) {
        TabStrip.storeSelectedIndex(strip, index);
        tab.requestFocus();
        tab.requestFocusInWindow();
        // A plain click closes the tab and returns. A trigger on release only forwards the event
        // unless it is consumed, then closes. A trigger on press forwards the event, then closes.
        if (!popupPressed) {
            boolean handled = e.isPopupTrigger();
            if (!handled) {
                TabStrip.ownerOf(strip).closeTab(index);
                this.popupPressed = false;
                return;
            }
            if (!e.isConsumed()) {
                TabStrip.ownerOf(this.strip).onTabMouse(e, TabStrip.selectedIndexOf(this.strip));
            }
        } else {
            TabStrip.ownerOf(this.strip).onTabMouse(e, TabStrip.selectedIndexOf(this.strip));
        }
        TabStrip.ownerOf(strip).closeTab(index);
        // Reset so the next press starts from a clean state.
        this.popupPressed = false;
    }


    @Override
    public void mouseExited(MouseEvent e) {
        if (tab.getPanel().isActive()) {
            TabStrip.ownerOf(strip).showOverlay(false);
        }
    }
}
