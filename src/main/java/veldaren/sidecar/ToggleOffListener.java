package veldaren.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Flips the toggle state of its button on every click; only switching it off passes the click on to the
 * button's own listeners (see {@link ActionToggleButton#addListener}).
 */
class ToggleOffListener implements ActionListener {

    private final ActionToggleButton button;

    ToggleOffListener(ActionToggleButton button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!ActionToggleButton.storeToggled(button, !ActionToggleButton.readToggled(button))) {
            ActionToggleButton.dispatchActions(button, e);
        }
        button.repaint();
    }
}
