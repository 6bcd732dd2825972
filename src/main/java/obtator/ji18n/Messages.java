package obtator.ji18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The text lookup of the client: each key names one entry of the message resource
 * (obtator/ji18n/messages.properties). A key that the resource lacks is shown as it is.
 */
public final class Messages {
	private static final String BUNDLE = "obtator.ji18n.messages";

	private static ResourceBundle bundle = load();

	private Messages() {
	}

	private static ResourceBundle load() {
		try {
			return ResourceBundle.getBundle(BUNDLE);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/** Returns the text for the key, or the key itself when the resource has none. */
	public static String get(String key) {
		ResourceBundle b = bundle;
		if (b == null || key == null || !b.containsKey(key)) return key;
		return b.getString(key);
	}

	/** Returns the text for the key with {0}, {1}... replaced by the arguments. */
	public static String format(String key, Object... args) {
		String text = get(key);
		return (text == null || args == null || args.length == 0) ? text : MessageFormat.format(text, args);
	}

	/** Reads the resource again, for the language that is now chosen. */
	public static synchronized void reload() {
		ResourceBundle.clearCache();
		bundle = load();
	}
}
