/*
 * Builds a vertical strip of a filler, a horizontally centred expander icon label and another
 * filler, so the icon sits between the two fillers. toString gives "Expander".
 */
package veldaren;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.plaf.PlafResources;
import trader.common.ComponentFactory;

/**
 * the expander sits in a panel with fillers above and below it
 */
public class ExpanderPanel extends JPanel {
    private ExpanderPanel() {
        super();
        JLabel expander = new JLabel(PlafResources.get(5));
        JPanel expanderPanel = new JPanel();
        // The inner row and the label are both non-opaque, so this panel's background shows
        // through them.
        expanderPanel.setOpaque(false);
        expander.setOpaque(false);
        // Glue on both sides of the label splits the spare width evenly, which centres the icon in
        // the row.
        expanderPanel.setLayout(new BoxLayout(expanderPanel, BoxLayout.X_AXIS));
        expanderPanel.add(Box.createHorizontalGlue());
        expanderPanel.add(expander);
        expanderPanel.add(Box.createHorizontalGlue());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(ComponentFactory.createFiller());
        // BoxLayout ignores the NORTH constraint, so the row is simply placed between the fillers
        // in the order added.
        add(expanderPanel, BorderLayout.NORTH);
        add(ComponentFactory.createFiller());
    }

    @Override
    public String toString() {
        return "Expander";
    }

    ExpanderPanel(ExpanderAccess access) {
        this();
    }
}
