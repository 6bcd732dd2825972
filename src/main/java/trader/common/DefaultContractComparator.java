package trader.common;

import java.util.Comparator;

import jclient.Article;

/**
 * The default order of a contract list: by symbol, then by security type, then by contract id.
 */
final class DefaultContractComparator implements Comparator<Article>
{
    public int compare( Article o1, Article o2)
    {
        String s1 = o1.getSymbol() == null ? "" : o1.getSymbol();
        String s2 = o2.getSymbol() == null ? "" : o2.getSymbol();
        int result = s1.compareTo( s2);
        if( result == 0 && o1.getSecType() != null && o2.getSecType() != null)
        {
            result = o1.getSecType().compareTo( o2.getSecType());
        }
        if( result == 0)
        {
            result = Integer.compare( o1.getConid(), o2.getConid());
        }
        return result;
    }
}
