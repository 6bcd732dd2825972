/*
 * Horizontal row holding the show-zero-positions check box, an optional help button and trailing
 * glue that keeps both at the left edge. The check box starts from the stored portfolio setting.
 * Its clicks go to a ShowZeroListener given both this panel and the parent panel.
 */
package jalrotor.portfolio;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jhelp.HelpTopics;

import trader.common.tag.ZeroPositionCheckBox;

@SuppressWarnings("serial")
class ShowZeroPositionPanel extends JPanel {
	private final ZeroPositionCheckBox showZeroCheckBox = new ZeroPositionCheckBox("show_zero_position");
	final PortfolioPanel parentPanel;

	ShowZeroPositionPanel(PortfolioPanel panel) {
		parentPanel = panel;
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		add(showZeroCheckBox);
		// The help button is added only when the global settings report that help is available.
		if (PortfolioPanel.getGlobalSettings().isHelpAvailable())
			add(HelpTopics.forKey("SCREENS_ACCOUNT_PORTFOLIO_HTM").getButton());

		add(Box.createHorizontalGlue());
		showZeroCheckBox.setSelected(PortfolioPanel.getPortfolioSettings().isShowZeroPositions());
		showZeroCheckBox.addActionListener(new ShowZeroListener(this, panel));
	}

	static ZeroPositionCheckBox getShowZeroCheckBox(ShowZeroPositionPanel panel) {
		return panel.showZeroCheckBox;
	}
}
