/*
 * Runs the owner's initialize routine on a task thread to reconnect.
 */
package bravania;

class ReconnectTask implements Runnable {
	final OdmTransporterImpl owner;

	ReconnectTask(OdmTransporterImpl owner) {
		this.owner = owner;
	}

	public void run() {
		OdmTransporterImpl.initialize(this.owner);
	}
}
