/*
 * Routes a button's action event to ItemSelectionPanel.handleAction for the panel given at
 * construction; neither the event nor the stored flags are read.
 */
package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener
implements ActionListener {
    final Flags flags;
    final ItemSelectionPanel dialog;

    ButtonActionListener(ItemSelectionPanel volatilityLabDialog, Flags flags) {
        this.dialog = volatilityLabDialog;
        this.flags = flags;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ItemSelectionPanel.handleAction(this.dialog);
    }
}
