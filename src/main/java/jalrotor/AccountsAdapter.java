package jalrotor;

/**
 * Told when the list of accounts changes; a listener overrides what it needs.
 */
public class AccountsAdapter {
	public void accountsChanged(AccountsEvent event) {
	}
}
