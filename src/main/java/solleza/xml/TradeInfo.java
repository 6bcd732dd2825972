package solleza.xml;

/**
 * What a trade reports: price, size, where it traded and its flags.
 */
public interface TradeInfo {

	double getPriceValue();

	long getSizeValue();

	boolean hasSize();

	boolean isHalted();

	boolean isUpdate();

	String getExchange();

	String getSpecialConditions();
}
