package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel that a dashboard tab shows; its content fills it.
 */
public class DashboardPanel extends JPanel {

    public DashboardPanel() {
        super(new BorderLayout());
    }
}
