package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jutils.ChartUtils;
import jutils.NamedThreadFactory;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

/**
 * Prices contracts in closing scenarios: requests are batched, each contract's closing set is
 * fetched, then its closing volatility, and the two make the scenario's set, which goes to the
 * consumer (an invalid set when the closing set is missing).
 */
class ScenarioPricer {

	private final TheoreticalPriceCache prices;
	private final VolatilityCache volatilities;
	private final TpsListener consumer;
	private final List<ScenarioKey> queue = new ArrayList<ScenarioKey>();
	private final Map<ContractID, Set<ContractID>> tpsRequests = new ConcurrentHashMap<ContractID, Set<ContractID>>();
	private final Map<ContractID, ScenarioRequest> volRequests = new ConcurrentHashMap<ContractID, ScenarioRequest>();
	private final Map<ContractID, BasePriceScanTransformer.ScenarioType> scenarios = new ConcurrentHashMap<ContractID, BasePriceScanTransformer.ScenarioType>();
	private final TpsUpdateHandler tpsHandler = new TpsUpdateHandler(this);
	private final VolUpdateHandler volHandler = new VolUpdateHandler(this);
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("IA-Scenarios", true));

	ScenarioPricer(TheoreticalPriceCache prices, VolatilityCache volatilities, TpsListener consumer) {
		this.prices = prices;
		this.volatilities = volatilities;
		this.consumer = consumer;
	}

	/** Queues the contract's scenario; the queue goes out in one batch shortly. */
	void request(ContractID conid, BasePriceScanTransformer.ScenarioType scenario) {
		synchronized (queue) {
			queue.add(ScenarioKey.parse(ScenarioKey.format(scenario, conid.getConid())));
		}
		executor.schedule(new PendingFlushTask(this), 50, TimeUnit.MILLISECONDS);
	}

	void destroy() {
		executor.shutdownNow();
	}

	static List<ScenarioKey> queueOf(ScenarioPricer pricer) {
		return pricer.queue;
	}

	static Map<ContractID, Set<ContractID>> tpsRequestsOf(ScenarioPricer pricer) {
		return pricer.tpsRequests;
	}

	static Map<ContractID, ScenarioRequest> volRequestsOf(ScenarioPricer pricer) {
		return pricer.volRequests;
	}

	/** Asks for the closing sets of the queued scenarios. */
	static void flush(ScenarioPricer pricer, List<ScenarioKey> keys) {
		for (ScenarioKey key : keys) {
			ContractID conid = new ContractID((int) key.getConid());
			pricer.scenarios.put(conid, key.getScenarioType());
			Set<ContractID> waiting = pricer.tpsRequests.get(conid);
			if (waiting == null) {
				waiting = new HashSet<ContractID>();
				pricer.tpsRequests.put(conid, waiting);
			}
			waiting.add(conid);
			pricer.prices.requestTps2(conid, pricer.tpsHandler);
		}
	}

	/** The contract's closing set is there: its scenario waits for the closing volatility. */
	static void requestVols(ScenarioPricer pricer, PscanTransporterITF transporter, ContractID conid, Double underMid) {
		BasePriceScanTransformer.ScenarioType scenario = pricer.scenarios.get(conid);
		if (scenario == null || pricer.tpsRequests.remove(conid) == null) {
			return;
		}
		ChartUtils.log("IA: " + scenario + " of " + conid + " at underlying " + underMid + " waits for its closing volatility");
		pricer.volRequests.put(conid, new ScenarioRequest(conid, scenario, pricer.prices));
		pricer.volatilities.requestVolume(conid, pricer.volHandler);
	}

	static void deliver(ScenarioPricer pricer, List<TheoreticalPriceSet> sets) {
		for (TheoreticalPriceSet set : sets) {
			if (set.isValid()) {
				pricer.consumer.onPriceSet(set);
			} else {
				pricer.consumer.onPriceSetMissing(set.getConid());
			}
		}
	}
}
