package veldaren;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A field in a row with a label and separator before it and a unit after it. */
public class LabeledField extends JPanel {

	public LabeledField(String label, String separator, JComponent field, String unit) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel(label + separator));
		add(field);
		add(new JLabel(unit));
	}
}
