/*
 * Forwards each button action to StrikeSelectionPanel.toggleDialogStatic for the owning panel.
 */
package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogToggleListener implements ActionListener {
    final StrikeSelectionPanel owner;

    DialogToggleListener(StrikeSelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StrikeSelectionPanel.toggleDialogStatic(owner);
    }
}
