package trader.common;

/**
 * Compares prices, taking two prices that differ by less than a millionth of a unit as equal.
 * Double.MAX_VALUE (no price) ranks above every price.
 */
public final class PriceComparison
{
    private static final double EPSILON = 1e-6;

    private PriceComparison()
    {
    }

    /** Negative, zero or positive as price1 is below, equal to or above price2. */
    public static int compare( double price1, double price2)
    {
        if( Math.abs( price1 - price2) < EPSILON)
        {
            return 0;
        }
        return Double.compare( price1, price2);
    }

    /** As compare, with prices less than half the rules' increment apart taken as equal. */
    public static int compare( jmarketrules.MarketRules rules, double price1, double price2)
    {
        if( Math.abs( price1 - price2) < rules.getIncrements().incrementFor( price1) / 2)
        {
            return 0;
        }
        return compare( price1, price2);
    }
}
