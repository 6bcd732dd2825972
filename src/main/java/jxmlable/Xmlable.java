package jxmlable;

/**
 * An object stored in the XML settings as an element of its own.
 */
public interface Xmlable {

	/** Name of the element that holds the object. */
	String getTagName();
}
