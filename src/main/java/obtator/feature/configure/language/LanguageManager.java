package obtator.feature.configure.language;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Locale;

import javax.swing.Icon;

import feature.configure.language.SupportedLocale;
import obtator.belvalio.UserSettings;

/**
 * The language of the client: the ones it has texts for, the one chosen (Logon/Locale in the
 * settings) and the flags shown for them.
 */
public final class LanguageManager {
	private static final SupportedLocale[] SUPPORTED = {new SupportedLocale("en_US", "us", "gb")};

	private LanguageManager() {
	}

	public static SupportedLocale[] getSupportedLocales() {
		return SUPPORTED.clone();
	}

	/** The saved language code, "" while none was chosen. */
	public static String getLanguage() {
		return UserSettings.getValue("Logon", "Locale", "");
	}

	public static Locale getLocale() {
		return Locale.getDefault();
	}

	public static void setLocale(Locale locale) {
		Locale.setDefault(locale);
	}

	public static void saveLocale(Locale locale) {
		UserSettings.setValue("Logon", "Locale", locale.toString());
	}

	/** A small flag tile with the country's code; null for a name that is not a country code. */
	public static Icon getFlagIcon(final String name) {
		if (name == null || name.length() != 2) {
			return null;
		}
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(Color.WHITE);
				g.fillRect(x, y, 20, 14);
				g.setColor(Color.DARK_GRAY);
				g.drawRect(x, y, 19, 13);
				g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 9));
				g.drawString(name.toUpperCase(), x + 3, y + 11);
			}

			@Override
			public int getIconWidth() {
				return 20;
			}

			@Override
			public int getIconHeight() {
				return 14;
			}
		};
	}
}
