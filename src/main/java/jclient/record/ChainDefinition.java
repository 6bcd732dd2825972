package jclient.record;

/**
 * The option chain a record value belongs to.
 */
public interface ChainDefinition {
}
