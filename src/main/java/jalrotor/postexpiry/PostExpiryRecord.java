package jalrotor.postexpiry;

import java.util.List;

/**
 * The margins of an account after some contracts expire: the contracts, the position changes the
 * expiry brings, and the initial and maintenance margin that follow.
 */
public class PostExpiryRecord {

	private final double initialMargin;

	private final double maintenanceMargin;

	private List<Integer> conids;

	private List<PositionDelta> positionDeltas;

	public PostExpiryRecord(double initialMargin, double maintenanceMargin) {
		this.initialMargin = initialMargin;
		this.maintenanceMargin = maintenanceMargin;
	}

	public List<Integer> getConids() {
		return conids;
	}

	public void setConids(List<Integer> conids) {
		this.conids = conids;
	}

	public void setPositionDeltas(List<PositionDelta> positionDeltas) {
		this.positionDeltas = positionDeltas;
	}
}
