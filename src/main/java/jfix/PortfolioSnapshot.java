package jfix;

import java.util.HashMap;
import java.util.Map;

import jalrotor.position.Position;

/** The positions of one account at one moment, by conid. */
public class PortfolioSnapshot {
	private final Map<Integer, Position> positions = new HashMap<Integer, Position>();

	public void putPosition(int conid, Position position) {
		positions.put(conid, position);
	}

	/** The position in the contract, or null when the account holds none. */
	public Position getPosition(Integer conid) {
		return positions.get(conid);
	}
}
