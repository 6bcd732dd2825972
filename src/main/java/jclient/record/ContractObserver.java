/*
 * A base observer class with no members of its own; OptionObserver extends it.
 */
package jclient.record;

public class ContractObserver {
}
