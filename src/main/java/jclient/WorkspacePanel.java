package jclient;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of a workspace: a title above its content.
 */
class WorkspacePanel extends JPanel {
    private final JLabel title;

    WorkspacePanel(String title) {
        super(new BorderLayout());
        this.title = new JLabel(title);
        add(this.title, BorderLayout.NORTH);
    }

    JComponent getTitleComponent() {
        return title;
    }
}
