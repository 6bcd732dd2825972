/*
 * Passes each mouse press to ToolbarPanel.handleMousePressed for the captured panel. Other mouse
 * events keep MouseAdapter's empty handlers.
 */
package feature.configure.data_holders;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressAdapter extends MouseAdapter {
    final ToolbarPanel panel;

    MousePressAdapter(ToolbarPanel toolbarPanel) {
        super();
        panel = toolbarPanel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        ToolbarPanel.handleMousePressed(panel);
    }
}
