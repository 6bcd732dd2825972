package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * The gradient of a blade tab's background: from the start color at the corner of the area to
 * the end color across the area's width and height.
 */
public class BladeGradientPaint implements Paint {

    private final Color startColor;
    private final Color endColor;
    private final Point2D start;
    private final int width;
    private final int height;

    public BladeGradientPaint(Color startColor, Color endColor, int x, int y, int width, int height) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.start = new Point2D.Double(x, y);
        this.width = width;
        this.height = height;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        Point2D origin = xform.transform(start, null);
        return new BladeGradientPaintContext(startColor, endColor, origin, Math.max(1, width), Math.max(1, height));
    }

    @Override
    public int getTransparency() {
        return Transparency.OPAQUE;
    }
}
