package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Writes the picked standard deviation step of the strike colouring to the config.
 */
class ConfigOwnerListener implements ActionListener {

    final OptionSelectorConfigPanel owner;

    ConfigOwnerListener(OptionSelectorConfigPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        OptionSelectorConfigPanel.onColorStrikeStdSelected(owner);
    }
}
