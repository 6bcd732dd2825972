package jclient;

public class BondDetails {
    private boolean factor;

    public boolean hasFactor() {
        return factor;
    }
}
