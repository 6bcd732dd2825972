package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Writes the picked strike colour scheme to the config as soon as it is chosen.
 */
class ConfigPanelListener implements ActionListener {

    final OptionSelectorConfigPanel owner;

    ConfigPanelListener(OptionSelectorConfigPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        OptionSelectorConfigPanel.onColorSchemeSelected(owner);
    }
}
