/*
 * Restore handler that queues a RestoreTask for the persistent order ticket when a saved window
 * configuration is replayed. It does nothing when OrderEntryMode.flag is true, and logs and skips
 * when the configuration is not open or the persistent ticket feature is off.
 */
package trader.permticket;

import jclient.RestoreTask;

import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.common.factory.Services;
import trader.common.factory.WindowRestoreHandler;

class WindowRestorer implements WindowRestoreHandler {
	final PersistentOrderTicketManager owner;

	WindowRestorer(PersistentOrderTicketManager owner) {
		this.owner = owner;
	}

	@Override
	public void restore(WindowConfiguration config, SlotKey slotKey) {
		if (OrderEntryMode.flag) return;
		if (!config.isOpen()
				|| !Services.getInstance().getFeatures().isPersistentTicketEnabled()) {
			ChartUtils.info("Not restoring PersistentOrderTicket");
			return;
		}
		RestoreTask task = new RestoreTask(Services.getInstance(), slotKey,
				"Persistent Order Ticket");
		// The task is queued together with its configuration instead of being run here.
		Services.getInstance().getRestoreQueue().add(task, config);
	}
}
