/*
 * Stateless row layout for a tab strip: the add and remove hooks keep nothing, and each pass reads
 * the container's visible children afresh. Invisible children take no space. Insets are taken from
 * the strip given at construction, widened by the optional margin, rather than from the container
 * being laid out, so the strip's insets apply to whichever container this manager serves.
 */
package veldaren.plaf.blade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components of a tab strip out in a row, each at its preferred width and at the strip's
 * full height.
 */
class StripLayout implements LayoutManager {

    /**
     * Source of the insets that insets() starts from.
     */
    private final TabStrip strip;
    /** Space kept around the row, inside the strip's insets; null for none. */
    private final Insets margin;

    StripLayout(TabStrip strip, Insets margin) {
        this.strip = strip;
        this.margin = margin;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Width is the sum of the visible preferred widths and height the tallest one, both plus
     * insets; for example, children of 40x20 and 60x24 with insets of 1 on each side give 102x26.
     */
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = insets(parent);
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                width += c.getPreferredSize().width;
                height = Math.max(height, c.getPreferredSize().height);
            }
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    /**
     * Minimum equals preferred, so the strip never asks to be narrower than all its tabs together.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    /**
     * Nothing is shrunk: each child keeps its preferred width, so when the sum exceeds the
     * parent's width the last children are placed past its right edge.
     */
    public void layoutContainer(Container parent) {
        Insets in = insets(parent);
        int x = in.left;
        int height = parent.getHeight() - in.top - in.bottom;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                int w = c.getPreferredSize().width;
                c.setBounds(x, in.top, w, height);
                x += w;
            }
        }
    }

    /**
     * With a margin the sides are added into a new Insets, leaving the strip's own insets
     * untouched; strip left 2 plus margin left 3 puts the first child at x 5.
     */
    private Insets insets(Container parent) {
        Insets in = strip.getInsets();
        if (margin == null) {
            return in;
        }
        return new Insets(in.top + margin.top, in.left + margin.left, in.bottom + margin.bottom, in.right + margin.right);
    }
}
