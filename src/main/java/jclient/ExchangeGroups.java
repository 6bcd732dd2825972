package jclient;

import feature.exchangegroup.ExchangeGroupChecker;

public class ExchangeGroups {
    private ExchangeGroupChecker checker;

    public ExchangeGroupChecker getChecker() {
        if (checker == null) {
            checker = new ExchangeGroupChecker();
        }
        return checker;
    }

    /** The lookup of the client's known contracts, to find a group's contract of a symbol. */
    public ContractLookup getLookup() {
        return AppContext.instance().contractLookup();
    }
}
