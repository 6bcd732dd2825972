package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.DependencyCache;

import var.VolListener;
import var.VolatilityCache;

/**
 * The VaR data of contracts by conid: their closing volatilities, loaded from the volatility
 * cache when a contract is first asked for.
 */
public class VarDataCache extends DependencyCache<Integer, Double> {

	private final VolatilityCache volatilities;

	public VarDataCache(VolatilityCache volatilities) {
		this.volatilities = volatilities;
	}

	@Override
	protected String getTypeName() {
		return "vardata";
	}

	@Override
	protected void load(final Integer conid) {
		volatilities.requestVolume(new ContractID(conid.intValue()), new VolListener() {
			@Override
			public void onVolumeUpdate(ContractID id, Double vol) {
				if (vol == null || vol.doubleValue() < 0) {
					notifyError(conid, "no closing volatility");
				} else {
					put(conid, vol);
				}
			}
		});
	}
}
