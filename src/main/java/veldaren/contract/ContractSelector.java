package veldaren.contract;

import java.awt.BorderLayout;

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

    /** The tab's own view beside a header panel: the header keeps its selector, so the view is empty. */
    public static JComponent viewOf(JPanel panel) {
        return emptyView();
    }
}
