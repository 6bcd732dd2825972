/*
 * Preferred and minimum size share one summing routine that differs only in which child size it
 * reads, while layout always uses preferred sizes. No record of children is kept, so constraints
 * are ignored.
 */
package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in one row, left to right, at their preferred sizes, with a fixed
 * gap between two neighbours. Each child is centered vertically.
 */
public class GapLayout implements LayoutManager {

    private final int gap;

    public GapLayout(int gap) {
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    private Dimension size(Container parent, boolean preferred) {
        int width = 0;
        int height = 0;
        int count = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width += d.width;
            height = Math.max(height, d.height);
            count++;
        }
        // Hidden children take no gap: visible widths 30, 40 and 50 with gap 5 give 120 + 10 =
        // 130, plus the insets.
        if (count > 1) {
            width += gap * (count - 1);
        }
        Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int height = parent.getHeight() - in.top - in.bottom;
        int x = in.left;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            // A child taller than the row is cut to the row's height and a shorter one is centered
            // (14 high in 20 sits 3 below the top); widths are never cut, so a narrow row runs
            // past the right edge.
            int h = Math.min(d.height, height);
            c.setBounds(x, in.top + (height - h) / 2, d.width, h);
            x += d.width + gap;
        }
    }
}
