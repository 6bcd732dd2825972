package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The context of an aggregation: base currency and conversion rates, the portfolio and its
 * scenarios, the reference contract, the price grid and the theoretical price sets.
 *
 * @param <T> position type
 */
public interface TPSManagerIf<T extends PositionIf> {

	Currency getBaseCurrency();

	/** Rate from the currency to the base currency. */
	double getConversionRate(Currency currency);

	/** Rate from the contract's currency to the given one. */
	double getConversionRate(ContractID conid, Currency currency);

	String getPortfolioName();

	/** The contract whose moves the portfolio scan is drawn against. */
	ContractID getReferenceContractID();

	/** The scenario the contract is priced in; null for the portfolio's own. */
	String getScenarioForConid(ContractID conid);

	/** The predefined grid of underlying ratios (1.05 for +5%), or null. */
	double[] getPriceGrid();

	TheoreticalPriceSet getTPS(ContractID conid);
}
