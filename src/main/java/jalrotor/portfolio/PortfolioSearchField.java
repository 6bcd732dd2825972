/*
 * Portfolio search text field, six columns wide, whose key presses go to a SearchKeyListener bound
 * to this field and its panel.
 */
package jalrotor.portfolio;

import javax.swing.JTextField;

@SuppressWarnings("serial")
class PortfolioSearchField extends JTextField {
	final PortfolioPanel owner;

	private PortfolioSearchField(PortfolioPanel panel) {
		super(6);
		owner = panel;
		addKeyListener(new SearchKeyListener(this, owner));
	}

	PortfolioSearchField(PortfolioPanel panel, PortfolioPanelAccess access) {
		this(panel);
	}
}
