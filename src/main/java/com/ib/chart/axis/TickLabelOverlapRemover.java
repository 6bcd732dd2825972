package com.ib.chart.axis;

import java.util.List;

/**
 * Moves the highlight labels of a left or right axis apart so that none overlaps another, keeping
 * them between the given top and bottom where they fit. The labels come sorted top down.
 */
class TickLabelOverlapRemover {
    private final List<TickLabel> labels;
    private final int top;
    private final int bottom;

    TickLabelOverlapRemover(List<TickLabel> labels, int top, int bottom) {
        this.labels = labels;
        this.top = top;
        this.bottom = bottom;
    }

    void removeOverlaps() {
        if (labels.isEmpty()) {
            return;
        }
        // top down: push each label below the one above it, the first one below the top
        double limit = top;
        for (TickLabel l : labels) {
            double y = l.bounds().getMinY();
            if (y < limit) {
                l.moveVertically(limit - y);
            }
            limit = l.bounds().getMaxY();
        }
        // bottom up: pull labels that went past the bottom back up, as far as the top allows
        limit = bottom;
        for (int i = labels.size() - 1; i >= 0; i--) {
            TickLabel l = labels.get(i);
            double y = l.bounds().getMaxY();
            if (y > limit) {
                l.moveVertically(Math.max(limit - y, top - l.bounds().getMinY()));
            }
            limit = l.bounds().getMinY();
        }
    }
}
