package feature.spreadbuilder.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The option chain sidecar of a spread builder tab moved or changed size: the tab lays its view
 * out again, so the chain button stays beside it.
 */
class SidecarResizeListener extends ComponentAdapter {

    final SpreadBuilderTab tab;

    SidecarResizeListener(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        tab.getComponent().revalidate();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        tab.getComponent().repaint();
    }
}
