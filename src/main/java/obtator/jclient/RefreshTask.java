package obtator.jclient;

/** Ticks the local time shown on the login window. */
class RefreshTask implements Runnable {
	private final LoginFrame frame;

	RefreshTask(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		LoginFrame.refreshTimeZoneLabel(this.frame);
	}
}
