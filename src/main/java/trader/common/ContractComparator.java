/*
 * Orders contracts by their price and leaves the comparison itself to PriceComparison.
 * ContractList exposes it as ascendingOrder.
 */
package trader.common;

import java.util.Comparator;


import jclient.Article;

final class ContractComparator implements Comparator<Article>
{
    public int compare( Article o1, Article o2)
    {
        return PriceComparison.compare( o1.getPrice(),
            o2.getPrice());
    }
}
