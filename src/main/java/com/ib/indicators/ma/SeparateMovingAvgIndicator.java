package com.ib.indicators.ma;

/**
 * A moving average indicator plotted on a separate axis from the primary one.
 */
public abstract class SeparateMovingAvgIndicator extends MovingAvgIndicator {

    /**
     * The reverse of MovingAvgIndicator: overlaid, and drawn on its own axis.
     */
    @Override
    public boolean isOverlay() {
        return true;
    }

    public boolean isSharedAxis() {
        return false;
    }
}
