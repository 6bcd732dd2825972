package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Aggregation of the price sets that a dynamic price scan server computed for one request.
 */
final class DynamicAggregator {

	private DynamicAggregator() {
	}

	/** The context of a calculator: everything is read from its request and contract source. */
	static final class TPSContext implements TPSManagerIf<Position> {

		final PortfolioPricescanCalculator owner;

		TPSContext(PortfolioPricescanCalculator owner, SyntheticAccessMarker marker) {
			this.owner = owner;
		}

		private AggregatedPricescanRequestIf request() {
			return PortfolioPricescanCalculator.getAggregatedRequest(owner);
		}

		public Currency getBaseCurrency() {
			return request().getBaseCurrency();
		}

		public double getConversionRate(Currency currency) {
			return currency == null ? 1.0 : request().getConversionRate(currency);
		}

		public double getConversionRate(ContractID conid, Currency currency) {
			ContractParameterIf param = request().getContractParam(conid);
			Currency from = param == null ? null : param.getCurrency();
			if (from == null || currency == null || from.equals(currency)) {
				return 1.0;
			}
			return getConversionRate(from) / getConversionRate(currency);
		}

		public String getPortfolioName() {
			return PortfolioPricescanCalculator.getPortfolioName(owner);
		}

		public ContractID getReferenceContractID() {
			return request().getSelectedUnderlyingConid();
		}

		/** Contracts are priced in the scenario of the request's base date, if it has one. */
		public String getScenarioForConid(ContractID conid) {
			Expiry baseDate = request().getBaseDate();
			return baseDate == null ? null : getPortfolioName() + "@" + baseDate.toYYYYMMDD();
		}

		public double[] getPriceGrid() {
			return PortfolioPricescanCalculator.getDomainRangeSpec(owner).getPriceGrid();
		}

		public TheoreticalPriceSet getTPS(ContractID conid) {
			return PortfolioPricescanCalculator.getContractSource(owner).getPriceScanHandle(conid, getPortfolioName(), true);
		}
	}
}
