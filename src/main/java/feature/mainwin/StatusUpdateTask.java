package feature.mainwin;

/**
 * Hands the status time text to the listeners of the status timer.
 */
class StatusUpdateTask implements Runnable {

	private final StatusTimer owner;

	private final String time;

	StatusUpdateTask(StatusTimer owner, String time) {
		this.owner = owner;
		this.time = time;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		StatusTimer.getListeners(owner).fire(time);
	}
}
