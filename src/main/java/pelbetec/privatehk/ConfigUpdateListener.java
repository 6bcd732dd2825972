package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jalrotor.models.ResultCallback;

import elrelin.TickerList;

class ConfigUpdateListener implements ResultCallback<TickerList> {
	final ModelRunAction owner;

	ConfigUpdateListener(ModelRunAction owner) {
		this.owner = owner;
	}

	@Override
	public void execute(TickerList tl) {
		// The ticker list is shown later on the Swing event thread.
		SwingUtilities.invokeLater(new ConfigUpdateRunnable(this, tl));
	}
}
