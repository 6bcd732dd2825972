package feature.optionselector.strikepulldown;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on the pull-down takes the focus and opens its menu; the pull-down shows its active
 * colours while the mouse is over it.
 */
class PanelMouseListener extends MouseAdapter {

    private final StrikePullDownPanel panel;

    PanelMouseListener(StrikePullDownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        panel.requestFocusInWindow();
        StrikePullDownPanel.openMenu(panel);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        StrikePullDownPanel.activate(panel);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!panel.isFocusOwner()) {
            StrikePullDownPanel.deactivate(panel);
        }
    }

}
