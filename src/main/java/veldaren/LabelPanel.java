/*
 * A transparent row with a text label on the left, held at 107 pixels wide, and a label built from
 * ColorScheme.MARKER filling the rest.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.ColorScheme;

class LabelPanel extends JPanel {

	private final JLabel l = new JLabel();

	private LabelPanel() {
		// Only the width is fixed; the label keeps its own preferred height.
		l.setPreferredSize(new Dimension(107,l.getPreferredSize().height));
		setLayout(new BorderLayout());
		setOpaque(false);
		add(l,BorderLayout.WEST);
		add(new JLabel(ColorScheme.MARKER.get(),JLabel.LEFT),BorderLayout.CENTER);
	}
	
	

	private void setLabelText(String text) {
		l.setText(text);
	}



}
