package portfolio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The toggle of the market value column: the setting changes and the panel shows it. */
class MktValueToggleListener extends AbstractAction {
	final PortfolioPanel panel;

	MktValueToggleListener(PortfolioPanel panel, String name) {
		super(ji18n.Language.get(name));
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioConfig config = PortfolioPanel.getConfig(panel);
		config.setMktValueShown(!config.isMktValueShown());
		panel.refreshToolbar();
	}
}
