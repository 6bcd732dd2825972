package jalrotor.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The accounts of each source (an account group or attribute set), as the server last reported
 * them.
 */
public class AccountModel {

	private final Map<Object, Set<Object>> accountsBySource = new HashMap<Object, Set<Object>>();

	/** Replaces the accounts known for the source. */
	@SuppressWarnings("unchecked")
	public synchronized void update(Object source, Set accounts) {
		accountsBySource.put(source, new HashSet<Object>(accounts));
	}

	/** Hands the accounts of the named group to the callback (an empty set when none are known). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void loadGroup(String group, Callback callback) {
		Set<Object> accounts;
		synchronized (this) {
			Set<Object> known = accountsBySource.get(group);
			accounts = known == null ? Collections.emptySet() : new HashSet<Object>(known);
		}
		callback.execute(accounts);
	}
}
