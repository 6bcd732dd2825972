/*
 * Classifies a future's trading class on CME or GLOBEX as equal to, different from or unknown
 * against the other exchange. Classes are cached under symbol;exchange keys. A missing class for
 * the other exchange triggers one security definition request, whose callback later fills the
 * cache, so the first lookups return UNKNOWN. Every other security type or exchange gets NA.
 */
package rallero;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import jfix.ContractQuery;
import jfix.SecType;

/**
 * Caches trading classes of future symbols on CME and GLOBEX and compares
 * them between the two exchanges.
 */
class TradingClassResolver
{
  private static final String KEY_SEPARATOR = ";";

  static final String VERY_DIFFERENT_MARKER = "VERY_DIFFERENT_CLASS";

  private static final String REQUEST_SENT_MARKER = "REQUEST_IS_SENT";

  private static final TradingClassResolver INSTANCE = new TradingClassResolver();

  private Map<String, String> resolvedClasses = new HashMap<String, String>();

  public static TradingClassResolver getInstance()
  {
    return INSTANCE;
  }

  public EsignalUtilities.TradingClassCondition resolveCondition(String symbol, SecType stype, String tradingClass, String exchange)
  {
    EsignalUtilities.TradingClassCondition condition = null;

    if (stype == SecType.FUTURE)
    {
      if ("CME".equals(exchange) || "GLOBEX".equals(exchange))
      {
        synchronized (resolvedClasses)
        {
          String args = buildKey(symbol, exchange);

          // The caller's class is recorded only when the key is empty, so a value from a reply or
          // a pending marker is kept.
          if (!resolvedClasses.containsKey(args))
          {
            resolvedClasses.put(args, tradingClass);
          }
        }

        String xNewOne = "CME".equals(exchange) ? "GLOBEX" : "CME";
        String foundTrading = requestTradingClass(symbol, xNewOne);

        if (foundTrading == null)
        {
          condition = EsignalUtilities.TradingClassCondition.UNKNOWN;
        }
        else
        {
          // The marker is compared by reference with the shared constant. For example, class ES on
          // CME against a cached GLOBEX value of ES gives EQUAL, while a tradingClass that is the
          // marker constant never counts as equal.
          if (tradingClass != VERY_DIFFERENT_MARKER && foundTrading.equals(tradingClass))
          {
            condition = EsignalUtilities.TradingClassCondition.EQUAL;
          }
          else
          {
            condition = EsignalUtilities.TradingClassCondition.DIFFERENT;
          }
        }
      }
      else
      {
        condition = EsignalUtilities.TradingClassCondition.NA;
      }
    }
    else
    {
      condition = EsignalUtilities.TradingClassCondition.NA;
    }

    return condition;
  }

  private String requestTradingClass(String name, String xng)
  {
    String outNew = null;
    boolean isExtra = false;

    // Key of the resolved classes map.
    final String sargs = buildKey(name, xng);

    // Callback object associated with sent request
    final TradingClassRequestCallback psend = new TradingClassRequestCallback(name, xng);

    synchronized (resolvedClasses)
    {
      outNew = resolvedClasses.get(sargs);

      // With no entry, the marker is stored under the lock, so concurrent callers send only one
      // request.
      if (outNew == null)
      {
        isExtra = true;
        resolvedClasses.put(sargs, REQUEST_SENT_MARKER);
      }
      else if (outNew == REQUEST_SENT_MARKER)
      {
        outNew = null;
      }
    }

    // The request is sent outside the lock; the callback stores its reply under the key
    // symbol;exchange.
    if (isExtra)
    {
      ContractQuery usd = new ContractQuery();

      usd.setSymbol(name);
      usd.setExchange(xng);
      usd.setSecType(SecType.FUTURE);
      usd.setConId(0);

      AppContext.getInstance().getSecDefService().request(usd, psend);
    }

    return outNew;
  }

  private static String buildKey(final String symbol, final String exchange)
  {
    return symbol + KEY_SEPARATOR + exchange;
  }

  static String buildKeyPublic(String symbol, String exchange)
  {
    return buildKey(symbol, exchange);
  }

  static TradingClassResolver getSharedInstance()
  {
    return INSTANCE;
  }

  static Map getResolvedMap(TradingClassResolver tcr)
  {
    return tcr.resolvedClasses;
  }
}
