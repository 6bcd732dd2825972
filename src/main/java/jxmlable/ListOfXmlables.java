package jxmlable;

/**
 * A list stored in the XML settings: one child element per item, each read as an instance of
 * {@link #getElementClass()}.
 */
public interface ListOfXmlables<T> {

	Class<? extends T> getElementClass();

	/** Name of the items' elements; null for the simple name of the element class. */
	String getElementName();
}
