package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jalrotor.models.ResultHandler;

import elrelin.TickerList;

class ConfigUpdateListener implements ResultHandler<TickerList> {
	final TickerQuery owner;

	ConfigUpdateListener(TickerQuery owner) {
		this.owner = owner;
	}

	@Override
	public void execute(TickerList tl) {
		// The ticker list is shown later on the Swing event thread.
		SwingUtilities.invokeLater(new ConfigUpdateRunnable(this, tl));
	}
}
