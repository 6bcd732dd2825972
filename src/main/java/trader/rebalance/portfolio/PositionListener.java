package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;

import trader.cm.ChangeListener;

/**
 * A change of the prices of a row's position: the row shows its values again.
 */
class PositionListener implements ChangeListener {

	private final RebalanceRow row;

	PositionListener(RebalanceRow row) {
		this.row = row;
	}

	public void stateChanged(ChangeEvent e) {
		row.fireRowChanged();
	}
}
