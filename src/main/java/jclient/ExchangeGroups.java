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
}
