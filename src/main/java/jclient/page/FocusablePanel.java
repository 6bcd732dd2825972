package jclient.page;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that passes the focus it gains on to its linked component.
 */
class FocusablePanel extends JPanel {
    private final Component linked;

    FocusablePanel(Component linked) {
        this.linked = linked;
        setFocusable(true);
        addFocusListener(new OwnerFocusListener(this));
    }

    static Component getLinkedComponent(FocusablePanel panel) {
        return panel.linked;
    }

    static void handleFocusGained(FocusablePanel panel) {
        panel.linked.requestFocusInWindow();
    }
}
