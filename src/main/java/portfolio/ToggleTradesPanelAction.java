package portfolio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The toggle of the trades panel beside the table: the setting changes and the panel follows. */
class ToggleTradesPanelAction extends AbstractAction {
	final PortfolioPanel panel;

	ToggleTradesPanelAction(PortfolioPanel panel, String name) {
		super(ji18n.Language.get(name));
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioConfig config = PortfolioPanel.getConfig(panel);
		config.setTradesPanelShown(!config.isTradesPanelShown());
		panel.onToggleOrdersPanel();
		panel.refreshToolbar();
	}
}
