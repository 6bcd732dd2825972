/*
 * Drains the owner's pending query list on a task thread, or reschedules itself while the owner is
 * still initializing.
 */
package bravania;

class QueryQueueDrainTask implements Runnable {
	final OdmTransporterImpl owner;

	QueryQueueDrainTask(OdmTransporterImpl owner) {
		this.owner = owner;
	}

	public void run() {
		// The flag is read once; while it is zero, the state is checked and the whole list is
		// drained, but a non-zero value processes exactly one query regardless of state.
		int i = OdmRequestRegisterITF.HttpRequestMethod.controlFlag;

		if (i == 0 && OdmTransporterImpl.getState(this.owner).get() == State.Initializing) {
			OdmTransporterImpl.scheduleQueueDrain(this.owner);
			return;
		}
		
		while (OdmTransporterImpl.getPendingQueries(this.owner).size() > 0) {
			OnDemandQuery query = null;

			try {
				query = OdmTransporterImpl.getPendingQueries(this.owner).remove(0);
			} catch (Exception e) {
			}

			OdmTransporterImpl.processQuery(this.owner, query);

			if (i != 0) {
				break;
			}
		}
	}
}
