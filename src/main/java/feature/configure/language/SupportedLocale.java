package feature.configure.language;

import java.util.Locale;

import jutils.ArString;

/**
 * A language the client is offered in: its code ("en_US" or "en") and the flags that stand for it.
 */
public class SupportedLocale {
	private final String code;
	private final ArString flagNames = new ArString();

	public SupportedLocale(String code, String... flags) {
		this.code = code;
		for (String flag : flags) {
			this.flagNames.add(flag);
		}
	}

	public String getCode() {
		return this.code;
	}

	public ArString getFlagNames() {
		return this.flagNames;
	}

	public Locale toLocale() {
		int sep = this.code.indexOf('_');
		return sep < 0 ? new Locale(this.code) : new Locale(this.code.substring(0, sep), this.code.substring(sep + 1));
	}

	@Override
	public String toString() {
		return toLocale().getDisplayName(toLocale());
	}
}
