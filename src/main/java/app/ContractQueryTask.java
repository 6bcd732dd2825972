/*
 * Drives a set of contract ids through a chain of asynchronous steps. start reduces the ids to
 * conids, arms a timeout and hands the conids to a ContractLookup. checkItems gathers each
 * article's conid plus related company, component or leg conids, then either verifies them with a
 * BundleVerificationTask or goes straight to the ready step. The ready step posts a
 * BatchDoneNotifier and launches the ec, batch and detail queries, which all report to one
 * StepListener. A negative pendingCount marks a timed-out request; onCancelled stops the timeout
 * and every live query, and other classes in the package reach private state through the static
 * accessors.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.JalvaTra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import jclient.Article;
import jclient.ClientContext;

import elrelin.ComponentDefinition;
import elrelin.Leg;
import elrelin.LegList;
import elrelin.SecurityDefinition;

import jutils.ChartUtils;

/**
 * Runnable for running {@link ContractID}'s through a succession of async query steps.
 */
public abstract class ContractQueryTask implements Runnable {
	/**
	 * Shared by all tasks; each constructor takes the next value for its request key.
	 */
	private static long idCounter = 0;
	private final PositionSet source;
	private final ClientContext context;
	private final Set<ContractID> contractIds;
	/**
	 * Exposed through getMandatoryIds; when it is empty at startBatchQueries, no query is started.
	 */
	private Set<ContractID> mandatoryIds = new HashSet<>();
	/**
	 * Exposed through getItems; its articles feed the batch query and supply the conids for the
	 * detail query.
	 */
	private List<Article> items = new ArrayList<>();
	/**
	 * Negative means the request already timed out; onMandatoryItemsReady checks this under the
	 * monitor and then sets the count to 1.
	 */
	private int pendingCount = 0;
	/**
	 * Handle of the scheduled QueryTimeout; null when no scheduler was available or after
	 * cancelTimeout.
	 */
	private ScheduledFuture<?> timeoutTask;
	/**
	 * Limit for the lookup phase, 30000 ms or 30 seconds; it is cancelled once the mandatory items
	 * are ready.
	 */
	private static long timeoutMillis = 30000;
	/**
	 * Counter plus source name, for example "0-Main" for the first task on a source named Main; it
	 * tags every log line and query.
	 */
	private final String requestKey;
	private long startTime;
	/**
	 * Volatile so that a cancel made on another thread is seen by start.
	 */
	protected volatile boolean cancelled = false;
	private EcQuery ecQuery;
	private BatchQuery batchQuery;
	private DetailQuery detailQuery;
	/**
	 * This single listener instance is passed to all three queries.
	 */
	private StepListener listener = new QueryStepListener(this);
	private final JalvaTra jalvaTra;

	protected abstract void setLoading(boolean loading);

	/** Called when the batch query failed. */
	protected abstract void onBatchQueryFailed();

	/** Called when the batch query is done. */
	protected abstract void onBatchQueryDone();

	/** Called when the ec query is done. */
	protected abstract void onEcQueryDone();

	/**
	 * Sets the flag first so that a later start returns at once, then cancels the timeout and each
	 * query still held, nulling them so that a repeat call finds nothing left to cancel.
	 */
	protected void onCancelled() {
		cancelled = true;
		cancelTimeout();
		if (ecQuery != null) {
			ecQuery.cancel();
			ecQuery = null;
		}

		if (batchQuery != null) {
			batchQuery.cancel();
			batchQuery = null;
		}

		if (detailQuery != null) {
			detailQuery.cancel();
			detailQuery = null;
		}

		mandatoryIds.clear();
	}

	public ContractQueryTask(JalvaTra jalvaTra, ClientContext context, Collection<ContractID> contractIdList, PositionSet source) {
		this.jalvaTra = jalvaTra;
		this.context = context;
		// Copying into a set collapses duplicate ids in the input to one.
		this.contractIds = new HashSet<>(contractIdList);
		this.source = source;
		this.requestKey = (idCounter++) + "-" + source.getName();
	}

	@Override
	public void run() {
		start();
	}

	/**
	 * Returns at once if already cancelled; otherwise it stamps startTime, which the ready step
	 * uses to log elapsed seconds.
	 */
	public void start() {
		if (cancelled)
			return;

		startTime = System.currentTimeMillis();

		// Reduces each ContractID to its integer conid, the form ContractLookup takes; equal
		// conids collapse to one entry.
		Set<Integer> contractIdsInput = new HashSet<>(contractIds.size());
		for (ContractID contractID : contractIds) {
			Integer conid = contractID.getConid();
			contractIdsInput.add(conid);
		}

		QueryTimeout timeout = new QueryTimeout(this);
		TaskScheduler sched = jalvaTra.getScheduler();
		// Without a scheduler no timeout is armed, and timeoutTask stays null.
		if (sched != null)
			timeoutTask = sched.schedule(timeout, timeoutMillis);

		new ContractLookup(this, context, contractIdsInput).start();
	}

	private void onMandatoryItemsReady() {
		synchronized (this) {
			// A negative count means the timeout already handled this request, so a late result is
			// only logged and goes no further.
			if (pendingCount < 0) {
				ChartUtils.log("IA: already timed out request | " + requestKey);
				return;
			}

			pendingCount = 1;
		}

		cancelTimeout();

		// Elapsed seconds since start; for example, 1530 ms becomes t=1.53.
		double duration = (System.currentTimeMillis() - startTime) / 1000.0;
		ChartUtils.log("IA: " + mandatoryIds.size() + " mandatory items checked t=" + duration + " | " + requestKey);

		TaskScheduler sched = jalvaTra.getScheduler();
		if (sched != null) {
			// BatchDoneNotifier is posted to the scheduler rather than run inline, and is skipped
			// when there is no scheduler.
			sched.execute(new BatchDoneNotifier(this));
		}

		startBatchQueries();
	}

	private void startBatchQueries() {
		// Clears the loading state first, so that with no mandatory ids the task ends in the
		// not-loading state.
		setLoading(false);

		if (mandatoryIds.size() <= 0)
			return;

		// setLoading(true) is called before each of the three queries; all three share the request
		// key and the listener.
		setLoading(true);
		ecQuery = new EcQuery(jalvaTra, mandatoryIds, requestKey, listener);
		ecQuery.start();

		setLoading(true);
		batchQuery = new BatchQuery(jalvaTra, items, contractIds, requestKey, listener);
		batchQuery.start();
		// The detail query asks for the items' own conids; for example, articles with conids 10
		// and 20 give {10, 20}.
		Set<ContractID> optionContractIds = new HashSet<>();
		for (Article article : items) {
			optionContractIds.add(new ContractID(article.getConid()));
		}
		setLoading(true);
		detailQuery = new DetailQuery(jalvaTra, optionContractIds, requestKey, listener);
		detailQuery.start();
	}

	/**
	 * Merges each article's conid with the ids from collectContractIds into one set.
	 */
	private void checkItems(Collection<Article> collection) {
		Set<ContractID> optionIds = new HashSet<>();
		for (Article article : collection) {
			optionIds.add(new ContractID(article.getConid()));

			Set<ContractID> componentIds = collectContractIds(article);
			if (componentIds != null && componentIds.size() > 0) {
				optionIds.addAll(componentIds);
			}
		}

		// With nothing to verify, for example an empty collection, the task goes straight to the
		// ready step.
		if (optionIds.isEmpty()) {
			onMandatoryItemsReady();
			return;
		}

		BundleVerificationTask bvt = new BundleVerificationTask(this, optionIds);
		bvt.start();
	}

	private void cancelTimeout() {
		if (timeoutTask == null)
			return;

		// cancel(false) lets a timeout that is already running finish instead of interrupting it.
		timeoutTask.cancel(false);
		timeoutTask = null;
	}

	/**
	 * Returns null rather than an empty set when there is no definition or nothing qualifies,
	 * which is why checkItems tests for null. A companyId of 7 gives {7} and skips the components;
	 * legs are added either way, so one included leg with conid 9 makes the result {7, 9}.
	 */
	private static Set<ContractID> collectContractIds(Article candidateArticle) {
		Set<ContractID> contractIds = null;

		SecurityDefinition definition = candidateArticle.getDefinition();
		if (definition == null)
			return contractIds;

		int companyId = definition.getCompanyId();
		if (companyId > 0) {
			contractIds = new HashSet<>();
			contractIds.add(new ContractID(companyId));
		} else {
			List<ComponentDefinition> definitions = definition.getComponents();
			if (definitions != null) {
				for (ComponentDefinition definition2 : definitions) {
					int conid = definition2.getConid();
					// Components with conid 0 or below are skipped.
					if (conid > 0) {
						if (contractIds == null)
							contractIds = new HashSet<>();

						contractIds.add(new ContractID(conid));
					}
				}
			}
		}

		LegList legs = definition.getLegs();
		if (legs != null) {
			int legCount = legs.size();
			for (int i = 0; i < legCount; i++) {
				Leg leg = legs.get(i);
				// Excluded legs and legs without a definition add nothing; included legs add their
				// conid with no check that it is positive.
				if (!leg.isExcluded()) {
					SecurityDefinition legDefinition = leg.getDefinition();
					if (legDefinition == null)
						continue;

					int conid = legDefinition.getConid();
					if (contractIds == null)
						contractIds = new HashSet<>();

					contractIds.add(new ContractID(conid));
				}
			}
		}
		return contractIds;
	}

	/**
	 * Static accessors let other classes in the package read and change private state and call
	 * private steps; setPendingCount returns the value it stored.
	 */
	static int getPendingCount(ContractQueryTask task) {
		return task.pendingCount;
	}

	static void cancelTimeoutOf(ContractQueryTask task) {
		task.cancelTimeout();
	}

	static int setPendingCount(ContractQueryTask task, int pendingCount) {
		task.pendingCount = pendingCount;
		return pendingCount;
	}

	static JalvaTra getJalvaTra(ContractQueryTask task) {
		return task.jalvaTra;
	}

	static Set getMandatoryIds(ContractQueryTask task) {
		return task.mandatoryIds;
	}

	static long getStartTime(ContractQueryTask task) {
		return task.startTime;
	}

	static String getRequestKey(ContractQueryTask task) {
		return task.requestKey;
	}

	static void startBatchQueriesOf(ContractQueryTask task) {
		task.startBatchQueries();
	}

	static ClientContext getContext(ContractQueryTask task) {
		return task.context;
	}

	static void onMandatoryItemsReadyOf(ContractQueryTask task) {
		task.onMandatoryItemsReady();
	}

	static StepListener getListener(ContractQueryTask task) {
		return task.listener;
	}

	static PositionSet getSource(ContractQueryTask task) {
		return task.source;
	}

	static Set getContractIds(ContractQueryTask task) {
		return task.contractIds;
	}

	static List getItems(ContractQueryTask task) {
		return task.items;
	}

	static void checkItemsOf(ContractQueryTask task, Collection collection) {
		task.checkItems(collection);
	}
}
