/*
 * Shows a gray label centred on a black strip, with horizontal glue on each side keeping it
 * centred as the strip widens; its text is the view mode's other-expiries tag filled with a
 * caller-supplied name.
 */
package feature.probabilitylab.positions;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.TextUtils;

class ExpiriesTagPanel extends JPanel
{
	private final JLabel label = new JLabel("");
	final ProbabilityPositionsView view;

	public ExpiriesTagPanel(final ProbabilityPositionsView view)
	{
		this.view = view;
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBackground(Color.BLACK);
		this.add(Box.createHorizontalGlue());
		this.add(label);
		this.add(Box.createHorizontalGlue());
		label.setForeground(Color.GRAY);
	}

	public void setTagText(final String text)
	{
		// The name is cut to at most 8 characters by TextUtils.truncate and passed as the tag's
		// single format argument.
		label.setText(ProbabilityPositionsView.viewModeOf(view).hasOtherExpiriesTag().format(new String[] { TextUtils.truncate(text, 8) }));
	}
}
