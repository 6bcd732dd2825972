package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel around one inner component, such as the scroll pane of a table.
 */
public class PanelContainer extends JPanel {

    private final Component inner;

    public PanelContainer(Component inner) {
        super(new BorderLayout());
        this.inner = inner;
        add(inner, BorderLayout.CENTER);
    }

    /** A panel whose inner component is the first one added to it. */
    protected PanelContainer() {
        super(new BorderLayout());
        this.inner = null;
    }

    public Component innerComponent() {
        return inner != null || getComponentCount() == 0 ? inner : getComponent(0);
    }
}
