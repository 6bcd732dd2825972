package jclient.status;

import feature.welcome.WelcomeWindows;

/** After the frames are iconified, gives the welcome windows back the state they had before. */
class RestoreFramesTask implements Runnable {

	private final boolean welcomeEnabled;

	RestoreFramesTask(boolean welcomeEnabled) {
		this.welcomeEnabled = welcomeEnabled;
	}

	@Override
	public void run() {
		WelcomeWindows.instance().setEnabled(welcomeEnabled);
	}
}
