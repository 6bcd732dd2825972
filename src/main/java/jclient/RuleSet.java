package jclient;

import jmarketrules.MarketRules;

/**
 * Holds the market rules for comparing and for rounding, each read through its own getter.
 */
public class RuleSet {
    private MarketRules comparisonRules;
    private MarketRules roundingRules;

    public MarketRules getComparisonRules() {
        return comparisonRules;
    }

    public MarketRules getRoundingRules() {
        return roundingRules;
    }
}
