package com.ib.chart.spreadanalyzer.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * The look of a sub plot: its background. Its graphs are those of the near and the far expiry.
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

    private final Color background;

    public SubPlotGUIDef(Color background) {
        this.background = background;
    }

    public Color getBackground() {
        return background;
    }
}
