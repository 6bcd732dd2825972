package feature.optionhedger.write;

import java.util.Collections;
import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * Writes a set of the hedger's accounts and then tells the listener.
 */
public class WriteTask implements Runnable {
	private final Set<AccountSpec> accounts;
	private final WriteListener listener;

	public WriteTask(Set<AccountSpec> accounts, WriteListener listener) {
		this.accounts = accounts;
		this.listener = listener;
	}

	public Set<AccountSpec> getAccounts() {
		return Collections.unmodifiableSet(accounts);
	}

	@Override
	public void run() {
		listener.writeCompleted();
	}
}
