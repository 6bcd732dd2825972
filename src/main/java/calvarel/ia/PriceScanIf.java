package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

import java.awt.geom.Point2D;

/**
 * Typed, timestamped set of points, read by index through get and counted by size.
 */
@DontObfuscate
public interface PriceScanIf {

    PriceScanIf$PriceScanType getType();

    int size();

    Point2D.Double get(int idx);

    long getTimestamp();

    double getY(double x);

    double getMidX();

    double getMidY();
}
