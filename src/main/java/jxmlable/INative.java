package jxmlable;

/**
 * A value that is stored in the XML settings as its key text rather than as an element.
 */
public interface INative {

	String getKey();
}
