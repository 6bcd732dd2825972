/*
 * Pairs a ratio with a portfolio snapshot. Both are set in the constructor, and the class has no
 * setters.
 */
package portfolio.model;

import jfix.PortfolioSnapshot;

public class PositionValue {
    private double ratio;
    private PortfolioSnapshot position;

    public PortfolioSnapshot getPosition() {
        return this.position;
    }

    public double getRatio() {
        return this.ratio;
    }

    public PositionValue(double ratio, PortfolioSnapshot position) {
        this.ratio = ratio;
        this.position = position;
    }
}
