package feature.probabilitylab.calc;

/**
 * Visits the price points of a distribution, lowest first.
 */
public interface PointVisitor {

	void visit(CurvePoint curve);
}
