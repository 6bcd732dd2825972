package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The context in which settings pages are loaded and saved: the changes that pages hand in are
 * carried out on commit.
 */
public class ConfigurationContext {
	private final List<Runnable> pending = new ArrayList<Runnable>();

	/** Keeps a change to carry out on commit. */
	public void add(Runnable change) {
		pending.add(change);
	}

	/** Carries out the changes handed in since the last commit. */
	public void commit() {
		List<Runnable> changes = new ArrayList<Runnable>(pending);
		pending.clear();
		for (Runnable change : changes) {
			change.run();
		}
	}
}
