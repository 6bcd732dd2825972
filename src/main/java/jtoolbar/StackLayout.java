/*
 * Stacks the parent's visible children top to bottom inside its insets. Each child gets its
 * preferred height and is stretched to the parent's inner width, and hidden children take no
 * space. The preferred and minimum sizes are the same: the widest visible child's preferred width
 * and the sum of the visible children's heights, plus the insets.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Lays the visible parts of a stacked toolbar button one under the other, each as wide as the button. */
class StackLayout implements LayoutManager {

    final StackedToolbarButton button;

    StackLayout(StackedToolbarButton button) {
        this.button = button;
    }

    /**
     * Children are read from the container on each call, so no per-component constraints are kept.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension d = new Dimension(0, 0);
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension p = c.getPreferredSize();
                // Two visible children of 40x20 and 60x15 give 60x35 before the insets are added.
                d.width = Math.max(d.width, p.width);
                d.height += p.height;
            }
        }
        d.width += in.left + in.right;
        d.height += in.top + in.bottom;
        return d;
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        // Every child gets this same inner width, whatever its own preferred width is.
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                int h = c.getPreferredSize().height;
                c.setBounds(in.left, y, width, h);
                // Each child starts where the one above it ended, so the visible children touch
                // with no gap between them.
                y += h;
            }
        }
    }
}
