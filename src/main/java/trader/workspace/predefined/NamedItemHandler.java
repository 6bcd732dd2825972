/*
 * Receives the fetched watchlist text for a prepopulate thread, parses it into tickers and stores
 * them on that thread's watchlist content.
 */
package trader.workspace.predefined;

import java.io.IOException;
import java.util.ArrayList;

import jclient.TickerItem;
import jclient.TickerListHandler;

class NamedItemHandler extends TickerListHandler
{
  final WatchlistPrepopulateThread owner;
  
  NamedItemHandler( WatchlistPrepopulateThread t )
  {
    owner = t;
  }
  
  
  @Override
  public boolean handle( String content )
                                                   throws IOException
  {
    ArrayList<TickerItem> tickers = parseTickers( content );
    // The handler reaches the content through the owning thread's field.
    WatchlistContent.setTickers(owner.owner,  tickers );
    
    return true;
  }
}
