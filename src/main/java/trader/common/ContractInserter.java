/*
 * Callback that places a text label or a contract at position i.
 */
package trader.common;

import jclient.Article;

public interface ContractInserter
{
    public void insertLabel( int i, String label);
    
    public void insertContract( int i, Article contract);
}
