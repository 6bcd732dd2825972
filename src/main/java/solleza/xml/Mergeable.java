package solleza.xml;

/**
 * An event that another event of its kind can be merged into.
 */
public interface Mergeable {

	void mergeEvent(Object other);
}
