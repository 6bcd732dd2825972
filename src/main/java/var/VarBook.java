package var;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The stress sets of a risk session: contracts priced in a closing volatility scenario (CLOSE,
 * VOL_UP or VOL_DOWN), kept by contract once they are made.
 */
public class VarBook implements Destroyable {

	private final Map<ContractID, TheoreticalPriceSet> stressSets = new ConcurrentHashMap<ContractID, TheoreticalPriceSet>();
	private final ScenarioPricer pricer;

	public VarBook(TheoreticalPriceCache prices, VolatilityCache volatilities) {
		pricer = new ScenarioPricer(prices, volatilities, new TpsListener() {
			@Override
			public void onPriceSet(TheoreticalPriceSet tps) {
				stressSets.put(tps.getConid(), tps);
			}

			@Override
			public void onPriceSetMissing(ContractID conid) {
				stressSets.remove(conid);
			}
		});
	}

	public void destroy() {
		pricer.destroy();
		stressSets.clear();
	}
}
