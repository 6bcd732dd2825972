package ji18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import obtator.ji18n.Messages;

/**
 * The texts of the charts, tools and columns. They come from the one message resource of the
 * client (see {@link Messages}); a key that it lacks is shown as it is. The forms with arguments
 * put them in for {0}, {1}...
 */
public final class Language {

	private static final String BUNDLE = "obtator.ji18n.messages";

	/** Ending of the key of a text's tooltip. */
	private static final String TOOLTIP_SUFFIX = "_Tip";

	private Language() {
	}

	public static String get(String key) {
		return Messages.get(key);
	}

	public static String get(String key, String... args) {
		return Messages.format(key, (Object[]) args);
	}

	public static String a(String key) {
		return get(key);
	}

	public static String a(String key, String... args) {
		return get(key, args);
	}

	public static String format(String key, String... args) {
		return get(key, args);
	}

	public static String getString(String key) {
		return get(key);
	}

	public static String getString(String key, String... args) {
		return get(key, args);
	}

	public static String getText(String key) {
		return get(key);
	}

	public static String getText(String key, String... args) {
		return get(key, args);
	}

	public static String translate(String key) {
		return get(key);
	}

	/** The tooltip kept under key + "_Tip", else the text itself. */
	public static String getTooltip(String key) {
		return hasKey(key + TOOLTIP_SUFFIX) ? get(key + TOOLTIP_SUFFIX) : get(key);
	}

	public static boolean hasKey(String key) {
		if (key == null) {
			return false;
		}
		try {
			return ResourceBundle.getBundle(BUNDLE).containsKey(key);
		} catch (MissingResourceException e) {
			return false;
		}
	}
}
