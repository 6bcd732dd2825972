package trader.common;

/**
 * Counts the answers to the queries of one contract array; shared by those queries.
 */
public class QueryCounter
{
    private int count;

    public synchronized int count()
    {
        return count;
    }

    public synchronized void increment()
    {
        count++;
    }
}
