package veldaren;

/**
 * an item that supplies a description
 */
public interface Describable {
	/**
	 * Returns the description this item supplies.
	 */
	String getDescription();
}
