package feature.probabilitylab.calc;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.probabilitylab.model.ProbabilityLabModel;

/**
 * A change the user makes to the distribution of their own: the predicted price and the yearly
 * volatility in percent, each only where it is set.
 */
public class Adjustment {

	public static final String PRICE = "price";
	public static final String VOLATILITY = "volatility";

	private final Map<String, Double> changes = new LinkedHashMap<String, Double>();

	public Adjustment set(String field, double value) {
		changes.put(field, Double.valueOf(value));
		return this;
	}

	/** The fields changed and their new values. */
	public Map<String, Double> changes() {
		return changes;
	}

	/**
	 * Makes the change a user would: their own distribution around the price the implied one
	 * expects, moved by a percentage, with a volatility of their own.
	 */
	public static class Adjuster {
		private final double shiftPercent;
		private final double volatilityPercent;

		public Adjuster(double shiftPercent, double volatilityPercent) {
			this.shiftPercent = shiftPercent;
			this.volatilityPercent = volatilityPercent;
		}

		/** No change while the lab has no implied distribution. */
		public Adjustment adjust(ProbabilityLabModel pdf) {
			Adjustment adjustment = new Adjustment();
			if (!PdfUtils.isEmpty(pdf)) {
				double mean = pdf.probabilityModel().implied().mean();
				if (mean > 0) {
					adjustment.set(PRICE, mean * (1 + shiftPercent / 100)).set(VOLATILITY, volatilityPercent);
				}
			}
			return adjustment;
		}
	}
}
