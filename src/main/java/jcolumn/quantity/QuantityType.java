package jcolumn.quantity;

import ji18n.Language;

/**
 * The type of quantity held in an order row's QUANTITY column: the order's own unit (DEFAULT,
 * shown as the order currency), or an amount of cash, of margin, or of all the account holds.
 * <p>
 * {@link #flagged} is the package's shared switch: it stays off in a normal run.
 */
public enum QuantityType {
	DEFAULT(null),
	CASH("Cash_txt"),
	MARGIN("Quantity_Type_Margin"),
	ALL("Quantity_Type_All");

	/** Shared switch; see the class comment. */
	static boolean flagged;

	private final String labelKey;

	private QuantityType(final String labelKey) {
		this.labelKey = labelKey;
	}

	/**
	 * @param currency the currency of the order
	 * @return the text shown for this type: the currency for DEFAULT, else the type's name
	 */
	public String getLabel(final String currency) {
		return labelKey == null ? currency : Language.get(labelKey);
	}

	@Override
	public String toString() {
		return labelKey == null ? name() : Language.get(labelKey);
	}
}
