package jfix;

/**
 * Decides which security types a menu entry offers.
 */
public interface ContractFilter {
    boolean isMatch(SecType type);
}
