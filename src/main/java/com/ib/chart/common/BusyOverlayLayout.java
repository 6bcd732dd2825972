/*
 * Reads the owner's content, spinner, warning label and margin on every call instead of tracking
 * added components, which is why the add and remove hooks do nothing. Sizes are the content's own
 * plus the parent's insets and the margin.
 */
package com.ib.chart.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a {@link BusyOverlay}: the content fills the overlay less its margin, the spinner sits
 * in the middle of the content and the warning icon in its top right corner.
 */
class BusyOverlayLayout implements LayoutManager
{
    final BusyOverlay owner;


    BusyOverlayLayout(BusyOverlay owner)
    {
        this.owner = owner;
    }


    /** @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component) */
    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }


    /** @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component) */
    @Override
    public void removeLayoutComponent(Component comp)
    {
    }


    /** @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container) */
    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        return withMargin(parent, owner.content.getPreferredSize());
    }


    /** @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container) */
    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        return withMargin(parent, owner.content.getMinimumSize());
    }


    /**
     * Example: inner 100x50, insets of 2 and a margin of 5 on every side give 100+2+2+5+5 = 114 by
     * 50+2+2+5+5 = 64.
     */
    private Dimension withMargin(Container parent, Dimension inner)
    {
        Insets in = parent.getInsets();
        Insets m = owner.margin;
        return new Dimension(inner.width + in.left + in.right + m.left + m.right, inner.height + in.top + in.bottom + m.top + m.bottom);
    }


    /** @see java.awt.LayoutManager#layoutContainer(java.awt.Container) */
    @Override
    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        Insets m = owner.margin;
        int x = in.left + m.left;
        int y = in.top + m.top;
        // Clamped at zero so a parent smaller than its insets plus margin gives the content an
        // empty area, not negative bounds.
        int w = Math.max(0, parent.getWidth() - x - in.right - m.right);
        int h = Math.max(0, parent.getHeight() - y - in.bottom - m.bottom);
        owner.content.setBounds(x, y, w, h);

        // A spinner with zero width or height takes its preferred size; any other size is kept as
        // it is.
        Dimension sp = owner.spinner.getSize();
        if (sp.width == 0 || sp.height == 0)
        {
            sp = owner.spinner.getPreferredSize();
        }
        owner.spinner.setBounds(x + (w - sp.width) / 2, y + (h - sp.height) / 2, sp.width, sp.height);

        // The label keeps its current size, so a label never sized gets zero-size bounds here.
        Dimension wl = owner.warningLabel.getSize();
        owner.warningLabel.setBounds(x + w - wl.width, y, wl.width, wl.height);
    }
}
