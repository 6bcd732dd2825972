package trader.permticket;

import feature.configure.plugins.generic.ConfigKeys;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

/**
 * Passes a change of the persistent order ticket settings on to the application's listeners of
 * the ticket's configuration. The event itself is ignored.
 */
class TicketConfigListener implements ChangeListener {
	final AppContext owner;

	TicketConfigListener(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.fireConfigChanged(ConfigKeys.PLUGIN_KEY);
	}
}
