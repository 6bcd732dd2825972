package feature.derivatives;

/**
 * Runs on the client queue when a loader starts: posts the first pending request.
 */
class PendingRequestTask implements Runnable {

	private final DerivativesLoader loader;

	PendingRequestTask(DerivativesLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		DerivativesLoader.requestPendingFor(loader);
	}
}
