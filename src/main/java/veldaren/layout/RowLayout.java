package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * Lays the visible children out in one row with a fixed gap between neighbours, like the gap
 * layout; while it stretches (the default), the last visible child takes the rest of the width.
 */
public class RowLayout extends GapLayout {

    private boolean stretch = true;

    public RowLayout(int gap) {
        super(gap);
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    @Override
    public void layoutContainer(Container parent) {
        super.layoutContainer(parent);
        if (!stretch) {
            return;
        }
        Component[] children = parent.getComponents();
        for (int i = children.length - 1; i >= 0; i--) {
            Component last = children[i];
            if (last.isVisible()) {
                Insets in = parent.getInsets();
                int right = parent.getWidth() - in.right;
                last.setSize(Math.max(0, right - last.getX()), last.getHeight());
                return;
            }
        }
    }
}
