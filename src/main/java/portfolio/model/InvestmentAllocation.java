package portfolio.model;

import jalrotor.def.AccountSpec;

/** One account's part of an investment as its planning reads it: the account and the amount. */
interface InvestmentAllocation {

	/** The account, seen through the model the amount goes to. */
	AccountSpec getAccount();

	/** The amount to invest; negative to divest, and negative infinity for none. */
	double getAmount();
}
