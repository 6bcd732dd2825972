/*
 * Callbacks through which a quote service delivers quotes, volume and open interest, trades,
 * sizes, prices, closes and symbol lists; onSymbols reports its outcome as a boolean.
 */
package rallero;

import java.util.Collection;

/**
 * Receives market data from quote services
 */
public interface MarketDataListener
{
  void onQuote(double bidPrice, double askPrice, int bidSize, double askSize, double lastPrice, int lastSize, double close, int askSizeInt);

  void onVolume(long volume, long openInterest);

  void onTrade(double price, int size, PriceSizeChange psc, int flags);

  void onSize(double price, int size);

  void onPrice(double price);

  void onClose(double close);

  boolean onSymbols(Collection symbols, Collection articles);
}
