/*
 * Reacts to Swing hierarchy changes around a Watermark panel by binding it to whatever root pane
 * now holds its container. When the root changes, a visible panel is detached, rebound to the new
 * root and reattached. It is then sized to its anchor, or to the root when there is no anchor, and
 * repainted.
 */
package jclient;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JRootPane;

import trader.common.ui.UiUtils;

/**
 * Defines an event listener that wait for hierarchy changed callback from Swing UI and check
 * whether some size updates should be done.
 */
class HierarchyResizer implements HierarchyListener {
    private final Watermark panel;

    HierarchyResizer(Watermark panel) {
        this.panel = panel;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        JRootPane root = UiUtils.findRootPane(Watermark.getContainer(panel));
        // Returns early when the root pane is unchanged, which includes both being null.
        if (root == Watermark.getRootPaneOf(panel))
            return;

        // A null root, with no root pane found, keeps the old binding and size.
        if (root != null) {
            boolean hidden = Watermark.isHidden(panel);
            if (!hidden) panel.detach();

            Watermark.setRootPaneOf(panel, root);

            if (!hidden) panel.attach();

            Component anchor = Watermark.getAnchor(panel);
            Dimension size = anchor == null ? root.getSize() : Watermark.getAnchor(panel).getSize();
            panel.setSize(size);
            panel.invalidateCache();
            panel.repaint(300);
        }
    }
}
