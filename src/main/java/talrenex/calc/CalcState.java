package talrenex.calc;

/**
 * What one P&L calculation over positions keeps while it runs: the opening position that the first
 * position with a result was calculated from.
 */
public class CalcState {

	private OpeningPosition opening;

	public static boolean hasOpening(CalcState state) {
		return state != null && state.opening != null;
	}

	public OpeningPosition getOpening() {
		return opening;
	}

	public void setOpening(OpeningPosition opening) {
		this.opening = opening;
	}
}
