package ia.portfolio;

/**
 * A position that an order would add to the portfolio, for the exposure fee calculation: the
 * contract, the signed quantity and the price (not usable when unknown).
 */
public interface ExposureEntry {

	int getContractId();

	double getQuantity();

	double getPrice();
}
