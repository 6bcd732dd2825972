package jclient;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Sizes a watermark again when its container is resized: to its anchor when it has one, else to
 * the container, and draws it afresh.
 */
class WatermarkResizer extends ComponentAdapter {

    private final Watermark panel;

    WatermarkResizer(Watermark panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        Component anchor = Watermark.getAnchor(panel);
        panel.setSize(anchor == null ? Watermark.getContainer(panel).getSize() : anchor.getSize());
        panel.invalidateCache();
        panel.repaint(300);
    }
}
