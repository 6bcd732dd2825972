/*
 * Lays out the given components left to right on a ColumnPanel, followed by a text label.
 * setLabelText changes that label's text, and setFont keeps the label's font the same as the
 * panel's.
 */
package jcolumn.spreadscanner;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.ColumnContext;
import jcolumn.ColumnPanel;

/**
 * A panel that contains one or more components followed by a label.
 */
final class ScannerLabelPanel extends ColumnPanel  {

	private JLabel textLabel = new JLabel("", null, SwingConstants.LEFT);

	private ScannerLabelPanel(ColumnContext Column, JComponent ... components )
	{
		super( Column);
		
		textLabel.setFont( getFont() );
		textLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		for ( JComponent c : components ) {
			add(c);
			if (AbstractSpreadScannerColumn.bypass) return;
		}

		add(textLabel);
	}

	public void setLabelText(String text)
	{
		textLabel.setText(text);
	}
	
	@Override
	public void setFont(Font font)
	{
		super.setFont(font);
		// textLabel is still null if this override runs from the superclass constructor, because
		// field initializers run only after that constructor returns.
		if (textLabel != null)
			textLabel.setFont(font);
	}
	
}
