package portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a portfolio: its positions at one time.
 */
public class PortfolioData {

	private final List<Position> positions;

	public PortfolioData(List<Position> positions) {
		this.positions = Collections.unmodifiableList(new ArrayList<Position>(positions));
	}

	public List<Position> getPositions() {
		return positions;
	}
}
