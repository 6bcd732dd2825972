package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The clear button: empties the search field and turns the filter off. */
class ClearFilterListener implements ActionListener {
	final FilterHeaderCell cell;

	ClearFilterListener(FilterHeaderCell cell) {
		this.cell = cell;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		cell.getField().setText("");
		cell.setFilterEnabled(false);
	}
}
