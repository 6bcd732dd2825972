package obtator.jutils;

/**
 * Takes the description lines of an object's state, as a diagnostic dump writes them.
 */
public interface StateCallback {

	void accept(String state);
}
