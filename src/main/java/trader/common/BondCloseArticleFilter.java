package trader.common;

/**
 * The contracts whose close a bond factor multiplier scales: the bonds.
 */
public final class BondCloseArticleFilter
{
    public static final ContractFilter INSTANCE = ContractFilter.bondFilter;

    private BondCloseArticleFilter()
    {
    }
}
