package com.ib.chart.data;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * The regions where an axis drew its labels in the last paint, for hit tests on them.
 */
public class LabelRegions extends ArrayList<Rectangle2D> {
}
