/*
 * Supplies pixels for a two-color blend: each requested tile is filled in the default ARGB color
 * model, with a per-pixel weight taken from the pixel's offset from a start point. The weight
 * depends on the smaller of the x and y offsets, so a pixel reaches full startColor once both
 * offsets pass min(extent, length) and stays at endColor at or before the start point.
 */
package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class BladeGradientPaintContext implements PaintContext {

    private Color startColor;
    private Color endColor;
    private int length;
    private int extent;
    private Point2D startPoint;

    public BladeGradientPaintContext(
            Color startColor,
            Color endColor,
            Point2D startPoint,
            int extent, int length) {

        this.startColor = startColor;
        this.endColor = endColor;
        this.length = length;
        this.extent = extent;
        this.startPoint = startPoint;
    }

    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        WritableRaster raster
                = getColorModel().createCompatibleWritableRaster(w, h);

        // Four int samples per pixel (red, green, blue, alpha) in row-major order, the layout
        // setPixels expects for a raster of the default RGB model.
        int[] data = new int[w * h * 4];
        int i = 0;

        float[] cols;

        for (int ii = 0; ii < h; ii++) {
            for (int j = 0; j < w; j++) {
                cols = new float[4];
                //calculate t, clamped to [0, 1]
                double t = 1.0 * (int) (Math.min(x + j - startPoint.getX(), y + ii - startPoint.getY())) / Math.min(extent, length);

                t = t > 1 ? 1 : t;
                t = t < 0 ? 0 : t;

                // t weights startColor, so t=0 yields endColor and t=1 yields startColor.
                cols[0] = (float) (startColor.getRed() * t + endColor.getRed() * (1 - t));
                cols[1] = (float) (startColor.getGreen() * t + endColor.getGreen() * (1 - t));
                cols[2] = (float) (startColor.getBlue() * t + endColor.getBlue() * (1 - t));
                cols[3] = 1.0f;


                data[i++] = (int) cols[0];
                data[i++] = (int) cols[1];
                data[i++] = (int) cols[2];
                data[i++] = 255;

            }
        }

        raster.setPixels(0, 0, w, h, data);

        return raster;
    }
}
