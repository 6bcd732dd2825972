/*
 * Builds a price set from a volatility value for the ScenarioPricer request waiting on that conid
 * and delivers it.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import app.RiskServices;

import java.util.Arrays;

import calvarel.ia.TheoreticalPriceSet;

class VolUpdateHandler extends VolListener {
	
	final ScenarioPricer owner;

	VolUpdateHandler(ScenarioPricer owner) { this.owner = owner; }
	
	@Override
	public void onVolumeUpdate(final ContractID conid, final Double vols) {
		final ScenarioRequest     request = ScenarioPricer.volRequestsOf(owner).get(conid);
		if (TheoreticalPriceCache.flag == 0) {
			// With the flag zero, values for conids with no waiting request are dropped.
			if (request == null)
			return;
		}
		final TheoreticalPriceSet tps     = request
			.createPriceSet(RiskServices.current().getVarSettings().getTransporter(), vols);
		if (TheoreticalPriceCache.flag == 0) {
			if (tps == null) {
				return;
			}
			// The request is removed only once a set was built, so a null result leaves it waiting
			// for a later value.
			ScenarioPricer.volRequestsOf(owner).remove(conid);
		}
		ScenarioPricer.deliver(owner, Arrays.asList(tps));
	}
}
