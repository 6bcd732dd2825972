package obtator.ji18n;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The language the client runs in (the default locale) and what it asks of the fonts. Chinese,
 * Japanese and Korean texts need full-size, larger fonts and the logical Dialog font, which has
 * their glyphs.
 */
public final class Localization {

	private static final String BUNDLE = "obtator.ji18n.messages";

	private static final List<String> CJK = Arrays.asList("zh", "ja", "ko");

	private Localization() {
	}

	public static Locale getDefaultLocale() {
		return Locale.getDefault();
	}

	private static String language() {
		return getDefaultLocale().getLanguage();
	}

	public static boolean isEnglish() {
		return "en".equals(language());
	}

	/** Whether the client runs in a language other than English. */
	public static boolean isEnabled() {
		return !isEnglish();
	}

	/** Whether the texts exist in the language: English, or a language the message resource has. */
	public static boolean isSupported(String language) {
		if (language == null || language.length() == 0) {
			return false;
		}
		Locale locale = new Locale(language);
		return "en".equals(locale.getLanguage())
				|| locale.getLanguage().equals(ResourceBundle.getBundle(BUNDLE, locale).getLocale().getLanguage());
	}

	public static boolean usesFullSizeFont() {
		return CJK.contains(language());
	}

	public static boolean usesLargeSize() {
		return CJK.contains(language());
	}

	public static boolean usesDialogFont() {
		return CJK.contains(language());
	}
}
