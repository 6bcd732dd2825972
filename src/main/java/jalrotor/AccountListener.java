package jalrotor;

/**
 * Told when the accounts change.
 */
public abstract class AccountListener {

	public abstract void onAccountChanged(AccountEvent event);
}
