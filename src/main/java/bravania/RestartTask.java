/*
 * Runs the owner's initialize routine on a task thread to restart it.
 */
package bravania;

class RestartTask implements Runnable {
	final OdmTransporterImpl owner;

	RestartTask(OdmTransporterImpl owner) {
		this.owner = owner;
	}

	public void run() {
		OdmTransporterImpl.initialize(this.owner);
	}
}
