package obtator.jconnection;

import obtator.jclient.login.LoginInfo;

/**
 * Starts the application once the server has let the user in.
 */
public interface AppLauncher {
	/** @return false when the application could not start */
	boolean launch(ClientConnection connection, LoginInfo info);

	void stop();
}
