/*
 * Close listener attached to each rollover window: when the window closes, it removes that window
 * from the factory's tracked list and unregisters itself, so the closed window no longer counts in
 * focusExisting or disposeAll.
 */
package feature.combo.roll;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RolloverWindowListener extends WindowAdapter {

    private final PositionRolloverSidecarFactory factory;
    private final PositionRolloverWindow panel;

    RolloverWindowListener(PositionRolloverSidecarFactory factory, PositionRolloverWindow panel) {
        this.factory = factory;
        this.panel = panel;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        factory.getSidecars().remove(panel);
        panel.unregisterListener(this);
    }
}
