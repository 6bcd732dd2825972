package obtator.jclient;

import java.io.File;

import obtator.jutils.AppLog;

/**
 * Second try at removing the login failure file; if it still stays, it goes when the program ends.
 */
class FailureFileCleaner implements Runnable {
	private final LoginFrame frame;
	private final String fileName;

	FailureFileCleaner(LoginFrame frame, String fileName) {
		this.frame = frame;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		File file = new File(this.fileName);
		if (file.exists() && !file.delete()) {
			AppLog.logWarning("Could not delete " + this.fileName + " for " + this.frame.getTitle());
			file.deleteOnExit();
		}
	}
}
