package jclient;

/**
 * copy returns this very instance rather than a new one.
 */
public class Rule {
    public Rule copy() {
        return this;
    }
}
