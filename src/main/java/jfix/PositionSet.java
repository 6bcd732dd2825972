package jfix;

import java.util.HashMap;
import java.util.Map;

import jalrotor.position.Position;

/**
 * The positions of one account, by article id, as the position service hands them to the
 * model balance check.
 */
public class PositionSet {
	private final Map<Integer, Position> positions = new HashMap<Integer, Position>();

	public void put(int articleId, Position position) {
		positions.put(articleId, position);
	}

	/** The account's position in the article, or null if it holds none. */
	public Position getPosition(int articleId) {
		return positions.get(articleId);
	}
}
