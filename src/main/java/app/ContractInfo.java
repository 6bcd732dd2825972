package app;

/**
 * The contract of a position held in several accounts or groups.
 */
public interface ContractInfo extends Security {
}
