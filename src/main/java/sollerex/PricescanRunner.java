package sollerex;

import com.ib.jolt.util.LogWriter;

/**
 * Starts the worker of a plain price scan request; a request whose start fails is cancelled.
 */
final class PricescanRunner implements Runnable {

	final PricescanRequestHandler owner;
	final PricescanWorker worker;

	PricescanRunner(PricescanRequestHandler owner, PricescanWorker worker, SyntheticAccessMarker marker) {
		this.owner = owner;
		this.worker = worker;
	}

	public void run() {
		try {
			worker.start();
		} catch (RuntimeException e) {
			LogWriter.Error(this, PricescanRequestHandler.getRequestId(owner), e);
			if (PricescanRequestHandler.getState(owner).getAndSet(PricescanControlIf.RequestState.Canceled) != PricescanControlIf.RequestState.Canceled) {
				PricescanRequestHandler.getResponse(owner).onRequestCancelled(PricescanRequestHandler.getRequest(owner));
			}
		}
	}
}
