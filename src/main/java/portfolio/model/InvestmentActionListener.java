package portfolio.model;

/** Hears the action the user chose for an investment's orders. */
interface InvestmentActionListener {
	void onAction(ModelsInvestmentInstance.ActionType type);
}
