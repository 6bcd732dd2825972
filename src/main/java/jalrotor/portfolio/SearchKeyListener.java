package jalrotor.portfolio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Turns the panel's filter on while the search field holds text, and off when it is emptied. */
class SearchKeyListener extends KeyAdapter {
	final PortfolioSearchField field;
	final PortfolioPanel owner;

	SearchKeyListener(PortfolioSearchField field, PortfolioPanel panel) {
		this.field = field;
		owner = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		PortfolioPanel.getFilterCell(owner).setFilterEnabled(field.getText().trim().length() > 0);
	}
}
