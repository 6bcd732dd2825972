package jclient.record;

/**
 * The margin data of a contract, as a margin request answers it.
 */
public class MarginRecord {
}
