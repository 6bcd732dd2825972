package jclient.record;

/**
 * An observer of a contract that watches its options rather than the contract itself.
 */
public class OptionObserver extends ContractObserver {
}
