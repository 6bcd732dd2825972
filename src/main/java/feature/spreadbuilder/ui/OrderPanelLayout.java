/*
 * Places three panels fixed at construction. The flow line and the button share a top row as tall
 * as the taller of them, and the preview fills the full width below at its preferred height. All
 * sizes come from the panels' preferred sizes plus the parent's insets.
 */
package feature.spreadbuilder.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Lays out the order row of the spread builder: the order's flow line on the left, the button on
 * the right, and the order preview on a line below them.
 */
class OrderPanelLayout implements LayoutManager {

    private final JPanel tablePanel;
    private final OrderSpreadPanel statusBar;
    private final JPanel buttonPanel;

    OrderPanelLayout(JPanel tablePanel, OrderSpreadPanel statusBar, JPanel buttonPanel) {
        this.tablePanel = tablePanel;
        this.statusBar = statusBar;
        this.buttonPanel = buttonPanel;
    }

    /**
     * The components are fixed at construction, so adding or removing by name does nothing.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension table = tablePanel.getPreferredSize();
        Dimension button = buttonPanel.getPreferredSize();
        Dimension status = statusBar.preferredSize();
        Insets in = parent.getInsets();
        // Example: table 300x24, button 80x30 and preview 350x18 give 380 wide and 30 + 18 = 48
        // high, before insets.
        return new Dimension(Math.max(table.width + button.width, status.width) + in.left + in.right,
            Math.max(table.height, button.height) + status.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        Dimension button = buttonPanel.getPreferredSize();
        Dimension table = tablePanel.getPreferredSize();
        int rowHeight = Math.max(table.height, button.height);
        // The flow line takes the width the button leaves, never a negative one. The button stays
        // pinned to the right edge even when the parent is narrower than it.
        tablePanel.setBounds(in.left, in.top, Math.max(0, width - button.width), rowHeight);
        buttonPanel.setBounds(in.left + width - button.width, in.top, button.width, rowHeight);
        statusBar.setBounds(in.left, in.top + rowHeight, width, statusBar.preferredSize().height);
    }
}
