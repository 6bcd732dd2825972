package trader.workspace.predefined;

/**
 * What a predefined workspace is set up for (see WorkspaceOptions): among others, whether it is
 * the first workspace of a new user.
 */
public abstract class WorkspaceSetup {

	private boolean newUser;

	public boolean isNewUser() {
		return newUser;
	}

}
