/*
 * The worker moves the shared state from Constructed through Init to PscanCollection, then tracks
 * the contracts still unanswered in a pending set. Server callbacks and the timeout both go
 * through the same per-contract handling. That handling records a set or a reason only for a
 * pending contract and then removes it. Removing the last one detaches the observer and runs the
 * ready task. A late or duplicate answer is ignored because its contract is no longer pending.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.concurrent.DaemonThreadFactory;
import com.ib.jolt.util.concurrent.PoolThreadFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

/**
 * Collects the theoretical price sets of every contract of a request's hierarchy from the dynamic
 * price scan server: the sets that arrive and the reasons of the rejected ones go into the
 * request's maps, and once each contract has an answer (a contract the server has not answered
 * within the timeout counts as rejected) the ready task runs. Every step runs on the services'
 * executor.
 */
final class PricescanWorker {

	/**
	 * After this many seconds, every contract still pending is rejected, so the ready task runs
	 * even when the server stays silent.
	 */
	private static final long TIMEOUT_SECONDS = 30;
	/**
	 * One daemon thread serves all workers. It only waits out the timeout and hands the rejections
	 * to the services' executor.
	 */
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(new PoolThreadFactory("PricescanTimeout")));

	private final String requestId;
	private final AggregatedPricescanRequestIf request;
	private final PositionHierarchy<Position> hierarchy;
	private final Map<ContractID, TheoreticalPriceSet> tpsByContract;
	private final Map<ContractID, String> errorsByContract;
	private final PricescanServices services;
	private final Runnable readyTask;
	/**
	 * Shared with whoever created the worker. The compare-and-set steps in start stop the worker
	 * once the state has left the expected value, for example after a cancel.
	 */
	private final AtomicReference<PricescanControlIf.RequestState> state;
	private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;
	private final Set<ContractID> pending = new HashSet<ContractID>();
	private final PscanServerObserver observer = new PscanServerObserver(this);
	private PscanTransporterITF transporter;

	PricescanWorker(String requestId, AggregatedPricescanRequestIf request, PositionHierarchy<Position> hierarchy, Map<ContractID, TheoreticalPriceSet> tpsByContract,
			Map<ContractID, String> errorsByContract, PricescanServices services, Runnable readyTask, AtomicReference<PricescanControlIf.RequestState> state,
			PscanTransporterITF.DomainRangeSpec domainRangeSpec) {
		this.requestId = requestId;
		this.request = request;
		this.hierarchy = hierarchy;
		this.tpsByContract = tpsByContract;
		this.errorsByContract = errorsByContract;
		this.services = services;
		this.readyTask = readyTask;
		this.state = state;
		this.domainRangeSpec = domainRangeSpec;
	}

	/** Asks the server for the sets of all the hierarchy's contracts; a request without any is ready at once. */
	void start() {
		// Only the first call goes on. A second start, or one after a cancel, returns without
		// doing anything.
		if (!state.compareAndSet(PricescanControlIf.RequestState.Constructed, PricescanControlIf.RequestState.Init)) {
			return;
		}
		pending.addAll(hierarchy.getAllHierachyConids());
		LogWriter.Info(this, "Pscan request", requestId, pending, domainRangeSpec, request.getBaseDate());
		// Checked again after pending is filled, so a cancel in between stops the request before
		// the server is asked.
		if (!state.compareAndSet(PricescanControlIf.RequestState.Init, PricescanControlIf.RequestState.PscanCollection)) {
			return;
		}
		if (pending.isEmpty()) {
			readyTask.run();
			return;
		}
		// The observer is added before the request is sent, so an answer that arrives at once is
		// not missed.
		transporter = services.getTpsSupplier().get();
		transporter.addPscanTransporterObserver(observer);
		// A copy is passed, so later removals from pending do not change the set the transporter
		// was given.
		transporter.requestTps(PscanTransporterITF.PscanServerType.DYNAMIC, requestId, new HashSet<ContractID>(pending));
		TIMER.schedule(new Runnable() {
			public void run() {
				services.execute(new Runnable() {
					public void run() {
						// Iterates over a copy because each rejection removes from pending. A
						// contract answered before the timeout is no longer there and is left
						// alone.
						for (ContractID conid : new HashSet<ContractID>(pending)) {
							onTPSRejected(PricescanWorker.this, PscanTransporterITF.PscanServerType.DYNAMIC, conid, "No answer from the price scan server");
						}
					}
				});
			}
		}, TIMEOUT_SECONDS, TimeUnit.SECONDS);
	}

	private void answered(ContractID conid) {
		// remove is true only the first time, so a duplicate answer cannot run the ready task
		// twice. Example: with pending {A, B}, answering A, then A again, then B runs the ready
		// task once, at B.
		if (pending.remove(conid) && pending.isEmpty()) {
			transporter.removePscanTransporterObserver(observer);
			readyTask.run();
		}
	}

	static String getIdPrefix(PricescanWorker worker) {
		return worker.requestId;
	}

	static PricescanServices getServices(PricescanWorker worker) {
		return worker.services;
	}

	static void onTPSReady(PricescanWorker worker, PscanTransporterITF.PscanServerType serverType, List<TheoreticalPriceSet> priceSets) {
		for (TheoreticalPriceSet tps : priceSets) {
			// Sets for contracts never asked for, or already answered or timed out, are dropped.
			// So a set that arrives after the timeout does not replace the recorded rejection.
			if (worker.pending.contains(tps.getConid())) {
				worker.tpsByContract.put(tps.getConid(), tps);
				worker.answered(tps.getConid());
			}
		}
	}

	static void onTPSRejected(PricescanWorker worker, PscanTransporterITF.PscanServerType serverType, ContractID conid, String reason) {
		if (worker.pending.contains(conid)) {
			worker.errorsByContract.put(conid, reason);
			worker.answered(conid);
		}
	}
}
