package jfix;

/** An account's position snapshot as the account service answers it for a lightweight account request. */
public class AccountLimits extends PortfolioSnapshot {
}
