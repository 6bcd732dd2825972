package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The check box of a message popup: checked, the message is not shown again.
 */
class ItemToggleListener implements ActionListener {

    private final CheckableItemPanel panel;

    ItemToggleListener(CheckableItemPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CheckableItemPanel.messageOf(panel).setShowAgain(!CheckableItemPanel.checkBoxOf(panel).isSelected());
    }
}
