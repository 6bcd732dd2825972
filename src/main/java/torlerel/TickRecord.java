package torlerel;

public class TickRecord {
    private double value;

    public double getValue() {
        return value;
    }
}
