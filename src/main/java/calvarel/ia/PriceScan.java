package calvarel.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The points of one price scan, in the order they were added: x is the underlying (a price, a
 * ratio to the mid price or a percent offset from it), y the value there. Scans run from the
 * highest underlying down.
 */
public class PriceScan implements PriceScanIf, Cloneable {

	/** The scan of a portfolio that cannot be priced: it holds no point. */
	public static final PriceScan INVALID_PRICESCAN = new PriceScan();

	private final List<Point2D.Double> points = new ArrayList<Point2D.Double>();
	private final long timestamp = System.currentTimeMillis();
	private PriceScanIf.PriceScanType type = PriceScanIf.PriceScanType.PS_TYPE_UNKNOWN;

	public PriceScan() {
	}

	public PriceScan(PriceScanIf.PriceScanType type) {
		this.type = type;
	}

	public void add(Point2D.Double point) {
		points.add(point);
	}

	public void addPricePoint(double x, double y) {
		points.add(new Point2D.Double(x, y));
	}

	public int size() {
		return points.size();
	}

	public boolean isEmpty() {
		return points.isEmpty();
	}

	public Point2D.Double get(int idx) {
		return points.get(idx);
	}

	public Point2D.Double getPoint(int idx) {
		return points.get(idx);
	}

	public PriceScanIf.PriceScanType getType() {
		return type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/** The value at x, read linearly between the points and beyond the ends. */
	public double getY(double x) {
		return eval(this, x);
	}

	public double getMidX() {
		return points.isEmpty() ? Double.NaN : points.get(points.size() / 2).x;
	}

	public double getMidY() {
		return points.isEmpty() ? Double.NaN : points.get(points.size() / 2).y;
	}

	/** A copy with copies of the points. */
	@Override
	public PriceScan clone() {
		PriceScan copy = new PriceScan(type);
		for (Point2D.Double p : points) {
			copy.addPricePoint(p.x, p.y);
		}
		return copy;
	}

	/** The value at x: linear between the points, the end value beyond the ends; NaN when empty. */
	public double eval0(double x) {
		return value(this, x, false, true);
	}

	/** The value at x: linear between the points and extended linearly beyond the ends. */
	public static double eval(PriceScan scan, double x) {
		return value(scan, x, true, true);
	}

	/** The value at x between the points; NaN outside the scan's range. */
	public static double interp(PriceScan scan, double x) {
		return value(scan, x, false, false);
	}

	private static double value(PriceScan scan, double x, boolean extend, boolean outside) {
		int n = scan == null ? 0 : scan.size();
		if (n == 0 || Double.isNaN(x)) {
			return Double.NaN;
		}
		if (n == 1) {
			return outside || x == scan.get(0).x ? scan.get(0).y : Double.NaN;
		}
		// the points run either way; walk the segments and take the one holding x
		for (int i = 0; i < n - 1; i++) {
			Point2D.Double a = scan.get(i);
			Point2D.Double b = scan.get(i + 1);
			if ((x - a.x) * (x - b.x) <= 0) {
				return a.x == b.x ? a.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
			}
		}
		if (!outside) {
			return Double.NaN;
		}
		Point2D.Double first = scan.get(0);
		Point2D.Double last = scan.get(n - 1);
		boolean nearFirst = Math.abs(x - first.x) < Math.abs(x - last.x);
		Point2D.Double end = nearFirst ? first : last;
		if (!extend) {
			return end.y;
		}
		Point2D.Double next = nearFirst ? scan.get(1) : scan.get(n - 2);
		return end.x == next.x ? end.y : end.y + (end.y - next.y) * (x - end.x) / (end.x - next.x);
	}

	/** Makes the axis percent offsets from atm: 105 on atm 100 becomes 5.0. */
	public static void percentize(double atm, PriceScan scan) {
		for (Point2D.Double p : scan.points) {
			p.x = (p.x / atm - 1.0) * 100.0;
		}
	}

	/** Puts the points in the order of the underlying, highest first. */
	public static void correctUnderlyingOrder(PriceScan scan) {
		Collections.sort(scan.points, new Comparator<Point2D.Double>() {
			public int compare(Point2D.Double a, Point2D.Double b) {
				return Double.compare(b.x, a.x);
			}
		});
	}

	/** Multiplies the values by factor. */
	public static void scale(double factor, PriceScan scan) {
		for (Point2D.Double p : scan.points) {
			p.y *= factor;
		}
	}

	/** Multiplies the underlying axis by factor (a relative axis back to prices). */
	public static void scaleX(double factor, PriceScan scan) {
		for (Point2D.Double p : scan.points) {
			p.x *= factor;
		}
	}

	/** Makes the underlying axis ratios to the mid point's: the mid point gets 1.0. */
	public void scaleXMid() {
		double mid = getMidX();
		if (mid != 0.0 && !Double.isNaN(mid)) {
			scaleX(1.0 / mid, this);
		}
	}

	@Override
	public String toString() {
		return type + points.toString();
	}
}
