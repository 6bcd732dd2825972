/*
 * Forwards each action event to ToolbarPanel.handleAction for the panel captured at construction.
 * The event's own details are ignored.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwardListener implements ActionListener {
    final ToolbarPanel panel;

    ActionForwardListener(ToolbarPanel toolbarPanel) {
        panel = toolbarPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ToolbarPanel.handleAction(panel);
    }
}
