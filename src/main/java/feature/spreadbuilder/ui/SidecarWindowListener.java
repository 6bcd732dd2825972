package feature.spreadbuilder.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The option chain sidecar of a spread builder tab closed: the tab stops listening to it and
 * shows its view again.
 */
class SidecarWindowListener extends WindowAdapter {

    final SpreadBuilderTab tab;

    SidecarWindowListener(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        e.getWindow().removeWindowListener(this);
        tab.getComponent().revalidate();
        tab.getComponent().repaint();
    }
}
