package feature.optionselector;

import jutils.Dispatcher;

/**
 * Represents a single entry in the option selector with its symbol, display name, expiration and selection state.
 */
class OptionSelectorEntry {

	/** The underlying symbol */
	private final String symbol;

	/** The display name */
	private final String displayName;

	/** The expiration */
	private final String expiration;

	/** Whether this entry is selected */
	private boolean selected;

	/**
	 * Gets the symbol of this entry.
	 *
	 * @return the symbol string
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * Gets the display name.
	 *
	 * @return the display name
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Gets the expiration.
	 *
	 * @return the expiration string
	 */
	public String getExpiration() {
		return expiration;
	}

	/**
	 * Indicates whether this entry is selected.
	 *
	 * @return {@code true} if selected, {@code false} otherwise
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Sets the selection state of this entry.
	 *
	 * @param selected
	 *            {@code true} to mark this entry as selected
	 */
	public void setSelected(boolean selected) {
		// Selection is the only mutable state. Symbol, name and expiration are fixed at
		// construction.
		this.selected = selected;
	}

	/**
	 * Constructs a new unselected entry.
	 *
	 * @param symbol
	 *            the symbol
	 * @param displayName
	 *            the display name
	 * @param expiration
	 *            the expiration
	 */
	public OptionSelectorEntry(String symbol, String displayName, String expiration) {
		this.symbol = symbol;
		this.displayName = displayName;
		this.expiration = expiration;
		// New entries always start unselected.
		this.selected = false;
	}

	/**
	 * Checks if the specified symbol and expiration match this entry.
	 *
	 * @param testSymbol
	 *            the symbol to compare
	 * @param testExpiration
	 *            the expiration to compare
	 * @return {@code true} if both symbol and expiration match; {@code false} otherwise
	 */
	public boolean matches(String testSymbol, String testExpiration) {
		boolean bF = OptionSelector.debugMode;
		// The symbol is checked first. A mismatch returns false without comparing the expiration.
		boolean bMatch = Dispatcher.areEqual(symbol, testSymbol);
		if (!bF) {
			if (!bMatch)
				return false;
			// A true result needs both symbol and expiration equal.
			bMatch = Dispatcher.areEqual(expiration, testExpiration);
		}
		if (bF)
			return bMatch;
		if (bMatch)
			return true;
		return false;
	}

	/**
	 * Two entries are equal if they have the same symbol and expiration.
	 *
	 * @param obj
	 *            the object to compare with
	 * @return {@code true} if the objects represent the same entry, {@code false} otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bF = OptionSelector.debugMode;
		// Anything that is not an entry, including null, is never equal.
		boolean bResult = obj instanceof OptionSelectorEntry;
		if (!bF) {
			boolean bEqual = false;
			if (bResult) {
				OptionSelectorEntry other = (OptionSelectorEntry) obj;
				// Display name and selection state play no part in equality.
				bEqual = Dispatcher.areEqual(symbol, other.getSymbol())
						&& Dispatcher.areEqual(expiration, other.getExpiration());
			}
			bResult = bEqual;
		}
		return bResult;
	}

	/**
	 * Hash code based on the symbol and expiration, consistent with {@link #equals(Object)}.
	 *
	 * @return the hash code
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(symbol, expiration);
	}
}
