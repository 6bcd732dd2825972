/*
 * Runs one aggregated price scan request through a state machine. The constructor builds the
 * position tree and the domain range spec. start hands both, with the shared result maps and the
 * state reference, to a PricescanWorker, and it returns a handle that can cancel the request. When
 * the worker calls back, onCollected aggregates the collected sets once into a Result for the
 * response. Compare-and-set on the shared state makes sure that a cancel and a delivery can never
 * both happen.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;

import zentalix.PscanTransporterITF;

/**
 * Serves an aggregated price scan request: collects the price sets of the portfolio's contracts,
 * then aggregates them into the portfolio's scans (or the selected underlying's) and hands the
 * result to the response.
 */
final class AggregatedPricescanHandler {

	/**
	 * Static and shared by all handlers, so each request id in the process is distinct, e.g.
	 * "AggPscan-0@", then "AggPscan-1@".
	 */
	private static final AtomicLong idCounter = new AtomicLong();

	private final String requestId = "AggPscan-" + idCounter.getAndIncrement() + "@";
	private final AggregatedPricescanRequestIf request;
	private final AggregatedPricescanResponseIf response;
	/**
	 * Set to Constructed by the constructor. onCollected acts only from PscanCollection, which
	 * this class never sets itself; the worker receives this same reference.
	 */
	private final AtomicReference<PricescanControlIf.RequestState> state = new AtomicReference<PricescanControlIf.RequestState>(PricescanControlIf.RequestState.Init);
	/**
	 * Filled per contract outside this class. contractSource, the worker and Result all share this
	 * map, and Result exposes it directly.
	 */
	private final Map<ContractID, TheoreticalPriceSet> tpsByContract = new HashMap<ContractID, TheoreticalPriceSet>();
	/**
	 * The worker fills this map, and onCollected adds to it when aggregation fails. Result hands
	 * out this same map, not a copy.
	 */
	private final Map<ContractID, String> rejected = new HashMap<ContractID, String>();
	private final PriceScanContractSource contractSource;
	private final PositionHierarchy<Position> hierarchy;
	private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;

	AggregatedPricescanHandler(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf response) {
		this.request = request;
		this.response = response;
		// Must come before the hierarchy, which reads contract parameters and primary relations
		// from this source.
		this.contractSource = new PriceScanContractSource(request, tpsByContract);
		// The request id doubles as the portfolio name in category and primary lookups.
		this.hierarchy = buildPositionHierarchy(request, contractSource, requestId);
		double[] halfRange = request.getExpectedHalfDomainRange();
		// A non-empty half-range array selects a price-grid spec built from a copy of it.
		// Otherwise the spec is built from the expected range change and the half grid count.
		PscanTransporterITF.DomainRangeSpec spec = halfRange != null && halfRange.length > 0 ? PscanTransporterITF.DomainRangeSpec.forPriceGrid(halfRange.clone())
				: PscanTransporterITF.DomainRangeSpec.forRangeChange(request.getExpectedDomainRangeChange(), request.getHalfGridCount());
		this.domainRangeSpec = spec.withVolatilityVariation(request.isVolatilityVariaitionRequested());
		state.set(PricescanControlIf.RequestState.Constructed);
	}

	/**
	 * The request's positions as a tree: each under the contract it is aggregated with, and
	 * underlyings that move with a primary under that primary.
	 */
	static PositionHierarchy<Position> buildPositionHierarchy(AggregatedPricescanRequestIf request, ContractSourceIf contractSource, String portfolioName) {
		PositionHierarchy<Position> hierarchy = new PositionHierarchy<Position>(request.getBaseDate() == null ? null : request.getBaseDate().toYYYYMMDD());
		for (BasicPositionIf position : request.getPositions()) {
			ContractID conid = position.getConid();
			// The underlying falls back in order: the aggregation underlying, then the generic
			// ultimate underlying, then the contract itself, which then forms its own root.
			ContractID underlying = contractSource.getUnderlyingConidForAggregationHierarchy(contractSource.getContractParam(conid));
			if (underlying == null) {
				underlying = position.getGenericUltimateUnderid() == null ? conid : position.getGenericUltimateUnderid();
			}
			hierarchy.addPosition(conid, underlying, new Position(position), position.getMultiplier(), contractSource.isPriceInvalidCategory(conid, portfolioName));
		}
		// A copy of the ultimate-underlying nodes is iterated, so any change relateToPrimary makes
		// to the hierarchy does not disturb the loop.
		for (PortfolioHierarchyTreeNode node : hierarchy.getUltimateUnderNodes().toArray(new PortfolioHierarchyTreeNode[0])) {
			PriceVarianceRelation relation = contractSource.getPrimaryInfo(node.getConid(), portfolioName);
			if (relation != null) {
				hierarchy.relateToPrimary(node.getConid(), new ContractID(relation.primaryUndConid()));
			}
		}
		return hierarchy;
	}

	PricescanControlIf start(PricescanServices services) {
		// onCollected is the worker's completion callback; the state, the maps and the spec are
		// shared with it.
		final PricescanWorker worker = new PricescanWorker(requestId, request, hierarchy, tpsByContract, rejected, services, new Runnable() {
			public void run() {
				onCollected();
			}
		}, state, domainRangeSpec);
		// worker.start goes through services.execute rather than being called on the caller's
		// thread directly.
		services.execute(new Runnable() {
			public void run() {
				worker.start();
			}
		});
		return new PricescanControlIf() {
			public void cancelRequest() {
				PricescanControlIf.RequestState old = state.get();
				// Retries until the state is terminal or this call sets it to Canceled. For
				// example, from PscanCollection the CAS succeeds, so the response is notified; a
				// second cancel sees Canceled and does nothing.
				while (old != PricescanControlIf.RequestState.Done && old != PricescanControlIf.RequestState.Canceled
						&& !state.compareAndSet(old, PricescanControlIf.RequestState.Canceled)) {
					old = state.get();
				}
				if (old != PricescanControlIf.RequestState.Done && old != PricescanControlIf.RequestState.Canceled) {
					response.onRequestCanceled(request);
				}
			}

			public PricescanControlIf.RequestState getState() {
				return state.get();
			}
		};
	}

	/** Aggregates the collected sets; the result goes out at most once, and never after a cancel. */
	private void onCollected() {
		// Fails if a cancel has already won, or if the sets were already delivered, so the
		// response gets at most one result.
		if (!state.compareAndSet(PricescanControlIf.RequestState.PscanCollection, PricescanControlIf.RequestState.Done)) {
			return;
		}
		PortfolioPricescanCalculator calculator = new PortfolioPricescanCalculator(requestId, hierarchy, request, contractSource, domainRangeSpec);
		ContractID selected = request.getSelectedUnderlyingConid();
		TheoreticalPriceSet tps = null;
		try {
			// The selected underlying is used only if it is a node of the tree. Otherwise the
			// whole portfolio is scanned and marked as a relative-change domain.
			if (selected != null && hierarchy.getNode(selected) != null) {
				tps = calculator.getSubPortfolioTps(selected);
			} else {
				tps = calculator.getMarkToMarketTps();
				if (tps != null) {
					tps.undDomainType(TheoreticalPriceSet.UnderDomainType.RelativeChange);
				}
			}
		} catch (Exception e) {
			// On failure the error is recorded under the selected conid, or under INVALID_CONID
			// when none is selected, and a Result is still sent.
			LogWriter.Warn(this, "Pscan aggregation failed", requestId, e.getMessage());
			rejected.put(selected == null ? ContractID.INVALID_CONID : selected, e.getMessage());
		}
		response.onAggregatedPricescanReady(request, new Result(tps));
	}

	/** The aggregated scans of a request. */
	private final class Result implements AggregatedPricescanResponseIf.AggregatedPriceScanIf {

		private final TheoreticalPriceSet tps;

		Result(TheoreticalPriceSet tps) {
			this.tps = tps;
		}

		public PriceScanIf getValueScan() {
			// Never returns null: a missing set or a missing value scan gives INVALID_PRICESCAN,
			// while getScan returns null in those cases.
			PriceScan scan = tps == null ? null : tps.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
			return scan == null ? PriceScan.INVALID_PRICESCAN : scan;
		}

		public TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType() {
			return tps == null ? TheoreticalPriceSet.UnderDomainType.RelativeChange : tps.undDomainType();
		}

		public PriceScanIf getScan(PriceScanIf.PriceScanType type) {
			return tps == null ? null : tps.getPriceScan(type);
		}

		public Map<ContractID, String> getRejectedPricescans() {
			return rejected;
		}

		public TheoreticalPriceSetIf getPricescanForContract(ContractID conid) {
			return tpsByContract.get(conid);
		}

		/** The positions' market value in the base currency. */
		public double getMarkedMarketValue() {
			double value = 0.0;
			for (BasicPositionIf position : request.getPositions()) {
				// A null currency counts at a rate of 1.0. For example, a value of 100 at a rate
				// of 1.25 adds 125.
				value += position.getValue() * (position.getCurrency() == null ? 1.0 : request.getConversionRate(position.getCurrency()));
			}
			return value;
		}
	}
}
