package calvarel.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The points of one price scan, in the order they were added.
 */
public class PriceScan {

	private final List<Point2D.Double> points = new ArrayList<Point2D.Double>();

	public PriceScan() {
	}

	public void add(Point2D.Double point) {
		points.add(point);
	}

	public int size() {
		return points.size();
	}

	public Point2D.Double get(int idx) {
		return points.get(idx);
	}
}
