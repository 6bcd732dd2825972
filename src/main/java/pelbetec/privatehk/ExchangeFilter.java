package pelbetec.privatehk;

import feature.rss.newswire.SourceCapability;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jutils.TextUtils;

/**
 * Holds an exchange's name, code and known symbols, plus the enabled subset of those symbols and
 * the enabled source capabilities.
 */
class ExchangeFilter {
	public java.lang.String getName() {
		return name;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Set<String> getSymbols() {
		return symbols;
	}

	public String getCode() {
		return code;
	}

	public ExchangeFilter(java.lang.String name,
			java.lang.String code, java.lang.String... symbols) {
		int flag = PrivateHotkeyAction.controlFlag;
		this.symbols = new HashSet<>();
		this.enabledSymbols = new HashSet<>();
		this.enabledCapabilities = new HashSet<>();
		this.name = name;
		// Duplicate symbols collapse in the set; an empty list leaves both symbol sets empty.
		String[] allSymbols = symbols;
		int count = allSymbols.length;
		for (int i = 0; i < count; i++) {
			String symbol = allSymbols[i];
			this.symbols.add(symbol);
			if (flag != 0)
				return;
		}
		// Every known symbol starts enabled.
		refreshActive();
		this.code = code;
	}

	/**
	 * Resets the enabled symbols to exactly the known ones, undoing any earlier disables.
	 */
	private void refreshActive() {
		this.enabledSymbols.clear();
		this.enabledSymbols.addAll(this.symbols);
	}

	// true removes the symbol; false restores it when it is one of the known symbols
	public void setSymbolDisabled(java.lang.String symbol,
			boolean disabled) {
		int flag = PrivateHotkeyAction.controlFlag;
		if (flag == 0) {
			if (!disabled) {
				boolean known = this.symbols.contains(symbol);
				if (flag == 0) {
					// An unknown symbol is never added, so the enabled set stays a subset of the
					// known symbols.
					if (!known)
						return;
					this.enabledSymbols.add(symbol);
				}
				if (flag == 0)
					return;
			}
			this.enabledSymbols.remove(symbol);
		}
	}

	public void setCapabilityEnabled(
			SourceCapability capability, boolean enabled) {
		if (enabled) {
			this.enabledCapabilities.add(capability);
		} else
			this.enabledCapabilities.remove(capability);
	}

	/**
	 * Returns ":" then the enabled symbols joined by ";", e.g. ":A;B"; with none enabled it
	 * returns "". Order follows the HashSet.
	 */
	public String describeSymbols() {
		int flag = PrivateHotkeyAction.controlFlag;
		StringBuilder text = new StringBuilder(
				this.enabledSymbols.size() > 0 ? ":" : "");
		int first = 1;
		Iterator symbolIterator = this.enabledSymbols.iterator();
		while (symbolIterator.hasNext()) {
			String symbol = (String) symbolIterator.next();
			if (flag != 0)
				break;
			TextUtils.appendAll(text, new String[] {
					first != 0 ? ""
							: ";", symbol });
			first = 0;
		}
		return text.toString();
	}

	/**
	 * Returns the name, "/", the capability codes run together and the index when non-negative,
	 * e.g. "NAME/AB2"; with no enabled capabilities it returns "" and the index is dropped.
	 */
	public String describeCapabilities() {
		int flag = PrivateHotkeyAction.controlFlag;
		StringBuilder text = new StringBuilder();
		Set capabilities = this.enabledCapabilities;
		if (flag == 0) {
			if (capabilities.isEmpty()) {
				return text.toString();
			}
			text
					.append(this.name);

			text.append("/");
			capabilities = this.enabledCapabilities;
		}
		Iterator capabilityIterator = capabilities.iterator();

		while (capabilityIterator.hasNext()) {
			SourceCapability capability = (SourceCapability) capabilityIterator
					.next();

			text.append(capability.code());
			if (flag != 0)
				break;
		}
		if (this.index != null) {
			if (this.index.intValue() >= 0) {
				text
						.append(this.index);
			}
		}
		return text.toString();
	}

	/**
	 * Static entry for re-enabling all known symbols from outside the class.
	 */
	static void refreshActiveOf(ExchangeFilter filter) {
		filter.refreshActive();
	}

	private final Set<String> enabledSymbols;

	private final Set<SourceCapability> enabledCapabilities;

	private final String name;

	private final Set<String> symbols;

	private Integer index;

	private String code;
}
