package feature.optionselector.strikepulldown;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * The pull-down shows its active colours while it has the focus.
 */
class PanelFocusListener implements FocusListener {

    private final StrikePullDownPanel panel;

    PanelFocusListener(StrikePullDownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        StrikePullDownPanel.activate(panel);
    }

    @Override
    public void focusLost(FocusEvent e) {
        StrikePullDownPanel.deactivate(panel);
    }

}
