package jclient;

/** The bond fields of a contract definition: the factor, as the server sends it with a bond. */
public class BondDetails {
    private final double factor;

    public BondDetails(double factor) {
        this.factor = factor;
    }

    public boolean hasFactor() {
        return factor > 0;
    }
}
