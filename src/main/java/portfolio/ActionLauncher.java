/*
 * Contract for launching an action for sets of account indices from an owner window, and for
 * setting the AccountPosition handler it uses.
 */
package portfolio;

import java.awt.Window;

import app.AccountPosition;

public interface ActionLauncher {
	void launch(Window owner, int[] valids, int[] accounts, String message, boolean requirePwd, Runnable runnable);
	void setHandler(AccountPosition handler);
}
