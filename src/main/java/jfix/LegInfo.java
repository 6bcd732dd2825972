package jfix;

/**
 * A leg of a combination, as a security type lists the components of a contract.
 */
public interface LegInfo {
}
