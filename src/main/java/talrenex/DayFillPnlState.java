package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The quantities of a position per member account, in the order the members were added, for a
 * group or a single account.
 */
class DayFillPnlState implements PositionState {

	private final Object group;
	private final Map<String, Double> positions = new LinkedHashMap<String, Double>();

	DayFillPnlState(Object group) {
		this.group = group;
	}

	void add(String account, double position) {
		positions.put(account, Double.valueOf(position));
	}

	public double getPosition(String account) {
		Double position = positions.get(account);
		return position != null ? position.doubleValue() : Double.MAX_VALUE;
	}

	@Override
	public String toString() {
		return (group != null ? group + " " : "") + positions;
	}
}
