package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

/**
 * A scenario set waiting for its contract's closing volatility: the contract's closing set is
 * there, the volatility turns it into the scenario's.
 */
class ScenarioRequest {

	private final ContractID conid;
	private final BasePriceScanTransformer.ScenarioType scenarioType;
	private final TheoreticalPriceCache prices;

	ScenarioRequest(ContractID conid, BasePriceScanTransformer.ScenarioType scenarioType, TheoreticalPriceCache prices) {
		this.conid = conid;
		this.scenarioType = scenarioType;
		this.prices = prices;
	}

	/**
	 * The scenario's set, once the volatility is valid; a closing set without the scans the
	 * scenario needs is asked of the server again under the scenario's key.
	 *
	 * @return the set, or null while it cannot be made
	 */
	TheoreticalPriceSet createPriceSet(PscanTransporterITF transporter, Double volatility) {
		TheoreticalPriceSet base = prices.lookupPriceSet(conid);
		if (base == null || !base.isValid() || volatility == null || volatility.doubleValue() < 0) {
			return null;
		}
		TheoreticalPriceSet result = BasePriceScanTransformer.transform(base, scenarioType, volatility.doubleValue());
		if (result == null) {
			transporter.requestTps(PscanTransporterITF.PscanServerType.CLS, ScenarioKey.format(scenarioType, conid.getConid()), Collections.singleton(conid));
		}
		return result;
	}
}
