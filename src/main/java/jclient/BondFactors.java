package jclient;

/**
 * Sets the bond factor multiplier of a bond in its factor info, where quotes and rates read it.
 */
public class BondFactors {

    public void update(Article bond, double multiplier) {
        bond.getBondFactorInfo().setMultiplier(multiplier, System.currentTimeMillis());
    }
}
