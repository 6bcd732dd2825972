package belvalio;

/**
 * Settings that keep when a completed order makes its button blink.
 */
public interface ICompletedOrderBlinkTypeSettings {

	CompletedOrderBlinkType getCompletedOrderBlinkType();

	void setCompletedOrderBlinkType(CompletedOrderBlinkType type);
}
