package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A contract editor in which a window's contract is chosen, shown in the window's header.
 */
public class ContractSelector extends ContractEditor {

    /** The view of a header that shows no selector. */
    public static JComponent emptyView() {
        JPanel empty = new JPanel();
        empty.setOpaque(false);
        return empty;
    }

    /** Wraps the selector into a header panel. */
    public static JPanel wrap(ContractSelector selector) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(selector, BorderLayout.CENTER);
        return panel;
    }

    /** The selector that wrap put into the panel, or the panel when it holds none. */
    public static JComponent viewOf(JPanel panel) {
        Component c = panel.getComponentCount() == 0 ? null : panel.getComponent(0);
        return c instanceof JComponent ? (JComponent) c : panel;
    }
}
