package portfolio;

/** What the models pages of the portfolio window support: the kinds of model investment. */
public final class PortfolioPageModelsSupport {

	/** Where a model investment's orders come from, stamped on each order. */
	public enum InvestmentSource {
		MODEL_INVEST("MI"), MODEL_REBALANCE("MR");

		private final String code;

		private InvestmentSource(String code) {
			this.code = code;
		}

		public String code() {
			return code;
		}
	}

	/**
	 * A kind of investment: money into one model, into several, or a reallocation between them. Only
	 * the reallocation divests; the invest kinds may use the base currency.
	 */
	public enum InvestmentType {
		SingleInvest(true, false, InvestmentSource.MODEL_INVEST),
		MultiInvest(true, false, InvestmentSource.MODEL_INVEST),
		Reallocate(false, true, InvestmentSource.MODEL_REBALANCE);

		private final boolean baseCurrency;
		private final boolean divest;
		private final InvestmentSource source;

		private InvestmentType(boolean baseCurrency, boolean divest, InvestmentSource source) {
			this.baseCurrency = baseCurrency;
			this.divest = divest;
			this.source = source;
		}

		public boolean allowUseBaseCurrency() {
			return baseCurrency;
		}

		public boolean divest() {
			return divest;
		}

		public InvestmentSource source() {
			return source;
		}
	}

	private PortfolioPageModelsSupport() {
	}
}
