package talrenex.calc;

/**
 * The cost basis of a position: what was paid for it. It is incomplete when the cost of some of
 * the position could not be found.
 */
public class CostBasisValue extends CalcResult {

	private final boolean incomplete;

	public CostBasisValue(double value, boolean incomplete) {
		super(value);
		this.incomplete = incomplete;
	}

	public boolean isIncomplete() {
		return incomplete;
	}
}
