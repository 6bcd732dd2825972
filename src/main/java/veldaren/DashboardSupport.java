package veldaren;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Makes the components that the panels of a dashboard hold: a component shows in its panel while
 * the panel sits in a dashboard tab.
 */
public class DashboardSupport {

    /** The component that the panel holds for its life, empty until content is put in it. */
    public JComponent createComponent(HierarchyComponent panel) {
        return new JPanel(new BorderLayout());
    }
}
