/*
 * Port range settings texts as tag constants. A tag's name is its key, and WindowRegistry keys its
 * windows by that name.
 */
package trader.common.tag;

/**
 * A text tag; the constants here are those of the port range settings.
 */
public class Tag extends ChainTag {
	public static final Tag ERROR = new Tag("Error");
	public static final Tag FIRST_AFTER_LAST = new Tag("First_after_last");
	public static final Tag FIRST_PORT = new Tag("First_port");
	public static final Tag INVALID_FIRST_PORT = new Tag("Invalid_first_port");
	public static final Tag INVALID_LAST_PORT = new Tag("Invalid_last_port");
	public static final Tag LAST_PORT = new Tag("Last_port");
	public static final Tag RANGE_HINT = new Tag("Range_hint");
	public static final Tag RANGE_TITLE = new Tag("Range_title");
	public static final Tag RANGE_TOO_SHORT = new Tag("Range_too_short");
	public static final Tag VALUE_MISSING = new Tag("Value_missing");

	/**
	 * Package-private, so Tags and the other classes of this package can add constants of this
	 * type.
	 */
	Tag(String key) {
		super(key);
	}
}
