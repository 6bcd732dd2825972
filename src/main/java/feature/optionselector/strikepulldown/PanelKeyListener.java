/*
 * Key listener for the strike pull-down panel: it passes the three opening keys to
 * StrikePullDownPanel.openMenu, and any other key has no effect.
 */
package feature.optionselector.strikepulldown;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter, Space or Down on the focused pull-down opens its menu.
 */
class PanelKeyListener extends KeyAdapter {

    private final StrikePullDownPanel panel;

    PanelKeyListener(StrikePullDownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        // Only the key code is checked, so Shift+Down also opens the menu.
        if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_SPACE || code == KeyEvent.VK_DOWN) {
            StrikePullDownPanel.openMenu(panel);
        }
    }

}
