package jclient;

/**
 * Marks a listener that an article keeps while the listener tracks changes of that contract.
 */
public interface ContractListener {
}
