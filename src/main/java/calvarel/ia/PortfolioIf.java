package calvarel.ia;

/**
 * A portfolio as the IA code sees it: its name, and whether it is a real (account) portfolio and
 * tied to one account.
 */
public interface PortfolioIf {

    public String getName();

    /** True for a portfolio loaded from the accounts, false for a what-if or file portfolio. */
    public boolean isReal();

    /** True when the portfolio belongs to one account rather than to all. */
    public boolean isAccountSpecific();
}
