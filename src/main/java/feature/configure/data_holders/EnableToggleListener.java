/*
 * On each action event, enables the options panel's dependent component exactly when its enable
 * check box is selected. It then refreshes the panel.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
    final OptionsPanel panel;

    EnableToggleListener(OptionsPanel optionsPanel) {
        panel = optionsPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OptionsPanel.getDependentComponent(panel).setEnabled(OptionsPanel.getEnableCheckBox(panel).isSelected());
        OptionsPanel.refresh(panel);
    }
}
