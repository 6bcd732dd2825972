package feature.configure.data_holders;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * An option of a settings page that can be switched off: a check box enables the control that
 * depends on it, and every change of either lays the page out again.
 */
class OptionsPanel extends JPanel {
	private final JCheckBox enableCheckBox;
	private final JSpinner dependentComponent;

	OptionsPanel(String text, JSpinner dependent) {
		super(new BorderLayout());
		enableCheckBox = new JCheckBox(text);
		dependentComponent = dependent;
		enableCheckBox.addActionListener(new EnableToggleListener(this));
		dependentComponent.addChangeListener(new ChangeHandler(this));
		dependentComponent.setEnabled(enableCheckBox.isSelected());
		add(enableCheckBox, BorderLayout.WEST);
		add(dependentComponent, BorderLayout.CENTER);
	}

	static void refresh(OptionsPanel panel) {
		panel.revalidate();
		panel.repaint();
	}

	static JComponent getDependentComponent(OptionsPanel panel) {
		return panel.dependentComponent;
	}

	static JCheckBox getEnableCheckBox(OptionsPanel panel) {
		return panel.enableCheckBox;
	}
}
