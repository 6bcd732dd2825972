package jalrotor;

import java.util.EventObject;

/**
 * Tells the account listeners that the accounts changed.
 */
public class AccountEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public AccountEvent(Object source) {
		super(source);
	}
}
