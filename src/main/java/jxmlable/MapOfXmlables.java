package jxmlable;

/**
 * A map stored in the XML settings: one child element per entry, with the key as text of
 * {@link #getKeyClass()} and the value of one of {@link #getValueClasses()}.
 */
public interface MapOfXmlables<K> {

	Class<K> getKeyClass();

	Class<?>[] getValueClasses();
}
