/*
 * Receives the security definition reply for one symbol and exchange and stores its trading class
 * in the shared resolver's map, replacing the request-sent marker there.
 */
package rallero;

import jclient.SecDefProcessor;

import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.TickerList;

class TradingClassRequestCallback implements SecDefProcessor
{
  private String symbol;
  private String exchange;

  TradingClassRequestCallback(String symbol, String exchange)
  {
    this.symbol = symbol;
    this.exchange = exchange;
  }

  @Override
  public void process(SecDefResult mss)
  {
    TickerList invalids = mss.getTickers();
    // An empty ticker list stores the very-different marker; otherwise the first ticker's class is
    // used.
    String tradingClass = invalids.size() <= 0 ? TradingClassResolver.VERY_DIFFERENT_MARKER : invalids.get(0).getTradingClass();
    final String sargs = TradingClassResolver.buildKeyPublic(symbol, exchange);

    synchronized (TradingClassResolver.getResolvedMap(TradingClassResolver.getSharedInstance()))
    {
      TradingClassResolver.getResolvedMap(TradingClassResolver.getSharedInstance()).put(sargs, tradingClass);
    }
  }

  @Override
  public String toString()
  {
    return symbol + "@" + exchange;
  }
}
