package ia.ref;

/**
 * Run by a contract's loader once its hierarchy is loaded: the resolver is then ready.
 */
class HierarchyLoadedCallback implements Runnable {

	private final ContractResolver resolver;

	HierarchyLoadedCallback(ContractResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void run() {
		resolver.notifyReady();
	}
}
