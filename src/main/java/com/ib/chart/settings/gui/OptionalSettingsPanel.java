package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A settings panel that its own check box turns on and off: while the box is clear, every control
 * of the panel but the box is disabled.
 */
class OptionalSettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JCheckBox enableBox;
    private final JPanel body;

    OptionalSettingsPanel(String title, JPanel body, boolean enabled) {
        super(new BorderLayout());
        this.body = body;
        enableBox = new JCheckBox(title, enabled);
        enableBox.addActionListener(new CheckboxEnableListener(this));
        add(enableBox, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
        setEnabled(enabled);
    }

    static JCheckBox getEnableBox(OptionalSettingsPanel panel) {
        return panel.enableBox;
    }

    /** Enables or disables the controls of the panel; the check box stays enabled. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTreeEnabled(body, enabled);
    }

    private static void setTreeEnabled(Component c, boolean enabled) {
        c.setEnabled(enabled);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                setTreeEnabled(child, enabled);
            }
        }
    }
}
