package jclient;

/**
 * Marks the contracts that one kind of holder keeps: an article keeps its trackers as long as it
 * is held, so that it is not dropped from the client's caches.
 */
public class ContractTracker {
	private final Class<?> owner;

	public ContractTracker(Class<?> owner) {
		this.owner = owner;
	}

	public Class<?> getOwner() {
		return owner;
	}

	@Override
	public String toString() {
		return "tracker of " + owner.getSimpleName();
	}
}
