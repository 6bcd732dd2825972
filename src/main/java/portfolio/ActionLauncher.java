package portfolio;

import java.awt.Window;

import app.ConfigFlags;

/**
 * Contract for launching a runnable for the given window and accounts.
 */
public interface ActionLauncher {
	void launch(Window owner, int[] valids, int[] accounts, String message, boolean requirePwd, Runnable runnable);
	void setHandler(ConfigFlags handler);
}
