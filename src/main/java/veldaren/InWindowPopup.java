/*
 * Shows popup content inside its window, on the layered pane's popup layer: showAt places and adds
 * the component, and close removes it and repaints the area it covered.
 */
package veldaren;

import java.awt.Point;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * A popup shown inside its parent window, on the popup layer of the window's layered pane, placed
 * in the window's coordinates.
 */
public class InWindowPopup extends AbstractPopup {

    private final JLayeredPane layer;

    public InWindowPopup(Window parent, PopupContent content) {
        super(parent, content);
        // The parent must be a RootPaneContainer; any other window fails this cast.
        layer = ((RootPaneContainer) parent).getLayeredPane();
    }

    @Override
    public boolean usesWindowCoordinates() {
        return true;
    }

    @Override
    public void showAt(int x, int y, int timeout) {
        super.showAt(x, y, timeout);
        JComponent c = getContent().asComponent();
        // x and y are in window coordinates and are converted to the layered pane's before the
        // bounds are set.
        Point p = SwingUtilities.convertPoint(getParent(), x, y, layer);
        c.setBounds(p.x, p.y, c.getPreferredSize().width, c.getPreferredSize().height);
        layer.add(c, JLayeredPane.POPUP_LAYER);
        layer.revalidate();
        layer.repaint();
        onShown();
    }

    @Override
    public void close() {
        JComponent c = getContent().asComponent();
        layer.remove(c);
        // Only the area the content covered is repainted, so what lay beneath shows again.
        layer.repaint(c.getBounds());
        super.close();
    }
}
