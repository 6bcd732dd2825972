/*
 * Immutable pair of position and average cost. AvgCostCalculator matches the position within 1e-5
 * and adopts the average cost when it is valid.
 */
package talrenex;

final class PositionSnapshot
{
    private final double position;
    private final double avgCost;
    
    double getPosition() {
        return this.position;
    }
    
    double getAvgCost() {
        return this.avgCost;
    }
    
    PositionSnapshot(final double position, final double avgCost) {
        this.position = position;
        this.avgCost = avgCost;
    }
    
    @Override
    public String toString() {
        return "position=" + this.position + ", avgCost=" + this.avgCost;
    }
}
