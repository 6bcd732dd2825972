/*
 * Reacts to each change event by calling OptionsPanel.refresh on the panel captured at
 * construction, discarding the event details.
 */
package feature.configure.data_holders;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler implements ChangeListener {
    final OptionsPanel panel;

    ChangeHandler(OptionsPanel optionsPanel) {
        panel = optionsPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        OptionsPanel.refresh(panel);
    }
}
