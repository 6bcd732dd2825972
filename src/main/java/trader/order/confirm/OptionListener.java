package trader.order.confirm;

/**
 * Hears that the user ticked or cleared the option box of a confirmation.
 */
interface OptionListener {

	void optionChanged();
}
