/*
 * Holds one tick value, starting at Double.MAX_VALUE, the package's marker for no value.
 */
package torlerel;

public class TickRecord {
    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }
}
