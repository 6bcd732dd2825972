package var;

import java.util.EnumMap;
import java.util.Map;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Turns the closing price set of a contract into the set of a volatility scenario: each value
 * moves by its vega times the volatility change (first order), the greeks stay.
 */
final class BasePriceScanTransformer {

	/** The closing scenarios: volatility as it closed, or a quarter higher or lower. */
	enum ScenarioType {
		CLOSE(0.0),
		VOL_UP(0.25),
		VOL_DOWN(-0.25);

		private final double relativeVolChange;

		private ScenarioType(double relativeVolChange) {
			this.relativeVolChange = relativeVolChange;
		}
	}

	private BasePriceScanTransformer() {
	}

	/**
	 * The scenario's set, or null when the base set lacks the vega scan that a volatility change
	 * needs.
	 *
	 * @param volatility the closing volatility, as a fraction
	 */
	static TheoreticalPriceSet transform(TheoreticalPriceSet base, ScenarioType type, double volatility) {
		PriceScan value = base.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
		PriceScan vega = base.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_VEGA);
		if (value == null || type.relativeVolChange != 0.0 && vega == null) {
			return null;
		}
		// vega is per volatility point (1%), the change is in points
		double change = volatility * type.relativeVolChange * 100.0;
		PriceScan moved = value.clone();
		for (int i = 0; i < moved.size() && change != 0.0; i++) {
			moved.get(i).y += PriceScan.eval(vega, moved.get(i).x) * change;
		}
		Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
		for (PriceScanIf.PriceScanType t : PriceScanIf.PriceScanType.values()) {
			if (base.getPriceScan(t) != null) {
				scans.put(t, base.getPriceScan(t));
			}
		}
		scans.put(PriceScanIf.PriceScanType.PS_TYPE_PS, moved);
		TheoreticalPriceSet result = new TheoreticalPriceSet(base.getConid(), base.getUnderlyingConid(), base.getUnderlyingMidPrice(), scans);
		result.basePriceType(base.getBasePriceType());
		return result;
	}
}
