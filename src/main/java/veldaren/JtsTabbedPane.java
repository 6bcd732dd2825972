package veldaren;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane that can hand the maximising of its tabs to a delegate component.
 */
public class JtsTabbedPane extends JTabbedPane {

    private final Component maxDelegate;

    public JtsTabbedPane(Component maxDelegate) {
        this.maxDelegate = maxDelegate;
    }

    public Component getMaxDelegate() {
        return maxDelegate;
    }

    /** Whether the delegate takes the maximising now: there is one and it is enabled. */
    public boolean isMaxDelegateEnabled(Component delegate) {
        return delegate != null && delegate.isEnabled();
    }
}
