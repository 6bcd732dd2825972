/*
 * Stateless column layout: each pass reads the visible children afresh, invisible ones take no
 * space, and insets come from the container itself. Heights are never shrunk, so a column shorter
 * than the stack lets its lower children run past the bottom edge.
 */
package veldaren.plaf.blade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the components in a column at their preferred heights; with bigResize each is stretched
 * to the column's width, otherwise it keeps its preferred width.
 */
class VerticalStackLayout implements LayoutManager {

    private final boolean bigResize;

    VerticalStackLayout(boolean bigResize) {
        this.bigResize = bigResize;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Width is the widest visible child and height the sum of their heights, each plus insets.
     */
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height += d.height;
            }
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    /**
     * Minimum equals preferred, so the column never asks for less than its full stack.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                // In a 100-pixel column, a child preferring 60 gets 60 without bigResize and 100
                // with it; one preferring 140 is cut to 100 either way.
                c.setBounds(in.left, y, bigResize ? width : Math.min(d.width, width), d.height);
                y += d.height;
            }
        }
    }
}
