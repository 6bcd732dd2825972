package feature.company.fundamentals.types;

/**
 * Keys of the data in a fundamentals snapshot.
 */
public enum DataKey {
	CONSENSUS
}
