package jxmlable;

/**
 * An enum stored in the XML settings by a key that stays the same when its shown text changes.
 */
public interface ISafeEnumXmlable {
	String toSafeString();
}
