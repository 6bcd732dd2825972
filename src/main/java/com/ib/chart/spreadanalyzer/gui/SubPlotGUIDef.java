package com.ib.chart.spreadanalyzer.gui;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The look of a sub plot: its share of the chart's height. Its graphs are those of the near and
 * the far expiry.
 */
public class SubPlotGUIDef {

    /** A graph of a sub plot: the spread valued at the near or at the far expiry. */
    public enum GraphDef {
        EXPIRATION_NEAR(new BasicStroke(1.5f)),
        EXPIRATION_FAR(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 3f }, 0f));

        private final Stroke stroke;

        private GraphDef(Stroke stroke) {
            this.stroke = stroke;
        }

        public Stroke stroke() {
            return stroke;
        }
    }

    private final int weight;

    public SubPlotGUIDef(int weight) {
        this.weight = weight;
    }

    /** The sub plot's share of the height, against the other sub plots' weights. */
    public int getWeight() {
        return weight;
    }
}
