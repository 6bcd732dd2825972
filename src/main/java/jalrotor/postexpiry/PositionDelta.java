package jalrotor.postexpiry;

/**
 * The change of one contract's position that an expiry brings.
 */
public class PositionDelta {

	private final int conid;

	private final double delta;

	public PositionDelta(int conid, double delta) {
		this.conid = conid;
		this.delta = delta;
	}

	public int getConid() {
		return conid;
	}

	public double getDelta() {
		return delta;
	}
}
