/*
 * Enables or disables the NSE compliance prompt's message bundle whenever the dialog's checkbox is
 * toggled, based on the box's current state.
 */
package feature.login;

import feature.messages.MessageBundle;
import feature.messages.PortfolioMessages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DontShowListener implements ActionListener {
    /**
     * The dialog whose checkbox is read on each action.
     */
    final ComplianceDialog dialog;

    DontShowListener(ComplianceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MessageBundle bundle = PortfolioMessages.NSE_COMPLIANCE_PROMPT;
        // Read when the action fires, so it is the box's state after the toggle.
        boolean selected = ComplianceDialog.getCheckBox(dialog).isSelected();
        // Ticking the box disables the prompt, unless DebugSwitch.reversed is set.
        if (!DebugSwitch.reversed) {
            selected = !selected;
        }

        bundle.setEnabled(selected);
    }
}
