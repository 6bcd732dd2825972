package feature.derivatives;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.models.Action;

import jclient.AppContext;
import jclient.ContractRequest;

import elrelin.LookupResult;
import elrelin.TickerList;

/**
 * This class batches derivative lookup requests that 
 * are sent to the server.
 */
public class DerivativeRequestBatch
{
	// Container for outstanding derivative requests
	private final Map<ContractRequest, SortedSet<DerivativeContract>> 
		pending = new ConcurrentHashMap<ContractRequest, SortedSet<DerivativeContract>>();
	// Container for statuses of current subrequests
	private final Map<ContractRequest, RequestStatus> 
		statuses = new ConcurrentHashMap<ContractRequest, RequestStatus>();
	// Contracts that are added to the result list once
	// all requests are filled.
	private final Collection<DerivativeContract> contracts;
	// Container for result lists of each subrequest
	private final Map<ContractRequest, LookupResult> 
		results = new LinkedHashMap<ContractRequest, LookupResult>();
	// Operation executor
	private final Action<TickerList> executor;
	// Owner of this batch
	private final DerivativeChecker owner;
	
	public DerivativeRequestBatch(
		DerivativeChecker owner,
		Collection<DerivativeContract> contracts,
		Action<TickerList> executor
		)
	{
		this.owner = owner;
		this.contracts = contracts;
		this.executor = executor;
	}
	
	private static AppContext getApiClient()
	{
		return AppContext.getInstance();
	}

	/**
	 * Registers a request together with the contracts it covers
	 * 
	 * @param request request to be sent to the server
	 * @param set the contracts covered by the request
	 */
	public void addRequest(ContractRequest request, SortedSet<DerivativeContract> set)
	{
		// Registering an equal request again replaces its contract set and resets its status to
		// INIT.
		pending.put(request, set);
		statuses.put(request, RequestStatus.INIT);
	}
	
	/**
	 * Sends a request for each pending derivative set and
	 * completes the batch if all requests are already filled.
	 */
	void sendRequests()
	{
		final AppContext app = getApiClient();
		for (Map.Entry<ContractRequest, SortedSet<DerivativeContract>> entry : pending.entrySet())
		{
			// REQUESTED is set before the call. That way a callback that fills the request during
			// request() is not overwritten afterwards.
			statuses.put(entry.getKey(), RequestStatus.REQUESTED);
			app.contractLookup().request(entry.getKey(), 
				new StatusCallback(this, entry));
		}
		// Covers an empty batch and requests that were all filled before this loop ended.
		completeIfFilled();
	}
	
	private void completeIfFilled()
	{
		// Only when every status is FILLED is the result built, from all contracts passed at
		// construction and not just the queried ones.
		boolean flag = true;
		for (RequestStatus status : statuses.values())
		{
			if (status != RequestStatus.FILLED)
			{
				flag = false;
				break;
			}
		}
		if (flag)
		{
			TickerList list = new TickerList();
			for (DerivativeContract contract : contracts)
				contract.addTo(list);
			executor.execute(list);
		}
	}

	static DerivativeChecker getOwner(
		DerivativeRequestBatch batch)
	{
		return batch.owner;
	}

	/**
	 * Returns the live map, not a copy; changes made through it change the batch.
	 */
	static Map getStatuses(
		DerivativeRequestBatch batch)
	{
		return batch.statuses;
	}

	static void triggerComplete(
		DerivativeRequestBatch batch)
	{
		batch.completeIfFilled();
	}

	static Map getResults(
		DerivativeRequestBatch batch)
	{
		return batch.results;
	}
}
