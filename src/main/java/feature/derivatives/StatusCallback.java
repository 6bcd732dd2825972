package feature.derivatives;

import java.util.Map;
import java.util.SortedSet;

import jalrotor.models.Callback;

import jclient.ContractRequest;

import elrelin.LookupResult;

/**
 * Takes the answer to one request of a batch: keeps the result, marks the request FILLED and
 * completes the batch when it was the last one outstanding.
 */
class StatusCallback implements Callback<LookupResult> {

	private final DerivativeRequestBatch batch;

	private final Map.Entry<ContractRequest, SortedSet<DerivativeContract>> entry;

	StatusCallback(DerivativeRequestBatch batch, Map.Entry<ContractRequest, SortedSet<DerivativeContract>> entry) {
		this.batch = batch;
		this.entry = entry;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute(LookupResult result) {
		ContractRequest request = entry.getKey();
		synchronized (batch) {
			if (result != null) {
				DerivativeRequestBatch.getResults(batch).put(request, result);
			}
			DerivativeRequestBatch.getStatuses(batch).put(request, RequestStatus.FILLED);
		}
		DerivativeRequestBatch.triggerComplete(batch);
	}
}
