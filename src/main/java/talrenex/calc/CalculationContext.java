package talrenex.calc;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of one run of value calculations: the values the calculators have worked out
 * so far, kept until the next run is started with reset.
 */
public class CalculationContext implements CalcContext {

	private final Map<Object, Double> values = new HashMap<Object, Double>();

	/** The values worked out in this run, by what they were worked out for. */
	public Map<Object, Double> values() {
		return values;
	}

	/** Starts a new run: nothing from the last one is kept. */
	public void reset() {
		values.clear();
	}
}
