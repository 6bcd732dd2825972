package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Keeps the show-zero-positions setting as the check box says and has the views reload. */
class ShowZeroListener implements ActionListener {
	final ShowZeroPositionPanel panel;
	final PortfolioPanel owner;

	ShowZeroListener(ShowZeroPositionPanel panel, PortfolioPanel owner) {
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioPanel.getPortfolioSettings().setShowZeroPositions(ShowZeroPositionPanel.getShowZeroCheckBox(panel).isSelected());
		PortfolioPanel.onSettingsChanged(owner);
	}
}
