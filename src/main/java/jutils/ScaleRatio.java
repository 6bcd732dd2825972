package jutils;

/**
 * The share of a box's width and height that something is scaled to fill.
 */
public class ScaleRatio {

    private final float widthRatio;
    private final float heightRatio;

    public ScaleRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }
}
