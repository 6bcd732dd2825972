package trader.common.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** A two-column form: a label and its field on each row. */
public class FormPanel extends JPanel {
	private int rows;

	public FormPanel() {
		super(new GridBagLayout());
	}

	/** Adds a row; the label is a tag or any text. */
	public void addRow(Object label, Component field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = rows++;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		add(new JLabel(String.valueOf(label)), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(field, c);
	}
}
